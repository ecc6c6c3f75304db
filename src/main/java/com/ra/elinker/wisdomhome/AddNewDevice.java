package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.homemate.bo.QRCode;
import com.zenlavex.homemate.dao.QRCodeDao;
import com.ra.app.App;
import com.ra.elinker.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public class AddNewDevice extends Activity {

    /**
     * Parallel to drawable, where index i gives the label and icon of row i. getCount uses
     * name.length, so drawable needs at least as many entries.
     */
    private String[] name = new String[]{"智能主机","甲醛智能监测仪","CO智能监测仪","小欧智能摄像机"};

    private int[] drawable = new int[]{R.drawable.main_mechine_mini ,R.drawable.jiaquanicon,R.drawable.jiaquanicon,R.drawable.xiaoou};
    ListView add_lv;
    RelativeLayout saomiao;
    String result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_newdevice);
        add_lv=findViewById(R.id.add_lv);
        saomiao=findViewById(R.id.saomiao);
        saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫码入网
                startActivityForResult(new Intent(AddNewDevice.this, CaptureActivity.class), 5);

            }
        });
        MyAdd myAdd=new MyAdd();
        add_lv.setAdapter(myAdd);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row order here must match the order of the name array. Rows 0 to 3 open the
                // hub, formaldehyde, CO and camera screens.
                if (position == 0) {
                    Intent intent=new Intent(App.getContext(), MainMachineNotice.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent=new Intent(App.getContext(), FormalinNotice.class);
                    startActivity(intent);
                }else if (position == 2) {
                    Intent intent=new Intent(AddNewDevice.this, Co_DetectorNotice.class);
                    startActivity(intent);
                }else if (position == 3) {
                    Intent intent=new Intent(AddNewDevice.this, AddXiaoOu.class);
                    startActivity(intent);//添加小欧设备
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The scanner's text is read from the "result" extra. A missing bundle skips all
                // handling without a message.
                result =bundle.getString("result");
                Log.e("MySmartHome: ", result);
                if (result.startsWith("http://")) {
                    QRCodeDao dao = new QRCodeDao();
                    // The text after the last '=' should be an integer; other text is shown as an
                    // unrecognised device. For example, "...?t=12" gives type 12.
                    int lastIndexOf = result.lastIndexOf("=");
                    String substring = result.substring(lastIndexOf + 1);
                    Integer type;
                    try {
                        type = Integer.valueOf(substring);
                    } catch (NumberFormatException e) {
                        Utils.showToast(App.getContext(), "未识别该设备");
                        return;
                    }
                    // A type with no matching row gives null, which is mapped to "" so that the
                    // checks below end in the unrecognised toast instead of throwing.
                    QRCode qrCode = dao.selQRCode(type);
                    String product = qrCode == null ? "" : qrCode.getType();
                    Log.e("onActivityResult: ",product );
                    if (product.equals("hcho")) {
                        Intent intent=new Intent(App.getContext(), FormalinNotice.class);
                        startActivity(intent);
                    }else if (product.equals("co")) {
                        Intent intent=new Intent(App.getContext(), Co_DetectorNotice.class);
                        startActivity(intent);
                    }else {
                        Utils.showToast(App.getContext(), "未识别该设备");
                    }
                }else {
                    Intent intent =new Intent(this,VoiceNoticeXiaoOu.class);
                    intent.putExtra("deviceID",result);
                    startActivity(intent);
                }

            }
        }
    }
    class MyAdd extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count comes from the name array alone.
            return name.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView=View.inflate(AddNewDevice.this, R.layout.add_new_device_item, null);
            }
            ImageView img=convertView.findViewById(R.id.image_add);
            TextView textView=convertView.findViewById(R.id.device_name);
            img.setImageResource(drawable[position]);
            textView.setText(name[position]);
            return convertView;
        }
    }
}
