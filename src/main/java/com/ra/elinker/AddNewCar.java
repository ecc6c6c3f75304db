/*
 * Lets a user build a vehicle plate from a province character, a letter and 3 to 5 typed
 * characters, then send it to a parking server either as a user car or as a month-card
 * application. Two six-column RecyclerView grids act as pickers. Their selected indices, choose
 * and province_choose_number, decide both the highlighted cell and the text placed in city and
 * province_choose. On creation a POST fetches the user's cars and stores their plates in
 * preferences as one comma-joined string; the arrow later reads that string back into carNumbers,
 * so a saved plate can be picked and split into the three inputs again. Replies are handled in
 * OkHttp callbacks, which post all view and toast work through runOnUiThread.
 */
package com.ra.elinker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.vo.CarList;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the OnClickListener for the back button, both pickers, the overlays, the
 * saved-plate container and both submit buttons, so all those taps route through onClick by view
 * id.
 */
public class AddNewCar extends Activity implements View.OnClickListener{
    /**
     * Used to close the soft keyboard when a picker overlay opens.
     */
    InputMethodManager imm;

    LinearLayout regis_back;
    RelativeLayout arrow_dowm;
    EditText car_number;
    ListView lv_car_number;
    private  RecyclerView recylcerCity;
    private  RecyclerView recylcerProvince;
    RelativeLayout top_layout;
    private Button search;
    private Button month_card_pay;
    private MyAdapter myAdapter;
    private MyProvinceAdapter myProvinceAdapter;
    TextView  city;

