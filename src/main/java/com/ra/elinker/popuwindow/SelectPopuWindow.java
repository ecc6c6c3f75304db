/*
 * Shows a full-screen popup that lists one of several built-in icon sets and reports the icon the
 * user picks. The constructor initialises the shared ImageLoader, fades in the inflated layout and
 * shows the window centred on the parent, then builds the list; index, from 1 to 5, chooses the
 * set. Tapping a row passes its position and drawable id to the listener registered through
 * setOnImageListener, and closes the window. Each *Select array lists, position by position, the
 * _choose drawable matching its plain array, so one index picks both.
 */
package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ra.elinker.R;
import com.ra.elinker.adapter.SelectImageAdapter;

public class SelectPopuWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Icon set for index 1; it has six entries, so valid positions are 0 to 5.
     */
    public static int[] quyuPaths = { R.drawable.ciwo, R.drawable.ertong,
            R.drawable.guodao, R.drawable.keting, R.drawable.wc,
            R.drawable.zhuwo };
    public static int[] quyuPathsSelect = {R.drawable.ciwo_choose,R.drawable.ertong_choose,
            R.drawable.guodao_choose, R.drawable.keting_choose, R.drawable.wc_choose,
            R.drawable.zhuwo_choose};
    /**
     * Icon set for index 2, six entries.
     */
    public static int[] qingjingPaths = { R.drawable.eat, R.drawable.gohome,
            R.drawable.huike, R.drawable.leave_home, R.drawable.sleep,
            R.drawable.wuxiu };
    public static int[] qingjingPathsSelect = {R.drawable.eat_choose,R.drawable.gohome_choose,
            R.drawable.huike_choose, R.drawable.leave_home_choose, R.drawable.sleep_choose,
            R.drawable.wuxiu_choose};
    /**
     * Icon set for index 3, nineteen entries; shebeiPathsSelect has the same count.
     */
    public static int[] shebeiPaths = { R.drawable.bideng, R.drawable.cekai,
            R.drawable.chazuo, R.drawable.chuanghu, R.drawable.chuanglianguan,
            R.drawable.chuangliankai, R.drawable.dengdai, R.drawable.dengguang,
            R.drawable.dengnuan01, R.drawable.dengquankai,
            R.drawable.huanqishan, R.drawable.kongtiao,
            R.drawable.menkoudeng, R.drawable.pingkai, R.drawable.shuzhuangdeng,
            R.drawable.taideng, R.drawable.tv, R.drawable.wc_deng,
            R.drawable.zhudeng };
    public static int[] shebeiPathsSelect = {R.drawable.bideng_choose,R.drawable.cekai_choose,
            R.drawable.chazuo_choose, R.drawable.chuanghu_choose, R.drawable.chuanglianguan_choose,
            R.drawable.chuangliankai_choose, R.drawable.dengdai_choose, R.drawable.dengguang_choose,
            R.drawable.dengnuan01_choose, R.drawable.dengquankai_choose,
            R.drawable.huanqishan_choose, R.drawable.kongtiao_choose,
            R.drawable.menkoudeng_choose, R.drawable.pingkai_choose, R.drawable.shuzhuangdeng_choose,
            R.drawable.taideng_choose, R.drawable.tv_choose, R.drawable.wc_deng_choose,
            R.drawable.zhudeng_choose };
    /**
     * Icon set for index 4, holding a single drawable.
     */
    public static int[] liandongPaths = { R.drawable.tongyong, };
    /**
     * Icon set for index 5, ten entries.
     */
    public static int[] yaokongqiPaths = { R.drawable.co, R.drawable.fengshan,
            R.drawable.hongwaichuangan, R.drawable.jidinghe, R.drawable.jinjianniu,
            R.drawable.keranqiti, R.drawable.menci, R.drawable.music,
            R.drawable.wenshidu, R.drawable.yanwuchuangan };

    /**
     * Set in initView, and also read by the row listener, so the reported drawable id matches the
     * adapter's data.
     */
    private int[] paths = null;
    private LinearLayout popu_ll;
    ListView popu_content;
    private SelectImageAdapter selectImageAdapter;
    private int index;
    private Context context;

    public SelectPopuWindow(Activity context, View parent_v, int i) {
        this.index = i;
        this.context = context;
        // The shared ImageLoader instance gets a default configuration from this context before
        // any list rows are built.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(context));
        view = View.inflate(context, R.layout.select_image_layout, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(anim);
        view.setFocusableInTouchMode(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // initView runs after the window is shown; view is already the content view, so
        // findViewById finds its children.
        this.showAtLocation(parent_v, Gravity.CENTER, 0, 0);
        initView();

    }

    private View view;

    private void initView() {
        popu_ll = (LinearLayout) view.findViewById(R.id.popu_ll);
        popu_content = (ListView) view.findViewById(R.id.popu_content);
        popu_ll.setOnClickListener(this);
        // An index outside 1 to 5 leaves paths null when it reaches the adapter.
        switch (index) {
            case 1:
                paths = quyuPaths;
                break;
            case 2:
                paths = qingjingPaths;
                break;
            case 3:
                paths = shebeiPaths;
                break;
            case 4:
                paths = liandongPaths;
                break;
            case 5:
                paths = yaokongqiPaths;
                break;
        }
        selectImageAdapter = new SelectImageAdapter(context, paths);
        popu_content.setAdapter(selectImageAdapter);

        popu_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Without a registered listener, a tap does nothing and the window stays open.
                if (detailsListener != null) {
                    // For example, with index 2, a tap on row 4 reports position 4 and the fifth
                    // drawable of that set.
                    detailsListener.getNameImage(position,paths[position]);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Public, and assigned through setOnImageListener; it must be set before the user taps for a
     * choice to be reported.
     */
    public OnImageListener detailsListener;

    public interface OnImageListener {
        public void getNameImage(int position,int image);
    }

    public void setOnImageListener(OnImageListener detailsListener) {
        this.detailsListener = detailsListener;
    }

}
