package com.gl;

/**
 * 发送给下位机消息状态编码
 */
public enum StateType {

    /**
     * 成功
     */
    OK,

    /**
     * 未知错误
     */
    FAILED,

    /**
     * 会话错误
     * 详细描述:
     * 客户端未登陆，返回错误,需要重新登录
     */
    SESSION_ERROR,

    /**
     * Home错误
     * 详细描述:
     * 当前家庭状态错误,不在当前家庭,需要重新选择家庭
     */
    HOME_ERROR,

    /**
     * 达到上限错误
     * 详细描述:
     * 返回错误,太多嗅探请求,已达到上限
     */
    FULL_ERROR,

    /**
     * 超时错误
     * 详细描述:
     * 执行超时
     */
    TIMEOUT_ERROR,

    /**
     * 重复操作错误
     * 详细描述:
     * 客户端重复发送同类消息请求,需要等待操作完成之后再发送下一个请求
     */
    REPEAT_ERROR,

    /**
     * 无法执行错误
     * 详细描述:
     * 执行失败,无网络或主机故障,无法执行这条请求
     */
    RUNNING_ERROR,

    /**
     * 内部错误
     * 详细描述:
     * 内部逻辑错误
     */
    INTERNET_ERROR,

    /**
     * 自定义错误
     * 详细描述:
     * 可通过描述知晓详细错误原因
     */
    CUSTOM_ERROR,

    /**
     * 电子围栏内不允许请求
     * 详细描述:
     * 电子围栏内不允许请求
     */
    LOCATION_ERROR,

    /**
     * 密码错误
     */
    PASSWORD_ERROR,

    /**
     * 密码未设置错误
     */
    PASSWORD_NO_SET,

    /**
     * 存在相同密码错误
     */
    PASSWORD_REPEAT,

    /**
     * 设备未连接错误
     */
    NO_CONNECT_ERROR,

    /**
     * 无秘钥错误
     */
    NO_KEY_ERROR,

    /**
     * 固件ID号错误
     */
    FILEID_ERROR

}