    TextView  province_choose;
     /**
      * Province characters shown by the province grid; a grid position is an index into this
      * array, and province_choose_number holds the same kind of index.
      */
     private String[] provice= new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘","皖","鲁","新","苏","浙","赣","鄂","桂","甘","晋","蒙","陕","吉","闽","贵","粤","青","藏","川","宁","琼","港","澳"};
     /**
      * Letters for the city grid, indexed by grid position in the same way as choose.
      */
     private String[] charset=new String[]{"A", "B", "C", "D", "E", "F", "G",
             "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};

    /**
     * Index into charset of the highlighted letter cell; it starts at 1, so cell B is highlighted
     * until the user picks.
     */
    int choose=1;

    /**
     * Index into provice of the highlighted province cell; 25 is the 粤 cell.
     */
    int province_choose_number=25;


    /**
     * Overlays holding the province and city grids; each is shown by tapping its label and hidden
     * by tapping the overlay or picking a cell.
     */
    RelativeLayout province_re;
    RelativeLayout city_re;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping the overlay around a grid dismisses it without changing the selection.
            case R.id.city_re:{
                city_re.setVisibility(View.GONE);
                break;
            }
            case R.id.province_re:{
                province_re.setVisibility(View.GONE);
                break;
            }
            case R.id.arrow_dowm:{
                // Shows the saved-plate list and rebuilds carNumbers on every open, so it always
                // reflects whatever initData last saved, which may predate a reply still in
                // flight.
                lv_car_number_cantainer.setVisibility(View.VISIBLE);
                carNumbers.clear();
                // The saved value is a comma-separated string. Index 0 is skipped, so the first
                // segment is never listed. With "x,A" one plate shows, with "x,A,B" two.
                String string_car_number = PrefrenceUtils.getStringUser_("CarNumber", this);
                String[] split = string_car_number.split(",");
                // Guards short results: an empty string splits to one element and a lone ","
                // splits to none, so neither adds any plate.
                if(split.length>1) {
                    for (int x = 1;x<split.length;x++){
                        carNumbers.add(split[x]);
                    }
                }
                // LvAdapter reads carNumbers directly, so the ListView must be told the data
                // changed.
                lvAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.lv_car_number_cantainer:{
                lv_car_number_cantainer.setVisibility(View.GONE);
                break;
            }
            // Validates the inputs, then registers the plate as a user car; month_card_pay runs
            // the same checks before its own request.
            case R.id.search:{
                number = car_number.getText().toString();
                if(TextUtils.isEmpty(number)){
                    Toast.makeText(this,"请输入车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                trim = number.trim();
                // The trimmed input must be 3 to 5 characters long, and it is what gets sent.
                if(trim.length()>5||trim.length()<3){
                    Toast.makeText(this,"请输入正确车牌号",Toast.LENGTH_SHORT).show();
                  return;
                }
                // Both picker labels must be non-empty before a plate can be built.
                province_text = province_choose.getText().toString();
                city_text = city.getText().toString();
                if(TextUtils.isEmpty(province_text)||TextUtils.isEmpty(city_text)){
                    Toast.makeText(this,"请选择省份或市区",Toast.LENGTH_SHORT).show();
                    return;
                }
                 // Example: province 粤, letter B and input " ab12 " give trimmed "ab12", which
                 // passes the length check, and carNumber 粤BAB12.
                 carNumber = province_text+city_text+trim.toUpperCase();

                // userId and communityId come from the fields filled in onCreate; carNo goes
                // through JSONObject.quote, so quotes or backslashes in the plate are escaped in
                // the body.
                String json = "{\"userId\":\"" +user_id+ "\",\"communityId\":\"" +communityid+ "\",\"carNo\":" + JSONObject.quote(carNumber.toUpperCase()) +"}";
                RequsetUtil.requsetBypost(json, "http://parking.example:8080/hxcloud/app/park/addUserCar?", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole reply is read as one string; its code field decides the
                        // outcome, and any code other than 0 shows the server's msg.
                        String string = response.body().string();
                        try {
                            // Final so the UI-thread Runnable below can read msg from it.
                            final JSONObject json = new JSONObject(string);
                            final int code = json.getInt("code");
                            if(code==0) {
                                // Toasts have to be shown from the main thread, so the outcome is
                                // posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AddNewCar.this, "车辆添加成功", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }
                            else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(AddNewCar.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks an int code is only logged, and
                            // the user sees no message.
                            e.printStackTrace();
                        }

                    }
                });

                break;
            }
            case R.id.regis_back:{
                finish();
                break;
            }
            // Same validation and plate assembly as search, but the plate is sent as a month-card
            // application.
            case R.id.month_card_pay:{
                number = car_number.getText().toString();
                if(TextUtils.isEmpty(number)){
                    Toast.makeText(this,"请输入车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                trim = number.trim();
                if(trim.length()>5||trim.length()<3){
                    Toast.makeText(this,"请输入正确车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                province_text = province_choose.getText().toString();
                city_text = city.getText().toString();
                if(TextUtils.isEmpty(province_text)||TextUtils.isEmpty(city_text)){
                    Toast.makeText(this,"请选择省份或市区",Toast.LENGTH_SHORT).show();
                    return;
                }
                carNumber = province_text+city_text+trim.toUpperCase();

                // AddNewMonthCar reloads userId and communityId from preferences itself instead of
                // using the fields.
                AddNewMonthCar(carNumber);
                break;
            }
            case R.id.province:{
                // Opens the province grid and closes the keyboard so it does not cover the grid.
                province_re.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                break;
            }
            case R.id.city:{
                city_re.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            }

        }
    }
    /**
     * Scratch values from the last submit press; search and month_card_pay both overwrite them
     * before use.
     */
    private String carNumber;
    private String number;
    private String trim;
    private String province_text;
    private String city_text;

    private C2BHttpRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_car_layout);
        // Cached for the addUserCar body built in onClick.
        communityid = PrefrenceUtils.getStringUser_("COMMUNITYID",this);
        user_id = PrefrenceUtils.getStringUser_("userId",this);

        regis_back = (LinearLayout)findViewById(R.id.regis_back);
        regis_back.setOnClickListener(this);


        arrow_dowm = (RelativeLayout)findViewById(R.id.arrow_dowm);
        arrow_dowm.setOnClickListener(this);
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);


        car_number = (EditText)findViewById(R.id.car_number);
        // Looked up here because the saved-plate listener below writes to it; city is found later,
        // but that listener only runs once an item is tapped.
        province_choose =(TextView)findViewById(R.id.province) ;

        lv_car_number = (ListView)findViewById(R.id.lv_car_number);

        lvAdapter = new LvAdapter();
        lv_car_number.setAdapter(lvAdapter);
        lv_car_number.setHorizontalScrollBarEnabled(false);
        lv_car_number.setVerticalScrollBarEnabled(false);
        // Picking a saved plate splits it back into the three inputs and closes the list.
        lv_car_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This local shadows the EditText field of the same name, hence
                // AddNewCar.this.car_number further down.
                String car_number = carNumbers.get(i);
                // Expects at least two characters, the first found in provice and the second in
                // charset.
                String substring1 = car_number.substring(0, 1);
                String substring2 = car_number.substring(1, 2);
                List<String> strings = Arrays.asList(charset);
                List<String> strings1 = Arrays.asList(provice);
                // Example: 粤B12345 gives choose 1 and province_choose_number 25 and leaves 12345
                // in the edit field; the new indices also move the grid highlights when the grids
                // next bind.
                choose = strings.indexOf(substring2);
                province_choose_number =strings1.indexOf(substring1);
                city.setText(charset[choose]);
                province_choose.setText(provice[province_choose_number]);
                car_number = car_number.substring(2);
                AddNewCar.this.car_number.setText(car_number);
                lv_car_number_cantainer.setVisibility(View.GONE);
            }
        });

        city =(TextView) findViewById(R.id.city);
        city.setOnClickListener(this);
        province_choose.setOnClickListener(this);
        search =(Button) findViewById(R.id.search);
        search.setOnClickListener(this);

        month_card_pay = (Button)findViewById(R.id.month_card_pay);
        top_layout = (RelativeLayout)findViewById(R.id.title_layout);

        city_re =  (RelativeLayout)findViewById(R.id.city_re);
        province_re=(RelativeLayout)findViewById(R.id.province_re);
        lv_car_number_cantainer = (RelativeLayout)findViewById(R.id.lv_car_number_cantainer);
        lv_car_number_cantainer.setOnClickListener(this);

        province_re.setOnClickListener(this);
        month_card_pay.setOnClickListener(this);
        // Starts the car list request. Its plates are saved as CarNumber, which the arrow lists.
        initData();

        // Each grid gets its own six-column manager, whose onMeasure sizes the RecyclerView to fit
        // all of its rows.
        MyGridLayoutManager mgr=new MyGridLayoutManager(this,6);
        recylcerCity =(RecyclerView)findViewById(R.id.recyclerView);
        recylcerProvince=(RecyclerView)findViewById(R.id.recyclerView2);
        recylcerCity.setLayoutManager(mgr);
        //这里用线性宫格显示 类似于grid

        recylcerProvince.setLayoutManager(new MyGridLayoutManager(this,6));

        //设置adapter
        myAdapter=new MyAdapter();
        myProvinceAdapter=new MyProvinceAdapter();
        recylcerCity.setAdapter(myAdapter);
        recylcerProvince.setAdapter(myProvinceAdapter);
        city_re.setOnClickListener(this);
//        选择城市字母

        myAdapter.setOnItemClickLitener(new SmartParking.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                choose = position;
                // Rebinding makes onBindViewHolder compare every cell with the new index.
                myAdapter.notifyDataSetChanged();
                city_re.setVisibility(View.GONE);
                city.setText(charset[choose]);

            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
//弹出选择省份
        myProvinceAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                province_choose.setText(provice[position]);
                province_choose_number = position;
                myProvinceAdapter.notifyDataSetChanged();
                province_re.setVisibility(View.GONE);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }
    private String communityid;
    private String user_id;
    /**
     * Fetches the user's cars for this community. On code 0, list is replaced with the returned
     * plate numbers, also saved as CarNumber (",A,B": the part before the first comma is skipped).
     */
    private void initData() {
        String url  ="http://parking.example:8080/hxcloud/app/park/carList";
        //查询用户车牌号
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        String user_id = PrefrenceUtils.getStringUser_("userId", this);
        String json = "{\"userId\":\"" + user_id +"\",\"communityId\":\"" + communityid + "\"}";
        RequsetUtil.requsetBypost(json, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    // Only a code of 0 rebuilds list and saves it; any other code leaves the
                    // stored CarNumber as it was.
                    if(code==0){
                        Gson gson = new Gson();
                        CarList carList = gson.fromJson(string, CarList.class);
                        // Cleared first so a refresh replaces the plates rather than appending to
                        // them.
                        list.clear();
                        for (int x = 0;x<carList.getData().size();x++){
                            // Each entry of the parsed data adds its car number, in the server's
                            // order.
                            list.add(carList.getData().get(x).getCar_number());
                        }
                        // With no cars the saved value is ",", which the arrow handler turns into
                        // an empty list.
                        PrefrenceUtils.saveUser("CarNumber", "," + TextUtils.join(",", list), AddNewCar.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Grid of charset letters; the cell at choose gets a visible image and white text, all others
     * a hidden image and dark text.
     */
    class MyAdapter  extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        private SmartParking.OnItemClickLitener mOnItemClickLitener;
        public void setOnItemClickLitener(SmartParking.OnItemClickLitener mOnItemClickLitener)
        {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }
        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.smart_parking_item,null);
          final   ViewHolder viewHolder = new ViewHolder(v);
        return      viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            if(i==choose){
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                viewHolder.imageView.setVisibility(View.INVISIBLE);
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
            if (mOnItemClickLitener != null)
            {
                // A new listener is attached on each bind. It reads getLayoutPosition at tap time,
                // so the reported index is the cell's current position rather than the bind-time
                // i.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int pos = viewHolder.getLayoutPosition();
                   // Reports the tapped position to the listener set in onCreate, which uses it
                   // directly as the charset index.
                   mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);


                    }
                });

            }
            viewHolder.textView.setText(charset[i]);
        }
        class ViewHolder extends  RecyclerView.ViewHolder{
            TextView textView;
            ImageView imageView;
            public ViewHolder(View itemView) {
                super(itemView);
                textView=(TextView) itemView.findViewById(R.id.textView);
                imageView=(ImageView) itemView.findViewById(R.id.about_img_logo);
            }
        }
        @Override
        public int getItemCount() {
            // One cell per letter, 26 in all.
            return charset.length;
        }

    }
    /**
     * Callback for grid taps; of the two adapters, only the province adapter uses this nested
     * type.
     */
    public interface  OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    /**
     * Same item layout and highlight rule as MyAdapter, but over provice and keyed by
     * province_choose_number.
     */
    class MyProvinceAdapter  extends RecyclerView.Adapter<MyProvinceAdapter.ViewHolder>{
        private  OnItemClickLitener mOnItemClickLitener;
        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
        {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }
        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.smart_parking_item,null);
            final ViewHolder viewHolder = new ViewHolder(v);
            return      viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            if (i == province_choose_number) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.imageView.setVisibility(View.INVISIBLE);
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
            // The tap listener is attached only if one was set before binding; onCreate sets it
            // right after setAdapter.
            if (mOnItemClickLitener != null)
            {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int pos = viewHolder.getLayoutPosition();

                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);

                    }
                });

            }
            viewHolder.textView.setText(provice[i]);
            }
        class ViewHolder extends  RecyclerView.ViewHolder{
            TextView textView;
            ImageView imageView;
            public ViewHolder(View itemView) {
                super(itemView);
                textView=(TextView) itemView.findViewById(R.id.textView);
                imageView=(ImageView) itemView.findViewById(R.id.about_img_logo);
            }
        }
        @Override
        public int getItemCount() {
            // 33 cells, which at six per row make six rows.
            return provice.length;
        }

    }
    /**
     * GridLayoutManager whose measure pass reports a height covering every row, so the grid is
     * sized by its content.
     */
    public class MyGridLayoutManager extends GridLayoutManager {
        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
        public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);

        }
        /**
         * 重写该方法,按每行首个子项累加高度来测量整个网格
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                              int heightSpec) {
            // Example: 26 letters at span 6 add height only for items 0, 6, 12, 18 and 24, giving
            // five rows; 33 provinces add items 0 to 30, giving six.
            int height = 0;
            int count=getItemCount();
            for (int i = 0; i < count; i++) {
                // Every item is fetched and measured, not just the visible ones, so the result
                // covers the whole grid.
                View view = recycler.getViewForPosition(i);
                measureChild(view, widthSpec, heightSpec);
                if (i%getSpanCount()==0){
                    int measuredHeight = view.getMeasuredHeight() + getDecoratedBottom(view);
                    height+=measuredHeight;
                }
            }

            // Width is the size the parent's spec offers; height comes only from the row sum, and
            // heightSpec's size is not used.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
        }

    }
    /**
     * Submits a month-card application for the plate. On code 0 it shows a confirmation dialog;
     * otherwise it toasts the server's msg.
     */
    public void AddNewMonthCar(final String car_numberText){
        String url  = "http://parking.example:8080/hxcloud/app/park/addMonthCar";
        String communityid = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        String user_id = PrefrenceUtils.getStringUser_("userId", this);
        final String json = "{\"userId\":\"" + user_id +"\",\"communityId\":\"" + communityid + "\",\"carNo\":" + JSONObject.quote(car_numberText.toUpperCase()) + "}";
        RequsetUtil.requsetBypost(json, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    final JSONObject json = new JSONObject(string);
                    int code = json.getInt("code");
                    if(code==0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the activity has begun finishing, and
                                // then the dialog is skipped.
                                if (isFinishing()) {
                                    return;
                                }
                                final AlertDialog.Builder builder = new AlertDialog.Builder(AddNewCar.this);
                                View view = View.inflate(AddNewCar.this,R.layout.message_dialog,null);
                                final AlertDialog alertDialog = builder.create();

                                // Back presses and outside taps cannot close the dialog; only the
                                // confirm view dismisses it.
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);
                                // show() runs before setContentView on the window, so the inflated
                                // view replaces the dialog's default content, and the transparent
                                // background leaves only that layout visible.
                                alertDialog.show();
                                Window window = alertDialog.getWindow();
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                window.setContentView(view);
                                TextView  viewById = (TextView)view.findViewById(R.id.confirm);
                                TextView top_text = (TextView)view.findViewById(R.id.top_text);
                                TextView middle_text = (TextView)view.findViewById(R.id.middle_text);
                                top_text.setText("已提交月卡申请");
                                middle_text.setText("请等待管理员确定");


                            viewById.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(AddNewCar.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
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
    private LvAdapter lvAdapter;
     RelativeLayout lv_car_number_cantainer;
    /**
     * list holds plates from the last carList reply; carNumbers is the copy read back from
     * preferences that the ListView shows.
     */
    private ArrayList<String> list = new ArrayList<>();
    ArrayList<String> carNumbers = new ArrayList<>();
    /**
     * Adapter over carNumbers; the item click handler indexes carNumbers directly, so getItem and
     * getItemId are not relied on.
     */
    private class LvAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return carNumbers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the recycled row when one is given and inflates only when none exists.
            if(view==null){
                view = View.inflate(AddNewCar.this,R.layout.car_number_item,null);
            }
            TextView  view2 = (TextView)view.findViewById(R.id.car_number_tv);
            view2.setText(carNumbers.get(i));
            return view;
        }
    }

    private IWXAPI msgApi = null;
}
