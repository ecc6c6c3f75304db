/*
 * Shows face records in a RecyclerView and lets the user delete one. Binding shows a resized face
 * image, the name, the phone and a status label. The delete icon asks for confirmation, then
 * commitremoveItem posts the record id and file to one of two endpoints chosen by mType. When the
 * server answers code 101, updateUI removes the row and asks OssManager to delete the stored image
 * by its key. Other answers show the server's message.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.view.CircleImageView;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.FaceDataBen;
import com.ra.oss.OssManager;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FaceDataAdapter extends RecyclerView.Adapter<FaceDataAdapter.ViewHolder> {

    private  Context mContext;
    private List<FaceDataBen.DataBean> mData;
    /**
     * Selects the delete endpoint: 1 uses the first URL, and any other value set through setmType
     * uses the second.
     */
    private int mType = 1;
    public FaceDataAdapter(Context context,List<FaceDataBen.DataBean> listdata)
    {
        mContext = context;
        mData = listdata;
    }
    @Override
    public FaceDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = View.inflate(mContext , R.layout.item_facedata , null);
        FaceDataAdapter.ViewHolder holder = new FaceDataAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(FaceDataAdapter.ViewHolder holder, final int position) {

        FaceDataBen.DataBean ben = mData.get(position);
        // The query string asks the image server for a copy fitted within 100 by 100 pixels,
        // keeping the aspect ratio.
        String faceurl = ben.getImgFace()+"?x-oss-process=image/resize,m_lfit,h_100,w_100";
        // Memory caching is off, so each bind reads from disk cache or network instead of reusing
        // a decoded bitmap.
        Glide.with(mContext).load(faceurl).skipMemoryCache(true).into(holder.imgHead);
        holder.tvName.setText(ben.getUserName());
        holder.tvPhone.setText(ben.getMobile());

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(mContext);
                normalDialog.setTitle("是否要删除人脸？");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the value captured at bind time; deleteItem's range
                                // update rebinds later rows so this value is refreshed after a
                                // removal.
                                commitremoveItem(v,position);
                            }
                        });
                normalDialog.setNegativeButton("取消", null);
                normalDialog.show();
            }
        });

        String statu = "";

        // Status 0 shows pending review, 1 normal, 2 rejected; any other value leaves the label
        // empty.
        if(ben.getStatus() == 0){
            statu = "待审核";
        }else if(ben.getStatus() == 1){
            statu = "正常";
        }else if(ben.getStatus() == 2){
            statu = "审核不通过";
        }
        holder.tvStatus.setText(statu);
    }
    public void  setmType(int type){
        mType = type;
    }
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * notifyItemRangeChanged from position rebinds every later row so their click handlers capture
     * the new positions; removing index 2 of 5 leaves 4 and rebinds from index 2.
     */
    public   void  deleteItem(int position){
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size());
    }

    public void addItem(FaceDataBen.DataBean ben){

        // A null bean is ignored; otherwise it is appended and only the new last slot is
        // announced.
        if(ben != null){
            mData.add(ben);
            notifyItemInserted(mData.size() - 1);
            notifyItemRangeChanged(mData.size()-1,mData.size());
        }
    }

    private  void commitremoveItem(final View view , final int position){
        String UNITID = PrefrenceUtils.getStringUser_("UNITID",mContext);
        String timestamp = System.currentTimeMillis()+"";
        String MOBILE = PrefrenceUtils.getStringUser_("MOBILE",mContext);
        // FKEY is derived from the mobile number and the same timestamp sent as TIMESTAMP, so both
        // must come from one reading.
        String key = RequsetUtil.getKey(MOBILE+"",timestamp);
        // id and faceFile are read before the network call, naming the record shown at this
        // position right now.
        String id  = mData.get(position).getId()+"";
        String faceFile = mData.get(position).getFaceFile();
        String useid = PrefrenceUtils.getStringUser("userId",mContext);

        RequestBody body =  new FormBody.Builder()
                .add("UNITID",UNITID)
                .add("FKEY",key)
                .add("MOBILE",MOBILE)
                .add("TIMESTAMP",timestamp)
                .add("ID",id)
                .add("faceFile",faceFile)
                .add("USERId",useid)
                .build();
        Log.d("Http","id"+id);
        RequsetUtil.requsetBypost(mType == 1 ? "http://www.community.example:8080/hxcloud/appcity/deletePeaceFace"
                : "http://www.community.example:8080/hxcloud/appcity/deleteFace", body, new RequsetUtil.RequtCallback() {
            @Override
            public void onResponse(final String result) {
                final BaseModel model = DataPaser.json2Bean(result,BaseModel.class);
                if(model != null)
                {
                    if(view != null)
                    {
                        // View.post runs the result handling on the UI thread, where list changes
                        // and toasts belong.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only code "101" counts as success; anything else shows the
                                // server's message and keeps the row.
                                if(model.getCode().equals("101"))
                                {
                                    updateUI(position,view);
                                }else{
                                    ToastUtil.showMessage(mContext, model.getMsg());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    private void  updateUI(final int position,View view){
        // Rechecks the position because the list may have changed while the request was running;
        // an out-of-range index shows a failure toast and deletes nothing.
        if(position < 0 || position >= mData.size()) {
            ToastUtil.showMessage(App.applicationContext, "操作失败");
            return;
        }
        // The storage key is read before the row is removed, since deleteItem drops the bean.
        String key = mData.get(position).getImgKey();
        view.post(new Runnable() {
            @Override
            public void run() {
                deleteItem(position);
            }
        });
        // The stored image is deleted separately from the row removal, and both outcomes are only
        // logged.
        OssManager.getInstance().deleteObject(key).setOnDeleteObjectListener(new OssManager.OnDeleteObjectListener() {
            @Override
            public void onSuccess() {
                Log.d("Http","Oss删除成功");
            }

            @Override
            public void onFailure(String error) {
                Log.d("Http","Oss删除失败");
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvStatus;

        CircleImageView imgHead;
        ImageView imgDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_face_name);
            tvPhone = (TextView) itemView.findViewById(R.id.item_face_phone);
            imgHead = (CircleImageView) itemView.findViewById(R.id.item_face_head);
            imgDelete = (ImageView) itemView.findViewById(R.id.item_face_delete);
            tvStatus = (TextView) itemView.findViewById(R.id.item_face_statu);
        }
    }
}
