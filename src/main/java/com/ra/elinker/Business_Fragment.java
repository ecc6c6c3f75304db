/*
 * Shows a community's shop list, a paged grid of shop categories and a search-results panel, all
 * filled from a shop API over OkHttp. initData reads the stored community id, creates the shared
 * client and posts two signed requests. One response fills dataBeans for BusinessAdapter; the
 * other fills divideList for MyPageAdapter and its dot indicator. Tapping a category calls
 * RequestDiveder to reload dataBeans for that category, while search fills dataBeanXES for
 * OtherAdapter and the main scrollView gives way to search_sc. Callbacks parse on OkHttp threads
 * and post list changes through runOnUiThread, so the three lists change only on the UI thread.
 */
package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ra.common.Configs;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.Business_Circle;
import com.ra.elinker.vo.Divide_Bean;
import com.ra.elinker.vo.Search_result;
import com.ra.util.MD5Util;
import com.ra.util.PrefrenceUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch handles the info icon, the two search buttons and the cancel text. All views
 * are created once and kept in mView, so later onCreateView calls reuse them.
 */
public class Business_Fragment extends Fragment implements View.OnClickListener {
    private ListView lv_business, lv_other;
    TextView businessName, cancel_text;
    ViewPager business_pager;
    LinearLayout dots, search_ll, search_other_ll;
    ImageView mLight_dots;
    /**
     * Replaced by every initData call. search and RequestDiveder use whichever instance is
     * current, so initData must have run before either is called.
     */
    private OkHttpClient client;
    private View mView;
    private BusinessAdapter adapter;
    private OtherAdapter otherAdapter;
    /**
     * Raw text read from preferences in initData and spliced unquoted into every request body.
     */
    private String communityId;
    private MyPageAdapter pageAdapter;
    /**
     * Pixel gap between the first two indicator dots, measured after layout in addDots. While it
     * is still zero, the pager listeners keep the highlight dot at margin 0.
     */
    float mDistance;
    private ImageView business_info;
    EditText search_product, search_shop;
    ScrollView scrollView, search_sc;
    /**
     * Shops shown by lv_business. initData and RequestDiveder replace its contents, and
     * BusinessAdapter and the lv_business click handler read it by position.
     */
    ArrayList<Business_Circle.DataBean> dataBeans = new ArrayList<>();
    /**
     * Search hits shown by lv_other, one entry per shop with its matching goods. Each successful
     * search clears and refills it.
     */
    ArrayList<Search_result.DataBeanX.DataBean>  dataBeanXES = new ArrayList<>();
    /**
     * Looked up once in onCreateView. hideSoftInput does nothing while this is still null.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onClick(View v) {
        // search_ll starts a search from the main page and search_other_ll repeats one from the
        // results panel. cancel_text only swaps the panels back.
        switch (v.getId()) {
            case R.id.business_info:
                startActivity(new Intent(getActivity(), BusinessInfoActivity.class));
                break;
            case R.id.search_ll:
                //搜索社区其他商家
                String s = search_shop.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The panels swap before the request goes out, and the results arrive later
                // through search's callback.
                scrollView.setVisibility(View.GONE);
                search_sc.setVisibility(View.VISIBLE);
                // The term is copied into search_product so the results panel shows it, and the
                // lv_other click handler can send it as searchInfo. Clearing search_shop
                // afterwards does not change the request, which already holds s.
                search_product.setText(s);
                search(s);
                search_shop.setText("");
                hideSoftInput(search_shop);
                break;
            case R.id.search_other_ll:
                //搜索商品
                String search = search_product.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                search(search);
                // Passes search_shop's window token here too. Both fields come from the same
                // inflated layout, so they share one window.
                hideSoftInput(search_shop);
                break;
            case R.id.cancel_text:
                // Only visibility changes. dataBeanXES keeps the last results until the next
                // successful search replaces them.
                scrollView.setVisibility(View.VISIBLE);
                search_sc.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the keyboard for the window that holds v, passing 0 for flags.
     */
    private void hideSoftInput(View v) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored community name on every resume, so a name changed elsewhere appears
        // without rebuilding the view. The community id used in requests is reread only in
        // initData.
        businessName.setText(PrefrenceUtils.getStringUser("HOUSING", getActivity()));
    }

    /**
     * Posts the term to the goods-and-shop search endpoint, always asking for page 1. On status 0
     * it replaces dataBeanXES with the inner data list of the result.
     */
    private void search(String s) {
        // communityId goes in as raw text, so a numeric id becomes a JSON number. The name goes
        // through JSONObject.quote, which adds quotes and escapes inner quotes. For id 12 and the
        // term tea the body reads {"communityId":12,"name":"tea","currPage":"1"}.
        String json = "{\"communityId\":" + communityId + ",\"name\":" + JSONObject.quote(s) + ",\"currPage\":" + "\"" + 1 + "\"" + "}";
        Log.d("TAg", "json" + json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        long time = System.currentTimeMillis();
        // The signature is the MD5 of a fixed prefix followed by the millisecond time. The
        // timestamp header sends the same time value, so both must come from this one clock
        // reading.
        String key = MD5Util.MD5Encode(
                "YOUR_SIGN_SECRET" + time);
        Request request = new Request.Builder()
                .url("http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/goods/searchGoodsAndShop")
                .post(body)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("code", "YOUR_APP_CODE")
                .addHeader("key", "YOUR_API_KEY")
                .addHeader("timestamp", time + "")
                .addHeader("sign", key)
                .build();
        // OkHttp runs this callback on a background thread. Parsing happens here, and only the
        // list and view updates are posted to the UI thread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once. If it is not a JSON object or lacks msg or status,
                    // JSONException is thrown and only logged.
                    JSONObject object = new JSONObject(response.body().string());
                    final String result = object.toString();
                    Log.e("onResponse: ", result);
                    final String msg = object.getString("msg");
                    final int state = object.getInt("status");
                    final android.app.Activity activity = getActivity();
                    // getActivity returns null once the fragment is detached, so a late response
                    // is dropped before it touches any views.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // Status 0 is success. Any other status shows the server's msg
                                // text instead.
                                if (state == 0) {
                                    Gson gson = new Gson();
                                    Search_result result1 = gson.fromJson(result, Search_result.class);
                                    // Clearing and refilling the same list object keeps
                                    // otherAdapter pointing at it. notifyDataSetChanged then
                                    // redraws lv_other.
                                    dataBeanXES.clear();
                                    dataBeanXES.addAll(result1.getData().getData());
                                    otherAdapter.notifyDataSetChanged();
                                    if (dataBeanXES.size() == 0) {
                                        ToastUtil.showMessage(getActivity(), "暂时没有您搜索的商品！");
                                    } else {
                                        // lv_other sits inside a ScrollView, so its height is set
                                        // to the sum of its rows to show every hit. This runs only
                                        // when there are rows.
                                        setListViewHeightBasedOnChildren(lv_other);
                                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                }else{
                                    ToastUtil.showMessage(getActivity(),msg);
                                }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        client.newCall(request).enqueue(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is cached, setup, EventBus registration and the first initData happen
        // only on the first call. Later calls return the same view.
        if (mView == null) {
            // Registered once per fragment instance and unregistered in onDestroy, so onEvent can
            // reload data after a community switch.
            EventBus.getDefault().register(this);
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mView = inflater.inflate(R.layout.new_bussiness_circle, container, false);
            lv_business = mView.findViewById(R.id.lv_business);
            lv_other = mView.findViewById(R.id.lv_other);
            otherAdapter = new OtherAdapter();
            lv_other.setAdapter(otherAdapter);
            scrollView = mView.findViewById(R.id.scrollView);
            search_sc = mView.findViewById(R.id.search_sc);
            scrollView.setVisibility(View.VISIBLE);
            business_pager = mView.findViewById(R.id.divide_item);
            dots = mView.findViewById(R.id.in_ll);
            search_other_ll = mView.findViewById(R.id.search_other_ll);
            search_other_ll.setOnClickListener(this);
            search_ll = mView.findViewById(R.id.search_ll);
            search_ll.setOnClickListener(this);
            mLight_dots = mView.findViewById(R.id.iv_light_dots);
            businessName = mView.findViewById(R.id.business_name);
            cancel_text = mView.findViewById(R.id.cancel_text);
            search_product = mView.findViewById(R.id.search_product);
            search_shop = mView.findViewById(R.id.search_shop);
            search_shop.setOnClickListener(this);
            business_info = mView.findViewById(R.id.business_info);
            cancel_text.setOnClickListener(this);
            business_info.setOnClickListener(this);
            //更新当前社区
            businessName.setText(PrefrenceUtils.getStringUser("HOUSING", getActivity()));
            // divideList is still empty here, so getCount is 1 and page 0 is built with no
            // category bound. It is rebuilt when the category response arrives.
            pageAdapter = new Business_Fragment.MyPageAdapter();
            business_pager.setAdapter(pageAdapter);
            pageAdapter.notifyDataSetChanged();
            scrollView.setVerticalScrollBarEnabled(false);
            adapter = new Business_Fragment.BusinessAdapter();
            lv_business.setAdapter(adapter);
            // Position maps straight into dataBeans because BusinessAdapter renders it in order.
            // The store id is sent as a string extra.
            lv_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), NewShangQuanActivity.class);
                    intent.putExtra("shopId", dataBeans.get(position).getStore_id() + "");
                    startActivity(intent);
                }
            });
            lv_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // search_product holds the last searched term, set by onClick or the editor
                    // listener, and it is sent along as searchInfo.
                    String searchInfo = search_product.getText().toString();
                    Intent intent = new Intent(getActivity(), NewShangQuanActivity.class);
                    intent.putExtra("shopId", dataBeanXES.get(position).getStore_id() + "");
                    intent.putExtra("searchInfo",searchInfo);
                    startActivity(intent);
                }
            });
            // initData creates client and sets communityId. Both search and RequestDiveder depend
            // on these, so it must run before any search or category tap.
            initData();
            business_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Moves the highlight dot in proportion to scroll progress. With mDistance 60
                    // and a swipe halfway from page 0, position + offset is 0.5, so leftMargin
                    // becomes 30 pixels. The cast requires mLight_dots to sit in a RelativeLayout.
                    float leftMargin = mDistance * (position + positionOffset);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                    params.leftMargin = (int) leftMargin;
                    mLight_dots.setLayoutParams(params);
                }

                @Override
                public void onPageSelected(int position) {
                    // Snaps the dot to the chosen page's slot; for example, page 2 with mDistance
                    // 60 gives 120 pixels.
                    float leftMargin = mDistance * position;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                    params.leftMargin = (int) leftMargin;
                    mLight_dots.setLayoutParams(params);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        //监听键盘的搜索按钮
        search_product.setOnEditorActionListener(edtActionLister);
        // Both fields share one listener, which tells them apart by comparing v with
        // search_product. This is set on every onCreateView call, outside the one-time block.
        search_shop.setOnEditorActionListener(edtActionLister);
        return mView;
    }

    /**
     * 软键盘搜索监听
     */
    private TextView.OnEditorActionListener edtActionLister = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any of four IME submit actions, or an Enter key event from a hardware keyboard,
            // counts as a search request. Other actions return false, so the keyboard keeps its
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // search_product searches in place on the results panel. The other field repeats
                // onClick's search_ll case: it swaps panels, copies the term into search_product
                // and clears itself.
                if (v == search_product) {
                    String s = search_product.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        // Returning false on empty input leaves the action unconsumed after the
                        // toast.
                        return false;
                    }
                    search(s);
                    hideSoftInput(search_shop);
                    return true;
                } else {
                    String s = search_shop.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    scrollView.setVisibility(View.GONE);
                    search_sc.setVisibility(View.VISIBLE);
                    search_product.setText(s);
                    search(s);
                    search_shop.setText("");
                    hideSoftInput(search_shop);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy rather than onDestroyView. This matches the single registration
        // tied to the cached mView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives plain String events. With EventBus's default thread mode this runs on the posting
     * thread. Only the SWITCH_HOUSE string triggers a reload, and initData touches no views
     * directly.
     */
    @Subscribe
    public void onEvent(String event) {
        Log.d("TAg", "onEvent--");
        if ("SWITCH_HOUSE".equals(event)) {
            initData();
        }
    }


    /**
     * Loads one category's shops into dataBeans through the same storeList endpoint initData uses.
     * It adds classify_id as a quoted string, for example {"communityId":12,"classify_id":"7"}.
     */
    public void RequestDiveder(int divider_id) {
        String json = "{\"communityId\":" + communityId + ",\"classify_id\":" + "\"" + divider_id + "\"" + "}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        long time = System.currentTimeMillis();
        String key = MD5Util.MD5Encode(
                "YOUR_SIGN_SECRET" + time);
        Request request = new Request.Builder()
                .url("http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/shop/storeList")
                .post(body)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("code", "YOUR_APP_CODE")
                .addHeader("key", "YOUR_API_KEY")
                .addHeader("timestamp", time + "")
                .addHeader("sign", key)
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String result = object.toString();
                    Log.e("onResponse: ", result);
                    int aInt = object.getInt("status");
                    final android.app.Activity activity = getActivity();
                    // A non-zero status or a detached fragment is dropped without notice, leaving
                    // the previous shop list on screen.
                    if (aInt == 0 && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                Business_Circle business_circle = gson.fromJson(result, Business_Circle.class);
                                dataBeans.clear();
                                dataBeans.addAll(business_circle.getData());
                                // An empty category still clears the list and shows a toast, so
                                // shops from the previously chosen category are not left on
                                // screen.
                                if (dataBeans.size() == 0) {
                                    Toast.makeText(getActivity(), "该分类下暂无商家", Toast.LENGTH_SHORT).show();
                                }
                                // BusinessAdapter.getCount reads dataBeans directly. Measuring
                                // before notifyDataSetChanged therefore already sizes lv_business
                                // for the new rows.
                                setListViewHeightBasedOnChildren(lv_business);
                                adapter.notifyDataSetChanged();
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                                // Raised after any category load; in the code shown, no other
                                // method reads it.
                                isDiverd = true;
                            }
                        });
                    }
                    Log.e("onResponse: ", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        client.newCall(request).enqueue(callback);
    }


    //根据个数添加小点
    private void addDots() {
        // Adds one white dot per pager page, each with a 40 pixel right margin. It is called only
        // when there are more than four categories, so getCount is at least 2 and child 1 exists
        // when the gap is measured.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 40, 0);
        for (int x = 0; x < pageAdapter.getCount(); x++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.white_dot);
            dots.addView(imageView, layoutParams);
        }
        // The dots have no position until layout, so the gap is read in a global layout listener
        // that removes itself after its first pass. For dots 20 pixels wide with the 40 pixel
        // margin, the gap is 60.
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mDistance = dots.getChildAt(1).getLeft() - dots.getChildAt(0).getLeft();
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Categories from getClassifyByCommunity, shown four per pager page. MyPageAdapter and the
     * slot click handlers index it as page * 4 + slot.
     */
    ArrayList<Divide_Bean.DataBean> divideList = new ArrayList<>();

    /**
     * Sizes a ListView nested in a ScrollView to show every row at once. It measures each row's
     * view unconstrained and adds the divider gaps. Three rows of 100 pixels with a 2 pixel
     * divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes both adapters here inflate a fresh row for
            // measuring, instead of reusing rows already on screen.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * From the main page this finishes the host activity. From the results panel it only returns
     * to the main page.
     */
    public void clickBack() {
        if (scrollView.isShown()) {
            getActivity().finish();
        } else {
            scrollView.setVisibility(View.VISIBLE);
            search_sc.setVisibility(View.GONE);
        }
    }

    boolean isDiverd = false;

    public void refresh() {
    }

    /**
     * Rereads the community id, replaces client and sends the shop-list and category requests
     * together. Their callbacks may finish in either order, because each fills its own list.
     */
    private void initData() {
        communityId = PrefrenceUtils.getStringUser_("COMMUNITYID", getActivity());
        String json = "{\"communityId\":" + communityId + "}";
        client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        long time = System.currentTimeMillis();
        String key = MD5Util.MD5Encode(
                "YOUR_SIGN_SECRET" + time);
        Request request = new Request.Builder()
                .url("http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/shop/storeList")
                .post(body)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("code", "YOUR_APP_CODE")
                .addHeader("key", "YOUR_API_KEY")
                .addHeader("timestamp", time + "")
                .addHeader("sign", key)
                .build();
        // Fetches the community's categories with the same body, timestamp and signature as the
        // shop-list request.
        Request request2 = new Request.Builder()
                .url("http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/classify/getClassifyByCommunity")
                .post(body)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("code", "YOUR_APP_CODE")
                .addHeader("key", "YOUR_API_KEY")
                .addHeader("timestamp", time + "")
                .addHeader("sign", key)
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String result = object.toString();
                    Log.e("onResponse: ", result);
                    int aInt = object.getInt("status");
                    final android.app.Activity activity = getActivity();
                    // Same status and attachment check as RequestDiveder, but an empty shop list
                    // shows no toast here.
                    if (aInt == 0 && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                Business_Circle business_circle = gson.fromJson(result, Business_Circle.class);
                                dataBeans.clear();
                                dataBeans.addAll(business_circle.getData());
                                setListViewHeightBasedOnChildren(lv_business);
                                adapter.notifyDataSetChanged();
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                    Log.e("onResponse: ", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Callback callback2 = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String result = object.toString();
                    Log.e("onResponse: ", result);
                    int aInt = object.getInt("status");
                    final android.app.Activity activity = getActivity();
                    if (aInt == 0 && activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                Divide_Bean divide_bean = gson.fromJson(result, Divide_Bean.class);
                                divideList.clear();
                                divideList.addAll(divide_bean.getData());
                                // Five categories give getCount 5 / 4 + 1 = 2, so two dots are
                                // added.
                                if (divideList.size() > 4) {
                                    addDots();
                                }
                                Log.e("run: ", divideList.size() + "");
                                // getItemPosition returns POSITION_NONE, so this call makes the
                                // pager discard every page and rebuild it from the new categories.
                                pageAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Both calls are enqueued, so they run on OkHttp's dispatcher threads and this method
        // returns at once.
        client.newCall(request).enqueue(callback);
        client.newCall(request2).enqueue(callback2);
    }

    /**
     * Renders each search hit from searchview_item as a shop header plus up to two of its goods.
     * Rows are recycled through convertView, and their child views are looked up again on every
     * call.
     */
    class OtherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataBeanXES == null ? 0 : dataBeanXES.size();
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
            View view = null;
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.searchview_item, null);
            } else {
                view = convertView;
            }
            // The header views show the shop. The unsuffixed product views show goodsList entry 0,
            // and the _two views show entry 1.
            ImageView shop_image_total = view.findViewById(R.id.shop_image_total);
            TextView shop_name_total = view.findViewById(R.id.shop_name_total);
            TextView sell_rule_total = view.findViewById(R.id.sell_rule_total);
            TextView sell_count_total = view.findViewById(R.id.sell_count_total);
            TextView hasMore = view.findViewById(R.id.hasMore);

            ImageView shop_image = view.findViewById(R.id.shop_image);
            TextView product_name = view.findViewById(R.id.product_name);
            TextView sell_count = view.findViewById(R.id.sell_count);
            TextView score = view.findViewById(R.id.score);
            TextView price_product = view.findViewById(R.id.price_product);

            ImageView shop_image_two = view.findViewById(R.id.shop_image_two);
            TextView product_name_two = view.findViewById(R.id.product_name_two);
            TextView sell_count_two = view.findViewById(R.id.sell_count_two);
            TextView price_product_two = view.findViewById(R.id.price_product_two);
            TextView score_two = view.findViewById(R.id.score_two);
            LinearLayout layout_two = view.findViewById(R.id.layout_two);
            LinearLayout layout_one = view.findViewById(R.id.layout_one);

            if (dataBeanXES.get(position) != null) {
                Glide.with(getActivity()).load(dataBeanXES.get(position).getStore_image()).into(shop_image_total);
                shop_name_total.setText(dataBeanXES.get(position).getStore_name());
                if (dataBeanXES.get(position).isHasMore()){
                    hasMore.setVisibility(View.VISIBLE);
                }else{
                    hasMore.setVisibility(View.GONE);
                }
                sell_count_total.setText("月销" + dataBeanXES.get(position).getSellCount() + "单");
                sell_rule_total.setText("满￥" + dataBeanXES.get(position).getMinPrice() + "起送/配送费" + dataBeanXES.get(position).getDeliveryPrice() + "元");
                // Each visibility is set in both branches below, so a row recycled from another
                // shop does not keep stale goods slots on screen.
                if (dataBeanXES.get(position).getGoodsList() != null && dataBeanXES.get(position).getGoodsList().size() != 0) {
                    layout_two.setVisibility(View.VISIBLE);
                    layout_one.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(dataBeanXES.get(position).getGoodsList().get(0).getPic()).into(shop_image);
                    product_name.setText(dataBeanXES.get(position).getGoodsList().get(0).getName());
                    sell_count.setText("月销" + dataBeanXES.get(position).getGoodsList().get(0).getMonthly_sales() + "单");
                    score.setText("好评率" + dataBeanXES.get(position).getGoodsList().get(0).getGoodComment_rate() + "%");
                    price_product.setText("￥" + dataBeanXES.get(position).getGoodsList().get(0).getPrice());
                    // With a single good, the second slot becomes INVISIBLE rather than GONE, so
                    // the row keeps that slot's space.
                    if (dataBeanXES.get(position).getGoodsList().size() < 2) {
                        layout_two.setVisibility(View.INVISIBLE);
                    } else {
                        product_name_two.setText(dataBeanXES.get(position).getGoodsList().get(1).getName());
                        sell_count_two.setText("月销" + dataBeanXES.get(position).getGoodsList().get(1).getMonthly_sales() + "单");
                        score_two.setText("好评率" + dataBeanXES.get(position).getGoodsList().get(1).getGoodComment_rate() + "%");
                        price_product_two.setText("￥" + dataBeanXES.get(position).getGoodsList().get(1).getPrice());
                        Glide.with(getActivity()).load(dataBeanXES.get(position).getGoodsList().get(1).getPic()).into(shop_image_two);
                        layout_two.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A shop with no goods hides both slots but keeps their space.
                    layout_two.setVisibility(View.INVISIBLE);
                    layout_one.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }
    }

    /**
     * Renders one dataBeans shop per row from business_item: name, monthly sales, image, delivery
     * terms and a five-star score.
     */
    class BusinessAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataBeans.size();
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
            View view = null;
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.business_item, null);
            } else {
                view = convertView;
            }
            TextView shopName = view.findViewById(R.id.shop_name);
            TextView sell_count = view.findViewById(R.id.sell_count);
            TextView score = view.findViewById(R.id.score);
            TextView send_rule = view.findViewById(R.id.send_rule);
            ImageView shop_image = view.findViewById(R.id.shop_image);
            ImageView star_one = view.findViewById(R.id.star_one);
            ImageView star_two = view.findViewById(R.id.star_two);
            ImageView star_there = view.findViewById(R.id.star_there);
            ImageView star_four = view.findViewById(R.id.star_four);
            ImageView star_five = view.findViewById(R.id.star_five);

            // Every field is set from position on each call, which overwrites whatever a recycled
            // row showed.
            shopName.setText(dataBeans.get(position).getStore_name());
            sell_count.setText("月销" + dataBeans.get(position).getSellCount() + "单");
            Glide.with(getActivity()).load(dataBeans.get(position).getStore_image()).into(shop_image);
            String score_num = dataBeans.get(position).getScore();
            send_rule.setText("￥" + dataBeans.get(position).getMinPrice() + "元起送/配送费" + dataBeans.get(position).getDeliveryPrice() + "元");
            // A missing score shows as 5.0 with all five stars yellow.
            if (TextUtils.isEmpty(score_num)) {
                star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_there.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_two.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_one.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                score.setText("5.0");
            } else {
                // The int cast truncates toward zero. Score 3.5 gives 5 - 3.5 = 1.5, so one gray
                // star (star_five); 4.8 gives 0.2 and all stay yellow; 0 gives 5 and all turn
                // gray. A score above 5 gives a negative count that matches no case, so all stars
                // stay yellow.
                double Number = Double.parseDouble(score_num);
                score.setText(dataBeans.get(position).getScore());
                // All stars are reset to yellow first, because the row may be recycled from a shop
                // with a lower score.
                star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_there.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_two.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                star_one.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
                // number of gray stars, counted from the right
                switch ((int) (5 - Number)) {
                    case 0:

                        break;
                    case 1:
                        star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));

                        break;
                    case 2:
                        star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));

                        break;
                    case 3:
                        star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_there.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        break;
                    case 4:
                        star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_there.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_two.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));

                        break;
                    case 5:
                        star_five.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_four.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_there.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_two.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
                        star_one.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));

                        break;
                }
            }

            return view;
        }
    }

    /**
     * Shows categories four to a page using business_page_item. Each page is freshly inflated, and
     * its four slot layouts map to divideList indices page * 4 through page * 4 + 3.
     */
    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per full group of four, plus one more. 6 categories give 6 / 4 + 1 = 2
            // pages, 3 give 1, and 8 give 3.
            return divideList.size() / 4 + 1;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the page's own root view, so identity comparison matches them.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent and added to container by hand, which gives destroyItem the
            // view it must remove.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.business_page_item, null);
            container.addView(view);
            LinearLayout delicious_food = view.findViewById(R.id.delicious_food);
            LinearLayout friut = view.findViewById(R.id.friut);
            LinearLayout super_market = view.findViewById(R.id.super_market);
            LinearLayout test_new = view.findViewById(R.id.test_new);
            ImageView fisrt_imge = view.findViewById(R.id.fisrt_imge);
            ImageView second_imge = view.findViewById(R.id.second_imge);
            ImageView three_imge = view.findViewById(R.id.three_imge);
            ImageView four_imge = view.findViewById(R.id.four_imge);
            TextView fisrt_text = view.findViewById(R.id.fisrt_text);
            TextView second_text = view.findViewById(R.id.second_text);
            TextView three_text = view.findViewById(R.id.three_text);
            TextView four_text = view.findViewById(R.id.four_text);
            // With four or more categories, every page but the last fills all four slots. The last
            // page shows the remainder; with 6 categories, page 1 shows indices 4 and 5.
            if (divideList.size() >= 4) {
                if (position < pageAdapter.getCount() - 1) {
                    fisrt_imge.setVisibility(View.VISIBLE);
                    second_imge.setVisibility(View.VISIBLE);
                    three_imge.setVisibility(View.VISIBLE);
                    four_imge.setVisibility(View.VISIBLE);

                    fisrt_text.setVisibility(View.VISIBLE);
                    second_text.setVisibility(View.VISIBLE);
                    three_text.setVisibility(View.VISIBLE);
                    four_text.setVisibility(View.VISIBLE);

                    Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 1).getClassify_pic()).into(second_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 2).getClassify_pic()).into(three_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 3).getClassify_pic()).into(four_imge);

                    fisrt_text.setText(divideList.get(position * 4).getClassify_name());
                    second_text.setText(divideList.get((position * 4) + 1).getClassify_name());
                    three_text.setText(divideList.get((position * 4) + 2).getClassify_name());
                    four_text.setText(divideList.get((position * 4) + 3).getClassify_name());
                } else {
                    // The remainder decides how many slots the last page fills. The unused slots
                    // become INVISIBLE, so the filled ones keep their positions.
                    if (divideList.size() % 4 == 3) {
                        Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);
                        Glide.with(getActivity()).load(divideList.get((position * 4) + 1).getClassify_pic()).into(second_imge);
                        Glide.with(getActivity()).load(divideList.get((position * 4) + 2).getClassify_pic()).into(three_imge);

                        fisrt_text.setText(divideList.get(position * 4).getClassify_name());
                        second_text.setText(divideList.get((position * 4) + 1).getClassify_name());
                        three_text.setText(divideList.get((position * 4) + 2).getClassify_name());

                        four_imge.setVisibility(View.INVISIBLE);
                        four_text.setVisibility(View.INVISIBLE);
                    }
                    if (divideList.size() % 4 == 2) {
                        Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);
                        Glide.with(getActivity()).load(divideList.get((position * 4) + 1).getClassify_pic()).into(second_imge);

                        fisrt_text.setText(divideList.get(position * 4).getClassify_name());
                        second_text.setText(divideList.get((position * 4) + 1).getClassify_name());

                        four_text.setVisibility(View.INVISIBLE);
                        three_text.setVisibility(View.INVISIBLE);
                        three_imge.setVisibility(View.INVISIBLE);
                        four_imge.setVisibility(View.INVISIBLE);
                    }
                    if (divideList.size() % 4 == 1) {
                        Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);

                        fisrt_text.setText(divideList.get(position * 4).getClassify_name());

                        second_imge.setVisibility(View.INVISIBLE);
                        three_imge.setVisibility(View.INVISIBLE);
                        four_imge.setVisibility(View.INVISIBLE);

                        four_text.setVisibility(View.INVISIBLE);
                        three_text.setVisibility(View.INVISIBLE);
                        second_text.setVisibility(View.INVISIBLE);

                    }
                }
            } else {
                // With fewer than four categories getCount is 1, so position is always 0 and the
                // indices used are 0, 1 and 2. An empty list leaves the page as inflated.
                if (divideList.size() == 3) {
                    Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 1).getClassify_pic()).into(second_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 2).getClassify_pic()).into(three_imge);

                    fisrt_text.setText(divideList.get(position * 4).getClassify_name());
                    second_text.setText(divideList.get((position * 4) + 1).getClassify_name());
                    three_text.setText(divideList.get((position * 4) + 2).getClassify_name());

                    four_imge.setVisibility(View.INVISIBLE);
                    four_text.setVisibility(View.INVISIBLE);
                }
                if (divideList.size() == 2) {
                    Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);
                    Glide.with(getActivity()).load(divideList.get((position * 4) + 1).getClassify_pic()).into(second_imge);

                    fisrt_text.setText(divideList.get(position * 4).getClassify_name());
                    second_text.setText(divideList.get((position * 4) + 1).getClassify_name());

                    four_text.setVisibility(View.INVISIBLE);
                    three_text.setVisibility(View.INVISIBLE);
                    three_imge.setVisibility(View.INVISIBLE);
                    four_imge.setVisibility(View.INVISIBLE);
                }
                if (divideList.size() == 1) {
                    Glide.with(getActivity()).load(divideList.get(position * 4).getClassify_pic()).into(fisrt_imge);

                    fisrt_text.setText(divideList.get(position * 4).getClassify_name());

                    second_imge.setVisibility(View.INVISIBLE);
                    three_imge.setVisibility(View.INVISIBLE);
                    four_imge.setVisibility(View.INVISIBLE);

                    four_text.setVisibility(View.INVISIBLE);
                    three_text.setVisibility(View.INVISIBLE);
                    second_text.setVisibility(View.INVISIBLE);

                }
            }

            // Each slot handler reads the pager's current item, not position. The bounds check
            // makes a tap on an unfilled slot do nothing. With 6 categories on page 1, this first
            // slot reads index 4, while the third slot at index 6 returns.
            delicious_food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (divideList == null || divideList.size() <= business_pager.getCurrentItem() * 4) {
                        return;
                    } else {
                        int classify_id = divideList.get(business_pager.getCurrentItem() * 4).getClassify_id();
                        Log.e("onClick: ", classify_id + "");
                        // Loads that category's shops into the main list through RequestDiveder.
                        RequestDiveder(classify_id);
                    }
                }
            });
            friut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (divideList == null || divideList.size() <= business_pager.getCurrentItem() * 4 + 1) {
                        return;
                    } else {
                        int classify_id = divideList.get(business_pager.getCurrentItem() * 4 + 1).getClassify_id();
                        Log.e("onClick: ", classify_id + "");
                        RequestDiveder(classify_id);
                    }
                }
            });
            super_market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (divideList == null || divideList.size() <= business_pager.getCurrentItem() * 4 + 2) {
                        return;
                    } else {
                        int classify_id = divideList.get(business_pager.getCurrentItem() * 4 + 2).getClassify_id();
                        Log.e("onClick: ", classify_id + "");
                        RequestDiveder(classify_id);
                    }
                }
            });
            test_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (divideList == null || divideList.size() <= business_pager.getCurrentItem() * 4 + 3) {
                        return;
                    } else {
                        int classify_id = divideList.get(business_pager.getCurrentItem() * 4 + 3).getClassify_id();
                        Log.e("onClick: ", classify_id + "");
                        RequestDiveder(classify_id);
                    }
                }
            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged recreate every page, which is how
            // loaded categories replace the empty first page.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
