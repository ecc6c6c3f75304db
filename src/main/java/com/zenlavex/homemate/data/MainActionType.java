/*
 * Int codes for actions handled by the main screen, numbered 1 to 12 with no gaps or repeats, so
 * each can be its own switch case label and a new action can take 13.
 */
package com.zenlavex.homemate.data;

public class MainActionType {


    /**
     * 初始化主界面的Tab
     */
    public static final int INIT_MAIN_TAB = 1;

    /**
     * 加载数据
     */
    public static final int LOAD_DATA = 2;

    /**
     * 退出app
     */
    public static final int EXIT_APP = 3;

    /**
     * 监听hub升级信息 之后刷新hub
     */
    public static final int HUB_UPGRADE = 4;

    /**
     * 进入start线程
     */
    public static final int LOCATION = 5;

    /**
     * 刷新数据
     */
    public static final int REFRESH_DATA = 6;

    /**
     * 刷新最新的信息中心数据
     */
    public static final int REFRESH_LATEST_MESSAGE_DATA = 7;

    /**
     * The int 8 is unrelated to IntentKey.EXIT_ACCOUNT, which is the text 'exitAccount'; the two
     * cannot stand in for each other.
     */
    public static final int EXIT_ACCOUNT = 8;

    public static final int SHOW_HOME_PROGRESS_VIEW = 9;

    public static final int HIDE_HOME_PROGRESS_VIEW = 10;

    public static final int LOGIN_FINISH = 11;

    public static final int FAMILY_CHANGED = 12;


}
