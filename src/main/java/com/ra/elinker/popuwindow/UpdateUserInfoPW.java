/*
 * Shows a bottom sheet of fixed choices for one user profile field, dims the host activity while
 * open, and writes the picked value back. index picks the field: 1 lists gender options, 2
 * education levels and 3 occupations. A tap sets that field on the passed UserInfo and hands the
 * object to MemberInfoActivity.updateUserInfo, then restores full opacity and closes.
 */
package com.ra.elinker.popuwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ra.elinker.MemberInfoActivity;
import com.ra.elinker.R;
import com.ra.elinker.vo.UserInfo;
import com.ra.util.Util;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfoPW extends PopupWindow {

    private MemberInfoActivity context;
    private View view;
    private int index;
    private ListView lvPW;
    private List<String> list;
    private UserInfo userInfo;

    public UpdateUserInfoPW(MemberInfoActivity context, View mRoot, int index, UserInfo userInfo) {
        this.context = context;
        this.index = index;
        this.userInfo = userInfo;
        view = LayoutInflater.from(this.context).inflate(R.layout.update_userinfo, null);
        // initView can run before setContentView because it only reads from the inflated view.
        initView();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);
        this.setAnimationStyle(R.style.AnimationPreview);
        // The literal 00000000 is the int zero, so the background is a fully transparent color.
        this.setBackgroundDrawable(new ColorDrawable(00000000));
        this.setOutsideTouchable(true);
        // Dims the activity window to 0.6 opacity; the dismiss listener below sets it back to 1 on
        // any close, including outside touches.
        backgroundAlpha(0.6f);
        this.setFocusable(true);
        this.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void initView() {
        lvPW = (ListView) view.findViewById(R.id.lv_pw);
        LinearLayout llPW = (LinearLayout) view.findViewById(R.id.ll_pw);
        ViewGroup.LayoutParams lp = null;
        if (index == 1) {
            list = new ArrayList<String>();
            list.add("男");
            list.add("女");
            list.add("保密");
            // Only the gender list resizes its container, to 135 dp converted to pixels through
            // Util.dip2px; the other lists keep the layout's size.
            lp = llPW.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = Util.dip2px(context, 135);
            llPW.setLayoutParams(lp);
        } else if (index == 2) {
            list = new ArrayList<String>();
            list.add("博士");
            list.add("研究生");
            list.add("本科");
            list.add("大专");
            list.add("高中");
            list.add("中学");
            list.add("小学及以下");
        } else if (index == 3) {
            list = new ArrayList<String>();
            list.add("计算机/互联网/通信");
            list.add("生产/工艺/制造");
            list.add("医疗/护理/制药");
            list.add("金融/银行/投资/保险");
            list.add("商业/服务业/个体经营");
            list.add("文化/广告/传媒");
            list.add("律师/法务");
            list.add("教育/培训");
            list.add("公务员/行政/事业单位");
            list.add("模特");
            list.add("空姐");
            list.add("学生");
            list.add("其他职业");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.textview, list);
        lvPW.setAdapter(adapter);
        lvPW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the same list the adapter shows, so the saved text is
                // exactly the row label.
                String info = list.get(position);
                if (index == 1) {
                    userInfo.setSex(info);
                } else if (index == 2) {
                    userInfo.setSchool(info);
                } else {
                    userInfo.setJob(info);
                }
                context.updateUserInfo(userInfo);
                // Alpha is restored here and again by the dismiss listener; both set it to 1.
                backgroundAlpha(1f);
                dismiss();
            }
        });
    }

    /**
     * The alpha applies to the whole activity window through its attributes: 0 is fully
     * transparent and 1 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
