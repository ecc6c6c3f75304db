/*
 * Loads and lists one kind of message, chosen by the "type" argument: 0 POSTs the stored userId as
 * JSON to the mall messList endpoint, and any other value GETs notices for the stored community,
 * block and cell. onCreate reads the type and starts the request, while onCreateView builds an
 * ItemInfoAdapter over the matching list. A successful response replaces that list's contents on
 * the UI thread and switches between the list and an empty-state image. The adapter shows title,
 * time and content, keeping content to one line until its arrow is tapped; the expanded flag is
 * stored on each bean.
 */
package com.ra.elinker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ra.common.Configs;
import com.ra.elinker.vo.BuisnessInfoBen;
import com.ra.elinker.vo.Msg;
import com.ra.elinker.vo.RsMsg;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;
import com.ra.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BusinessInfoItemFragment extends Fragment {
    /**
     * Both lists are handed to the adapter by reference, so the callbacks clear and refill them in
     * place instead of reassigning them; a new list object would leave the adapter showing the old
     * one.
     */
    private List<BuisnessInfoBen.DataBean> mData = new ArrayList<>();
    private List<Msg> mInfoData = new ArrayList<>();
    private ListView mListView;
    private ImageView mImgEmpty;
    private ItemInfoAdapter mAdapter;
    private View mView;
    private int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; PagerAdapter.getItem always sets "type" before
        // returning the fragment.
        mType = getArguments().getInt("type");
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.item_business_info, null);

        mListView = mView.findViewById(R.id.business_info_list);
        mImgEmpty = mView.findViewById(R.id.business_info_empty);
        // The adapter gets only the list for its type and null for the other; getCount treats a
        // null list as zero rows.
        if (mType == 0) {
            mAdapter = new ItemInfoAdapter(mData, null, getActivity(), mType);
        } else {
            mAdapter = new ItemInfoAdapter(null, mInfoData, getActivity(), mType);
        }
        mListView.setAdapter(mAdapter);
        return mView;
    }

    private void initData() {
        if (mType == 0) {
            getSystemInfo();
        } else {
            getInfo();
        }

    }

    private void getInfo() {
        String URL = "";
        String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", getActivity());
        String CELLID = PrefrenceUtils.getStringUser("CELLID", getActivity());
        String BLOCKID = PrefrenceUtils.getStringUser("BLOCKID", getActivity());
        // The same millisecond timestamp goes into RequsetUtil.getKey and into the TIMESTAMP
        // parameter, so the key and the time sent in the query are built from one value.
        String timestamp = "" + System.currentTimeMillis();
        String key = RequsetUtil.getKey(COMMUNITYID, timestamp);
        // Util.isNotEmpty returning false means the value is empty. With no BLOCKID, both block
        // and cell are sent as "0"; with a block but no cell, only CELLID becomes "0". For
        // example, BLOCKID "3" and empty CELLID give BLOCKID=3&CELLID=0.
        if (!Util.isNotEmpty(BLOCKID)) {
            URL = "http://www.community-portal.example:8080/hxcloud/appcity/getNotice.do?COMMUNITYID=" + COMMUNITYID + "&BLOCKID=" + "0"
                    + "&CELLID=" + "0" + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        } else if (!Util.isNotEmpty(CELLID)) {
            URL = "http://www.community-portal.example:8080/hxcloud/appcity/getNotice.do?COMMUNITYID=" + COMMUNITYID + "&BLOCKID=" + BLOCKID
                    + "&CELLID=" + "0" + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        } else {
            URL = "http://www.community-portal.example:8080/hxcloud/appcity/getNotice.do?COMMUNITYID=" + COMMUNITYID + "&BLOCKID=" + BLOCKID
                    + "&CELLID=" + CELLID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        }


        RequsetUtil.requsetByget(URL, null, new RequsetUtil.RequtCallback() {
            // A failed request is ignored, so the list and its visibility stay as they were.
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(String result) {
                final RsMsg databen = DataPaser.json2Bean(result, RsMsg.class);
                // The list is replaced only when parsing succeeds, the code is "101" and data is
                // non-null; any other response leaves the current rows untouched.
                if (databen != null && "101".equals(databen.getCode()) && databen.getData() != null) {
                    FragmentActivity activity = getActivity();
                    // getActivity() returns null once the fragment is detached, so a late response
                    // is dropped here instead of failing on runOnUiThread.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInfoData.clear();
                            mInfoData.addAll(databen.getData());
                            // An empty result hides the list and shows the empty-state image; a
                            // non-empty one reverses that and refreshes the rows.
                            if (mInfoData.size() == 0) {
                                mImgEmpty.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                mImgEmpty.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    private void getSystemInfo() {
        String useid = PrefrenceUtils.getStringUser("userId", getActivity());
        // The request body is a JSON object holding only the stored userId, sent with an
        // application/json UTF-8 content type.
        String content = "{\"userId\":\"" + useid + "\"}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, content);
        RequsetUtil.requsetBypost("http://" + Configs.SHOP_HOST2 + ":7071/onepointshop-api/api/mallOrders/messList", body, new RequsetUtil.RequtCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(String result) {
                Gson gosn = new Gson();
                // Gson returns null for empty input and throws on malformed JSON; the null check
                // below handles the first case.
                final BuisnessInfoBen ben = gosn.fromJson(result, BuisnessInfoBen.class);
                // Here a status of 0 marks success, unlike the "101" code checked for notices.
                if (ben != null && ben.getStatus() == 0 && ben.getData() != null) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mData.clear();
                            mData.addAll(ben.getData());
                            if (mData.size() == 0) {
                                mImgEmpty.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                mImgEmpty.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * One adapter class serves both tabs: mType selects whether rows are read from mData (type 0)
     * or mInfoBen (any other type), in getCount, getView and the tap handler alike.
     */
    public static class ItemInfoAdapter extends BaseAdapter {
        /**
         * mData  系统消息数据
         */
        private List<BuisnessInfoBen.DataBean> mData;
        private Context mCxt;
        private int mType;
        private List<Msg> mInfoBen;

        public ItemInfoAdapter(List<BuisnessInfoBen.DataBean> data, List<Msg> infodata, Context cxt, int type) {
            mData = data;
            mCxt = cxt;
            mInfoBen = infodata;
            mType = type;
        }

        @Override
        public int getCount() {
            if (mType == 0) {
                return mData != null ? mData.size() : 0;
            } else {
                return mInfoBen != null ? mInfoBen.size() : 0;
            }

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
            // Row views are recycled: the first bind inflates the layout and stores its TextViews
            // in a holder tag, and later binds read them back from getTag.
            ViewHodler blurb;
            if (convertView == null) {
                blurb = new ViewHodler();
                convertView = View.inflate(mCxt, R.layout.business_info_item, null);
                blurb.title = (TextView) convertView.findViewById(R.id.business_info_item_title);
                blurb.time = (TextView) convertView.findViewById(R.id.business_info_item_time);
                blurb.content = (TextView) convertView.findViewById(R.id.business_info_item_content);
                blurb.lookdetail = (TextView) convertView.findViewById(R.id.business_info_item_lookdetail);
                convertView.setTag(blurb);
            } else {
                blurb = (ViewHodler) convertView.getTag();
            }
            String title = "", time = "", content = "";
            boolean isExpend = false;
            // If a bean is null the row shows empty strings and stays collapsed.
            if (mType == 0) {
                BuisnessInfoBen.DataBean ben = mData.get(position);
                if (ben != null) {
                    title = ben.getTitle();
                    time = ben.getCtime();
                    content = ben.getContent();
                    isExpend = ben.isExpend();
                }
            } else {
                Msg ben = mInfoBen.get(position);
                if (ben != null) {
                    title = ben.getNOTICETITLE();
                    time = ben.getCREDATE();
                    content = ben.getREMARK();
                    isExpend = ben.isExpend();
                }
            }

            blurb.title.setText(title);
            blurb.time.setText(time);
            blurb.content.setText(content);
            Drawable drawable;
            // Expanded rows allow up to 100 lines with an up arrow; collapsed rows show one line
            // with a down arrow.
            if (isExpend) {
                blurb.content.setMaxLines(100);
                drawable = mCxt.getResources().getDrawable(R.drawable.lookdetail_arrow_up);
            } else {
                blurb.content.setMaxLines(1);
                drawable = mCxt.getResources().getDrawable(R.drawable.lookdetail_arrow_down);
            }
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic minimum size first; without bounds the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            blurb.lookdetail.setCompoundDrawables(null, null, drawable, null);

            // The listener is replaced on every bind so it captures the current position of a
            // recycled row. A tap flips isExpend on that bean, and notifyDataSetChanged rebinds
            // rows with the new line limit and arrow. A reload fills the list with freshly parsed
            // beans, so expansion state resets.
            blurb.lookdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("TAg", "dianji");
                    if (mType == 0) {
                        boolean statu = mData.get(position).isExpend();
                        mData.get(position).setExpend(!statu);
                    } else {
                        boolean statu = mInfoBen.get(position).isExpend();
                        mInfoBen.get(position).setExpend(!statu);
                    }

                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the four TextViews of one row so getView avoids repeated findViewById calls on
         * recycled views.
         */
        class ViewHodler {
            TextView title;
            TextView time;
            TextView content;
            TextView lookdetail;
        }
    }
}
