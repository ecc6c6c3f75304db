package cn.alrevan.smarthomelib.app.api;

import cn.alrevan.smarthomelib.app.enity.ShareDevice;

/**
 * 设备信息相关服务接口
 */
public interface DeviceInfoService {
    /**
     * 分享设备消息查询
     * @param Token
     * @return
     */
    public String shareDeviceNotice(String Token);

    /**
     * 已分享设备用户查询
     * @param DeviceId
     * @param Token
     * @return
     */
    public String shareDeviceUsers(String DeviceId, String Token);
    /**
     * 取消分享设备
     * @param ShareDeviceId
     * @param Token
     * @return
     */
    public String cancelShare(String ShareDeviceId, String Token);

    /**
     * 接受分享设备邀请
     * @param ShareDeviceId
     * @param Accept
     * @param Token
     * @return
     */
    public String acceptShare(String ShareDeviceId, String Accept,
                              String Token);

    /**
     * 分享设备
     * @param enity
     * @return
     */
    public String shareDevice(ShareDevice enity);

    /**
     * 获取网关设备列表命令
     * @return
     */
    public String getDevicesByParentIds();

    /**
     * 删除设备命令
     * @param deviceId
     * @return
     */
    public String getDeleteDeviceCmdDeviceId(String deviceId);
    /**
     * 初始化设备命令
     * @param deviceId
     * @return
     */
    public String initState(String deviceId, String token);

    /**
     * 分页获取当前账号下设备列表
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public String getDevices(int pageIndex,int pageSize);
    /**
     * 添加设备
     *
     * @return
     */
    public String addDevice(String deviceGuid);
}
