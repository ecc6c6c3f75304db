package com.ra.elinker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ra.elinker.dialog.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪头像: shows the picture and, on confirm, cuts its centre square at side_length pixels and
 * returns it as a file.
 */
public class ClipHeaderActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_header);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            picture = null;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(picture);
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regis_back || picture == null) {
            if (picture == null) {
                ToastUtil.showMessage(this, "图片无法打开");
            }
            finish();
            return;
        }
        int side = getIntent().getIntExtra("side_length", 200);
        int edge = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - edge) / 2, (picture.getHeight() - edge) / 2, edge, edge);
        Bitmap head = Bitmap.createScaledBitmap(square, side, side, true);
        File file = new File(getCacheDir(), "clip_header.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            head.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ToastUtil.showMessage(this, "保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
