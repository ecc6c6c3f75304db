/*
 * Shows a bottom popup listing the current user's door keys in a grid, and sends an open-door
 * request when a key is tapped. The constructor shows the window, wires the views and requests the
 * key list with tag 1. Every reply comes back through OnResponse, which switches on the tag. Tag 1
 * fills the grid with keys whose LOCKTYPE is "W"; tag 2 handles the open-door reply and, on
 * success, requests points with tag 4; tag 4 adds 5 to the stored PTNADDUP total and shows a
 * dialog. The ad popup passed in is dismissed whenever this popup is dismissed.
 */
package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ra.elinker.R;
import com.ra.elinker.adapter.UnLockAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.PtnDialog;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.RsUsersKeysListResultVO;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.yzxtcp.data.UcsReason;
import com.yzxtcp.listener.ILoginListener;

import java.util.ArrayList;
import java.util.List;

public class Main_UnLockPopuWindow extends PopupWindow implements View.OnClickListener, HttpListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, ILoginListener {

    private Context mContext;
    private View view;
    private ImageView linearLayout01;
    private C2BHttpRequest c2BHttpRequest;
    private Main_AdPopuWindow adPopuWindow;
    private UnLockAdapter myadapter;
    /**
     * Holds the latest raw reply of any tag; keyList parses this field, so it must be set before
     * keyList runs.
     */
    private String onResponseResult;
    private GridView unlock_gridview;
    private RsUsersKeysListResultVO rsPropertypaymentListResultVO;
    /**
     * Filtered keys that back the grid adapter; a grid position indexes this list. It stays null
     * until a key list with data arrives.
     */
    private List<RsUsersKeysListResultVO.UsersKeys> usersKeys;
    /**
     * Set by the caller. With 0, tapping an online key closes this popup right after the open
     * request is sent; any other value keeps the popup open.
     */
    private int index = 0;

