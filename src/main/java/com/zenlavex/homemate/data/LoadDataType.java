/*
 * Int codes for kinds of data loading and refreshing: 1 to 3, then 5 to 10, all distinct with 4
 * unused, so each can be its own switch case label.
 */
package com.zenlavex.homemate.data;

public class LoadDataType {

    /**
     * 刷新所有数据
     */
    public static final int LOAD_ALL = 1;

    /**
     * 刷新所有设备的数据
     */
    public static final int LOAD_DEVICE_ALL_DATA = 2;

    /**
     * 服务器获取数据
     */
    public static final int LOAD_SERVER_DATAT = 3;
    /**
     * 刷新本地表数据
     */
    public static final int LOAD_TABLE_DATA = 5;

    /**
     * 刷新最新消息
     */
    public static final int REFRESH_LATEST_MESSAGE = 6;

    /**
     * 刷新消息Security
     */
    public static final int REFRESH_MESSAGE_SECURITY = 7;
    /**
     * 刷新安防Tab红点
     */
    public static final int REFRESH_SECURITY_TAB_RED = 8;

    /**
     * 刷新主机接线信息
     */
    public static final int REFRESH_HUB_UNBIND = 9;

  /**
   * Shares its name with MainActionType.LOAD_DATA, which is 2; the class qualifier decides the
   * number.
   */
  public static final int LOAD_DATA = 10;
}
