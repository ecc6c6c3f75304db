package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ra.app.App;
import com.ra.elinker.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public class AddXiaoOu extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_xiaoou);
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 5 is not checked later, so any RESULT_OK result goes through the
                // scan handling.
                startActivityForResult(new Intent(AddXiaoOu.this, CaptureActivity.class), 5);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns another code and is ignored.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result =bundle.getString("result");
            Log.d("TAg","小欧 scancode ="+result);
            if (result.startsWith("http://")) {//扫描的是二维码
                Toast.makeText(App.getContext(), "请扫描摄像头二维码", Toast.LENGTH_SHORT).show();
            }else {
                Log.d("TAg","小欧 deviceID ="+result);
                Intent intent =new Intent(this,VoiceNoticeXiaoOu.class);
                intent.putExtra("deviceID",result);
                startActivity(intent);
            }
        }
    }

}