    public Main_UnLockPopuWindow(Activity mContext, View parent_v, int hei,
                                 Main_AdPopuWindow adPopupWindow, int i) {
        this.index = i;
        this.mContext = mContext;
        this.adPopuWindow = adPopupWindow;
        // 实例化视图
        view = View.inflate(mContext, R.layout.unlock_popwindow, null);

        // 导入布局
        this.setContentView(view);

        this.setHeight(hei);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 设置动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The listener is set before the window is shown, so a dismissal at any point also closes
        // the ad popup.
        setOnDismissListener(this);

        // 在底部显示
        this.showAtLocation(parent_v, Gravity.BOTTOM, 0, 0);

        initView();

        c2BHttpRequest = new C2BHttpRequest(mContext, this);
        String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", mContext);
        String userid = PrefrenceUtils.getStringUser("userId", mContext);

        String TIMESTAMP = System.currentTimeMillis() + "";
        // Here the key is signed over the community id. openDoor signs over the lock MAC, and the
        // points request signs over the user id.
        String fkey = c2BHttpRequest.getKey(COMMUNITYID, TIMESTAMP);
        // CELLID and UNITID are read with getStringUser_ rather than getStringUser; openDoor does
        // the same for CELLID.
        c2BHttpRequest
                .getHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/getLock.do?" + "USERID=" + userid + "&BLOCKID=" +  PrefrenceUtils.getStringUser("BLOCKID", mContext) + "&COMMUNITYID="
                        + COMMUNITYID + "&CELLID=" + PrefrenceUtils.getStringUser_("CELLID", mContext) + "&UNITID="
                        + PrefrenceUtils.getStringUser_("UNITID", mContext) + "&FKEY=" + fkey + "&TIMESTAMP=" + TIMESTAMP, 1);
    }

    private void initView() {
        linearLayout01 = (ImageView) view.findViewById(R.id.linearLayout01);
        linearLayout01.setOnClickListener(this);
        unlock_gridview = (GridView) view.findViewById(R.id.unlock_gridview);
        unlock_gridview.setOnItemClickListener(this);
        // Tapping the top area calls dismiss directly; onDismiss then closes the ad popup.
        view.findViewById(R.id.unlock_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout01:
                // The ad popup is closed first, then this one. This dismiss also triggers
                // onDismiss, which calls the ad popup's dismiss again.
                adPopuWindow.dismiss();
                dismiss();
                break;

        }
    }

    protected void keyList() {
        // Nothing happens unless a reply is held, it parses, and its code is "101".
        if (onResponseResult != null) {
            //解析钥匙列表集合
            rsPropertypaymentListResultVO = DataPaser.json2Bean(onResponseResult, RsUsersKeysListResultVO.class);
            if (rsPropertypaymentListResultVO != null) {
                if ("101".equals(rsPropertypaymentListResultVO.getCode())) {
                    // A null or empty data list only shows a toast; the grid and usersKeys keep
                    // their previous state.
                    if (rsPropertypaymentListResultVO.getData() == null || rsPropertypaymentListResultVO.getData().size() == 0) {
                        ToastUtil.showMessage1(mContext, "当前没有钥匙！", 300);
                    } else {
                        //钥匙加载
                        List<RsUsersKeysListResultVO.UsersKeys> keysListTemp = new ArrayList<>();
                        // Only keys with LOCKTYPE "W" are kept. For example, a reply with types W,
                        // B, W shows two cells, at positions 0 and 1.
                        for(RsUsersKeysListResultVO.UsersKeys keys : rsPropertypaymentListResultVO.getData()){
                            if("W".equals(keys.getLOCKTYPE()))
                            keysListTemp.add(keys);
                        }
                        // Grid positions match indexes in this filtered list, not in the reply's
                        // data list.
                        usersKeys = keysListTemp;
                        myadapter = new UnLockAdapter(mContext, usersKeys);
                        unlock_gridview.setAdapter(myadapter);
                        setGrid(unlock_gridview, 100, usersKeys);
                    }
                }
            }
        }
    }

    private <T> void setGrid(GridView gridView, int size, List<T> lst) {
    }


    @Override
    public void OnResponse(String response, int tag) {
        //解析钥匙列表集合
        onResponseResult = response;
        switch (tag) {
            case 1://获取钥匙列表
                keyList();
                break;
            case 2:
                Log.d("TAg", "阿里推送开门返回结果：" + response);
                BaseModel baseModelali = DataPaser.json2Bean(response, BaseModel.class);
                if (baseModelali != null) {
                    // On success a points request goes out with tag 4 and the popup closes; on
                    // failure the server message is shown and the popup stays open.
                    if (baseModelali.getCode().equals("101")) {
                        ToastUtil.showMessage(mContext, "开门成功");
                        String USERID = PrefrenceUtils.getStringUser("userId", mContext);
                        String TIMESTAMP = System.currentTimeMillis() + "";
                        String fkey = c2BHttpRequest.getKey(USERID + "", TIMESTAMP);
                        c2BHttpRequest
                                .getHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/addPoint.do?" + "USERID=" + USERID + "&FKEY=" + fkey + "&TIMESTAMP=" + TIMESTAMP, 4);
                        dismiss();
                    } else {
                        ToastUtil.showMessage(mContext, baseModelali.getMsg());
                    }
                }
                break;
            case 4:
                if (response != null) {
                    BaseModel baseModel = DataPaser.json2Bean(response, BaseModel.class);
                    if (baseModel == null) {
                        break;
                    }
                    if ("101".equals(baseModel.getCode())) {
                        String userPtn = PrefrenceUtils.getStringUser("PTNADDUP", mContext);

                        // An empty or "0" value starts the total at 5.0; any other stored value is
                        // parsed and raised by 5, so "12.5" becomes "17.5".
                        if (userPtn.equals("")||userPtn.equals("0"))
                            userPtn="5.0";
                        else
                            userPtn=String.valueOf(Double.valueOf(userPtn)+5);

                        PrefrenceUtils.saveUser("PTNADDUP", userPtn,mContext);
                        // The listener below captures this dialog reference so the dialog closes
                        // itself on tap.
                        PtnDialog dialog = new PtnDialog(mContext);
                        dialog.setTipText("恭喜您获得5积分");
                        dialog.show();
                        dialog.setOnSignListener(new PtnDialog.OnSignListener() {

                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }

                        });
                    } else {
                        Toast.makeText(mContext, baseModel.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            // Same success and failure handling as tag 2, but without the points request.
            case 6:
                BaseModel baseModel2 = DataPaser.json2Bean(response, BaseModel.class);
                if (baseModel2 != null) {
                    if (baseModel2.getCode().equals("101")) {
                        ToastUtil.showMessage(mContext, "开门成功");
                        dismiss();
                    } else {
                        ToastUtil.showMessage(mContext, baseModel2.getMsg());
                    }
                }
                break;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception raised while handling the tap is caught and logged, so the popup stays as
        // it was.
        try {
            // GAP decides the outcome. Null opens the door directly, "T" opens it and, when index
            // is 0, also closes this popup, and any other value only shows an offline toast.
            if (usersKeys.get(position).getGAP() != null) {
                if (usersKeys.get(position).getGAP().equals("T")) {
                    if (index == 0) {
                        openDoor(position);
                        this.dismiss();
                    } else {
                        openDoor(position);
                    }
                } else {
                    ToastUtil.showMessage(mContext, "请稍后，当前设备不在线");
                }
            } else {
                openDoor(position);
            }
        } catch (Exception ex) {
            Log.e("onItemClick: ", ex.getMessage());
        }
    }

    private void openDoor(int position) {
        String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", mContext);
        String USERID = PrefrenceUtils.getStringUser("userId", mContext);
        String UNITID = PrefrenceUtils.getStringUser("UNITID", mContext);

        String TIMESTAMP = System.currentTimeMillis() + "";
        String mac = usersKeys.get(position).getLOCKMAC();
        Log.e("openDoor: ", mac);
        // The signing key is derived from the lock MAC with the same timestamp that is placed in
        // TIMESTAMP.
        String fkey = c2BHttpRequest.getKey(mac, TIMESTAMP);
        String url = "http://www.app-server.example:8080/hxcloud/appcity/openDoorByAliyun.do?"
                + "UNITID="
                + UNITID
                + "&BLOCKID="
                + PrefrenceUtils.getStringUser("BLOCKID", mContext)
                + "&COMMUNITYID="
                + COMMUNITYID
                + "&CELLID="
                + PrefrenceUtils
                .getStringUser_("CELLID", mContext)
                + "&USERID=" + USERID + "&LOCKMAC=" + usersKeys.get(position).getLOCKMAC() + "&FKEY=" +
                fkey + "&TIMESTAMP=" + TIMESTAMP;
        // Tag 2 routes the reply to the open-door branch of OnResponse.
        c2BHttpRequest.getHttpResponse(url, 2);
        Log.d("TAg", "开门推送：" + url);
    }

    @Override
    public void onLogin(UcsReason ucsReason) {

    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal of this popup, including those from onClick, the top area, and
        // the success branches of tags 2 and 6.
        adPopuWindow.dismiss();
    }
}
