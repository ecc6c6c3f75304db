/*
 * Shows the signed-in user's cars in a list and lets them delete a car, apply for a monthly card,
 * or lock and unlock a car, each through a POST of a hand-built JSON body to a server endpoint.
 * Every request reads the community id and user id from stored preferences. OkHttp delivers
 * responses on a background thread, so the reply code is checked there and all view and list
 * changes are posted with runOnUiThread. The carlist field is shared by those callbacks and the
 * adapter, and it is reloaded on create, on every resume and after every lock toggle.
 */
package com.ra.elinker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ra.elinker.vo.CarList;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 车辆管理*/
public class CarManager extends Activity {
    ListView lv;
    /**
     * Backing list read directly by Myadapter; it is only changed inside runOnUiThread blocks, and
     * reloads refill this same object so the adapter keeps seeing it.
     */
    List<CarList.DataBean> carlist =new ArrayList<>();
    LinearLayout more_btn;
    private Myadapter adapter;
    /**
     * Status value sent by the most recent LockCar request, read again in its response to choose
     * the success message.
     */
    String state="";
    TextView add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_manager);
        lv = (ListView) findViewById(R.id.lv_car_number);
        lv.setVerticalScrollBarEnabled(false);
        more_btn = findViewById(R.id.more_btn);

        // The adapter is created before the first request so the response code can call
        // notifyDataSetChanged on it.
        adapter =new Myadapter();


        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CarManager.this,AddNewCar.class);
                startActivity(intent);
            }
        });

        // The request is asynchronous and its result is applied through runOnUiThread after
        // onCreate returns, so attaching the adapter afterwards still shows the data.
        RequesrData();

        lv.setAdapter(adapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and when coming back from AddNewCar, so the list
        // is fetched again each time this screen returns to the front.
        RequesrData();
    }

    /**
     * Fetches the car list and replaces carlist with it; the body looks like
     * {"userId":"u1","communityId":"c9"}.
     */
    public void RequesrData(){
        /*请求服务器数据*/
        String url = "http://www.community-service.example:8080/hxcloud/app/park/carList";
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        String user_id = PrefrenceUtils.getStringUser_("userId", this);
        String json = "{\"userId\":\"" + user_id + "\",\"communityId\":\"" + communityid + "\"}";
        RequsetUtil.requsetBypost(json, url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, where views must not be touched,
                // so only parsing happens here.
                final String result = response.body().string();
                Log.e("onResponse: ", result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Only code 0 updates the list; any other code leaves the current rows as they
                    // are.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson =new Gson();
                                // Gson parses the same text again into CarList, whose data entries
                                // become the new rows.
                                CarList carList=gson.fromJson(result,CarList.class);
                                // Clear then addAll keeps the list object the adapter holds rather
                                // than assigning a new one.
                                carlist.clear();
                                carlist.addAll(carList.getData());
                                adapter.notifyDataSetChanged();

                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Deletes the car at the given index of carlist as the list stands when the call is made.
     */
    public void deleteCarNumber(final int position) {
        /*删除车辆*/
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        String user_id = PrefrenceUtils.getStringUser_("userId", this);
        String carNumber = carlist.get(position).getCar_number();
        // The car number is upper-cased before sending, so "ab123" goes out as "AB123".
        String json = "{\"userId\":\"" + user_id + "\",\"communityId\":\"" + communityid + "\",\"carNo\":\"" + carNumber.toUpperCase() + "\"}";
        String url = "http://www.community-service.example:8080/hxcloud/app/park/deleteUserCar";
        RequsetUtil.requsetBypost(json, url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    final JSONObject object = new JSONObject(result);
                    int conde = object.getInt("code");
                    // On success the row is removed locally by index instead of reloading the
                    // whole list.
                    if (conde == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CarManager.this, "车辆删除成功", Toast.LENGTH_SHORT).show();
                                carlist.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        // For any nonzero code the server's msg text is shown; the JSONObject is
                        // final so this runnable can read it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(CarManager.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }



    /**
     * Sends a monthly card application for the car at this index; carlist is not changed by the
     * reply.
     */
    public void requestMonthCar(int position) {
        /*申请月卡*/
        String url = "http://www.community-service.example:8080/hxcloud/app/park/addMonthCar";
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        String user_id = PrefrenceUtils.getStringUser_("userId", this);
        String carNumber = carlist.get(position).getCar_number();
        String json = "{\"userId\":\"" + user_id + "\",\"communityId\":\"" + communityid + "\",\"carNo\":\"" + carNumber.toUpperCase() + "\"}";
        RequsetUtil.requsetBypost(json, url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    final JSONObject object = new JSONObject(result);
                    final int code = object.getInt("code");
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder=new AlertDialog.Builder(CarManager.this);
                                View dialogView=View.inflate(CarManager.this,R.layout.message_dialog,null);
                                final AlertDialog alertDialog=builder.create();
                                // Neither back nor an outside tap closes the dialog, so the
                                // confirm button is the only way to dismiss it.
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                // The window is only available for customizing after show(); the
                                // transparent background lets the inflated layout supply the
                                // visible shape.
                                Window window= alertDialog.getWindow();
                                window.setBackgroundDrawableResource(android.R.color.transparent);

                                // Replacing the window content puts message_dialog in place of the
                                // builder's default layout.
                                window. setContentView(dialogView);
                                TextView confirm_view= (TextView)dialogView.findViewById(R.id.confirm);
                                TextView top_text= (TextView)dialogView.findViewById(R.id.top_text);
                                TextView middle_text= (TextView)dialogView.findViewById(R.id.middle_text);

                                top_text.setText("已提交月卡申请");
                                middle_text.setText("请等待管理员确定");

                                confirm_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });

                            }
                        });

                    } else {
                        // Any nonzero code shows the server's msg text as a short toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(CarManager.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Flips the lock status of the car at this index and sends the new value to the server.
     */
    public void LockCar(int position) {
        /*锁车*/
        String url = "http://www.community-service.example:8080/hxcloud/app/park/updateUsercar";
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", CarManager.this);
        String user_id = PrefrenceUtils.getStringUser_("userId", CarManager.this);
        String carNumber = carlist.get(position).getCar_number();

        /*锁车 解锁*/
        if(carlist.get(position).getStatus().equals("1")){
            state="0";
        }else {
            state="1";
        }

        String json = "{\"userId\":\"" + user_id + "\",\"communityId\":\"" + communityid + "\",\"carNo\":\"" + carNumber.toUpperCase() + "\",\"status\":\"" + state + "\"}";
        RequsetUtil.requsetBypost(json, url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e("onResponse: ", result);
                // The whole reply is handled on the UI thread because it both reloads the list and
                // shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is fetched again whatever the code is, so each row's button
                        // follows the status the server now holds.
                        RequesrData();

                        try {
                            JSONObject object=new JSONObject(result);
                            int code=object.getInt("code");
                            if(code==0){
                                // state still holds the value sent, so "0" reports a lock and "1"
                                // reports an unlock.
                                if(state.equals("0")){
                                    Toast.makeText(CarManager.this,"锁车成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(CarManager.this,"解锁成功",Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                // Any nonzero code gets this long toast instead of the server's
                                // msg.
                                Toast.makeText(CarManager.this,"锁车失败,请确定您是否为月卡车,或该车是否在停车场内",Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                });


            }
        });

    }




    /*adapter*/
    private class Myadapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Row count follows carlist directly, so notifyDataSetChanged after changing it is
            // enough to redraw.
            return carlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds or reuses a row view for the car at this index and wires its three actions to
         * that index.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v=null;
            // A recycled convertView is reused; a new row is inflated only when none is offered.
            if(convertView==null){
                v=View.inflate(CarManager.this,R.layout.car_manager_item,null);
            }else{
                v=convertView;
            }

            LinearLayout ll_delete_car=v.findViewById(R.id.delete);
            // Listeners are set again on each bind, so a recycled row acts on its current index
            // and not on the one it showed before.
            ll_delete_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCarNumber(position);//删除车辆
                }
            });

            TextView toLockCar=v.findViewById(R.id.lock_car);
            TextView toRequestMonthCard=v.findViewById(R.id.request_month_car);
            TextView Car_number=v.findViewById(R.id.car_number);
            toLockCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LockCar(position);
                }
            });

            toRequestMonthCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestMonthCar(position);
                }
            });

            // Shows the stored car number as it is; only outgoing requests upper-case it.
            Car_number.setText(carlist.get(position).getCar_number());

            String status=carlist.get(position).getStatus(); //0 锁车 ,1 解锁

            // "1" means unlocked, so the button offers locking; any other value, null included,
            // offers unlocking, and putting the constant first means a null status does not throw.
            if("1".equals(status)){
                toLockCar.setText("锁车");
                toLockCar.setTextColor(Color.parseColor("#FFFFFF"));

            }else{
                toLockCar.setText("解锁");
                toLockCar.setTextColor(Color.parseColor("#FFFFFF"));
            }

            return v;
        }
    }

}
