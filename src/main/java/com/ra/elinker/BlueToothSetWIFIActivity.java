/*
 * Sends a Wi-Fi network name and password to the device described by the launching intent, through
 * the intelligoo SDK's LibDevModel.configWifi. onCreate binds the views first, then iniData fills
 * the name field with the phone's current SSID and builds a LibDevModel from the intent extras
 * plus fixed fields. Tapping the set button checks the name, packs the server address, port and
 * credentials into a Bundle and passes them with the model to configWifi. The SDK callback's
 * result code is shown as a toast on the UI thread.
 */
package com.ra.elinker;

import com.ra.common.Configs;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.ra.util.EasyLinkWifiManager;

public class BlueToothSetWIFIActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etWIFIName;
    private EditText etWIFIPWD;
    private TextView tvSetWIFI;

    private LibDevModel device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_set_wifi);
        // initView must run before iniData, because iniData writes the current SSID into
        // etWIFIName, which is still null until findViewById assigns it.
        initView();
        iniData();
    }

    private void iniData() {
        EasyLinkWifiManager easyLinkWifiManager = new EasyLinkWifiManager(this);
        etWIFIName.setText(easyLinkWifiManager.getCurrentSSID());

        Intent intent = this.getIntent();
        device = new LibDevModel();
        device.devSn = intent.getStringExtra("devSn");
        // devType falls back to 1 when the extra is absent, while the string extras (devSn,
        // devMac, eKey) are left null if missing.
        device.devType = intent.getIntExtra("devType", 1);
        device.devMac = intent.getStringExtra("devMac");
        device.eKey = intent.getStringExtra("eKey");

        // These fields do not come from the intent; every launch gets the same dates, open type,
        // privilege, use count, verified flag and card number before the model reaches configWifi.
        device.endDate = "";
        device.openType = 1;
        device.privilege = 4;
        device.startDate = "";
        device.useCount = 0;
        device.verified = 1;
        device.cardno = "123";

        Log.e("1234", "devSn=" + intent.getStringExtra("devSn"));
        Log.e("1234", "devMac=" + intent.getIntExtra("devSn", 1));
        Log.e("1234", "devType=" + intent.getStringExtra("devMac"));
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etWIFIName = (EditText) findViewById(R.id.et_wifi_name);
        etWIFIPWD = (EditText) findViewById(R.id.et_wifi_pwd);
        tvSetWIFI = (TextView) findViewById(R.id.tv_set_wifi);

        ivBack.setOnClickListener(this);
        tvSetWIFI.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_wifi:
                // Only an empty name is rejected here; the password is sent exactly as typed,
                // including an empty one.
                if(etWIFIName.getText().toString().equals("")) {
                    Toast.makeText(BlueToothSetWIFIActivity.this, "WIFI名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The Bundle keys are full string names read by the SDK; the host comes from
                // Configs.SHOP_HOST and the port is fixed at 8169.
                Bundle bundle = new Bundle();
                bundle.putString("com.intelligoo.sdk.ConstantsUtils.IP_ADDRESS", Configs.SHOP_HOST);
                bundle.putInt("com.intelligoo.sdk.ConstantsUtils.PORT", 8169);
                bundle.putString("com.intelligoo.sdk.ConstantsUtils.AP_NAME", etWIFIName.getText().toString());
                bundle.putString("com.intelligoo.sdk.ConstantsUtils.AP_PASSWORD", etWIFIPWD.getText().toString());
                LibDevModel.configWifi(this, device, bundle, new LibInterface.ManagerCallback() {
                    @Override
                    public void setResult(int result, Bundle bundle) {
                        // The toast is posted with runOnUiThread so it is shown on the main thread
                        // whichever thread the SDK uses to deliver the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Result 0 reports success and 0x30 reports a timeout; any other
                                // code is logged with its value and reported as a general failure.
                                if (result == 0) {
                                    Toast.makeText(BlueToothSetWIFIActivity.this,
                                            "WIFI设置成功", Toast.LENGTH_SHORT).show();
                                } else if (result == 0x30) {
                                    Toast.makeText(BlueToothSetWIFIActivity.this,
                                            "WIFI设置超时", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("error", "开门失败----->错误码:" + result);
                                    Toast.makeText(BlueToothSetWIFIActivity.this,
                                            "WIFI设置失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
                break;
            default:
                break;
        }
    }
}
