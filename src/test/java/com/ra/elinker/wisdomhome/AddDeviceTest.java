package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ra.elinker.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Adding a camera from the smart-home page: its QR code, read from a picture by the scanner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A picture of the QR code for {@code text}. */
    private Uri qrPicture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Scans the picture from {@code screen}'s scan button: the scanner's answer goes back to it. */
    private void scan(Activity screen, int button, Uri picture) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult toScanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner.intent).setup().get();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(screen).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aCameraIsAddedFromItsQrCode() throws Exception {
        AddNewDevice adding = Robolectric.buildActivity(AddNewDevice.class,
                GatewayAndFamilyTest.fromSmartHomePage(4)).setup().get();
        ListView kinds = adding.findViewById(R.id.add_lv);
        kinds.performItemClick(null, 3, 0);
        Intent next = shadowOf(adding).getNextStartedActivity();
        assertEquals(AddXiaoOu.class.getName(), next.getComponent().getClassName());
        AddXiaoOu camera = Robolectric.buildActivity(AddXiaoOu.class, next).setup().get();

        scan(camera, R.id.add_device, qrPicture("1001A2B3C4D5E6F9"));
        next = shadowOf(camera).getNextStartedActivity();
        assertEquals(VoiceNoticeXiaoOu.class.getName(), next.getComponent().getClassName());
        assertEquals("1001A2B3C4D5E6F9", next.getStringExtra("deviceID"));

        // a product's code is not a camera's
        scan(camera, R.id.add_device, qrPicture("http://qr.smarthome.example/?t=12"));
        assertEquals("请扫描摄像头二维码", ShadowToast.getTextOfLatestToast());
    }

    /** A product's QR code is looked up in the device descriptions the SDK loads from its asset. */
    @Test
    public void aProductsQrCodeOpensItsSetUp() throws Exception {
        AddNewDevice adding = Robolectric.buildActivity(AddNewDevice.class,
                GatewayAndFamilyTest.fromSmartHomePage(4)).setup().get();
        scan(adding, R.id.saomiao, qrPicture("http://qr.smarthome.example/?t=66"));
        assertEquals(Co_DetectorNotice.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
        scan(adding, R.id.saomiao, qrPicture("http://qr.smarthome.example/?t=65"));
        assertEquals(FormalinNotice.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
        scan(adding, R.id.saomiao, qrPicture("http://qr.smarthome.example/?t=12"));
        assertEquals("未识别该设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWebAddressThatIsNoProductsCodeIsNotRecognised() throws Exception {
        AddNewDevice adding = Robolectric.buildActivity(AddNewDevice.class,
                GatewayAndFamilyTest.fromSmartHomePage(4)).setup().get();
        scan(adding, R.id.saomiao, qrPicture("http://www.example.com/?lang=zh"));
        assertEquals("未识别该设备", ShadowToast.getTextOfLatestToast());
    }
}
