/*
 * Lists the request names the platform layer can issue, as bare enum constants with no fields,
 * constructor or methods. Each constant carries only what Java gives every enum value: its name(),
 * its ordinal() from declaration position, and lookup through valueOf, which needs the exact,
 * case-sensitive name. The comment headings group the constants but have no effect on behaviour. A
 * constant written with empty parentheses and one written without them compile to the same thing,
 * because there is no constructor that takes arguments.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * Ordinals start at zero and follow declaration order. Inserting, removing or reordering a
 * constant therefore changes the ordinal of every constant after it. Any code that stores or
 * compares ordinal() instead of name() would then see different values.
 */
public enum PlatformCmd {

    /** 校验验证码 */
    checkVerificationCode(),
    /** 用户注册前校验 */
    checkRegistV2(),
    /** 注册获取验证码 */
    registGetVerificationCode(),
    /** 注册 */
    regist(),
    /** 注册校验 */
    checkRegist(),
    /** 密码找回 */
    forgetPassword(),
    /** 校验密码找回 */
    checkForgetPassword(),
    /** 登录 */
    login(),
    /** 心跳包 */
    sendHearbit(),
    /** 登出 */
    logout(),
    /** 重新登录 */
    reLogin(),
    /** 修改密码 */
    modifyPassword(),
    /** 设置账号别名 */
    setAccountAlias(),
    /** 设置账号签名 */
    setAccountSign(),
    /** 设置账号头像 */
    setAccountPortrait(),
    /** 获取用户信息 */
    getUserInfo(),

    /** 分享设备 */
    shareDevice(),
    /** 获取设备分享列表 */
    getDeviceShareList(),
    /** 删除设备分享 */
    deleteDeviceShare(),

    /** 查询套餐服务列表 */
    getDeviceServicesList(),
    /** 套餐服务设置 */
    setDeviceService(),
    /** 设置和变更云存储套餐 */
    setCloudStoragePlan(),
    /** 查询过往云存储套餐服务列表 */
    getCloudStoragePlan(),

    /** 查询推送消息列表 */
    getPushMsgList(),
    /** 查询推送消息列表v2 */
    getPushMsgListV2(),
    /** 查询系统消息列表 */
    getSystemMsgList(),
    /** 设置推送消息已读 */
    setPushMsgRead(),

    /** 设置设备收藏 */
    setDeviceCollection(),
    /** 获取设备收藏列表 */
    getDeviceCollectionList(),
    /** 设备romVersion检测 */
    checkDeviceRomVersion(),


    /** 获取设备其他信息 */
    getDeviceOtherInfo(),
    /** 获取视频留存列表 */
    getVideoRecordList(),
    /** 获取该账号拥有的设备列表 */
    getDeviceList(),
    /** 公开账号的设备在线列表接口 */
    getPublicDeviceList(),
    /** 添加设备 */
    addDevice(),
    /** 设置设备别名 */
    setDeviceAlias(),
    /** 删除设备 */
    deleteDevice(),
    /** 设备添加状态检测 */
    getDeviceAddState(),

    /** 查询用户版本号 */
    getClientVersionInfo(),
    /** 系统消息设置已读 */
    setSystemMsgRead(),
    /** 系统消息已读(新) */
    systemMsgSetRead(),
    /** 获取设备信息列表 */
    getDeviceDetailInfo(),
    /** 获取设备支持功能信息 */
    getDeviceFeature(),
    /** 获取情景列表 */
    getSceneList(),
    /** 获取情景模式设置工作状态下的设备列表 */
    getSceneDeviceWorkState(),
    /** 设置特定类型情景模式下设备工作状态 */
    setSceneDeviceWorkState(),
    /** 场景模式切换 */
    switchScene(),

    /** 获取设备统计信息列表 */
    getDeviceStatisticalInfo(),
    /** 获取中心设备下子设备列表 */
    getCentralSubDeviceList(),
    /** 获取家辅宝设备设置信息 */
    getHomeLifeDeviceInfo(),
    /** 传感设备添加状态查询 */
    getSensorAddState(),
    /** 门铃action上报 */
    reportDoorBellAction(),
    /** 查询子设备推送消息 */
    getSensorDevicePushList(),
    /** 查询门铃追踪状态列表 */
    getDoorBellStateList(),
    /** 查询门铃最新的状态 */
    queryDeviceState(),

    /** 分页获取云录像列表 */
    getCloudRecordList(),
    /** 云录像点播的play_url */
    getCloudRecordPlayInfo(),
    /** 获取设备主机云录像状态信息 */
    getCloudState(),
    /** 获取云服务套餐列表 */
    getCloudServices(),
    /** 获取云服务套餐计费价格详情 */
    getCloudServicePrice(),
    /** 云服务订单查询 */
    getCloudServiceOrderList(),
    /** 查询云服务的当前使用的订单 */
    getCloudServiceCurrentOrder(),
    /** 获取更换云服务套餐价格 */
    getCloudServiceUpdatePrice(),
    /** 获取续费云服务套餐价格 */
    getCloudServiceRenewPrice(),
    /** 获取升级套餐价格 */
    getCloudServiceConversionPrice(),
    /** 创建云服务订单 */
    createCloudServiceOrder(),
    /** 删除云服务 */
    deleteCloudService(),
    /** 获取反馈单类型列表 */
    getFeedbackService(),
    /** 提交反馈单信息 */
    addFeedbackIssue(),
    /** 提交反馈单附件信息 */
    addFeedbackIssueAttachment(),

    /** 获取云服务套餐统计信息 */
    getStatisticalCloudInfo(),
    /** 获取套餐订单停服列表 */
    getUserOrderCloudList(),
    /** 获取用户云信息 */
    getUserCloudInfo(),
    /** 获取用户可兑换/可更新 的套餐信息 */
    getUserServicesPriceInfo(),
    /** 用户云套餐兑换 */
    swapUserServicesPrice(),
    /** 获取dana产品和服务列表信息 */
    getDanaServiceList(),
    /** 绑定服务到设备 */
    bindServiceToDevice(),
    /** 兑换云套餐和续费 */
    userOrderCloudAdd(),
    /** 获取用户云升级和更新信息 */
    userGetUpdateCloudInfo(),


    /** 获取国家列表 */
    getCountryCodes(),
    /** 获取当前国家代码 */
    getCurrentCountryCode(),

    /** 获取云存储列表 */
    getObjectsList(),
    /** 添加一条云存储信息 */
    objectAdd(),
    /** 修改云存储名字 */
    objectModify(),
    /** 删除云存储 */
    objectDel(),
    /** 上传云文件信息 */
    getUploadObjectInfo(),
    /** 下载云文件信息 */
    getDownLoadObjectInfo(),

    /** 查询安全信息 */
    securityGet(),
    /** 设置安全信息 */
    securitySet(),

    /** 创建家庭组 */
    createFamily(),
    /** 获取家庭组信息 */
    getFamilyInfo(),
    /** 修改家庭组昵称 */
    editFamilyName(),
    /** 删除家庭组 */
    deleteFamily(),
    /** 获取家庭组成员列表 */
    getFamilyMemberList(),
    /** 申请加入家庭组 */
    addFamilyMember(),
    /** 修改家庭组成员的昵称 */
    familyEditMember(),
    /** 从家庭组删除成员 */
    deleteFamilyMember(),
    /** 同意/拒绝成员加入家庭组 */
    confirmFamilyMember(),
    /** 设置家庭成员备注 */
    setMemberRemark(),
    /** 设置家庭成员状态 */
    setMemberStatus(),
    /** 退出家庭 */
    quiteFamily(),
    /** 用户根据所填条件查询家庭的信息 */
    searchFamily(),


    /** 批量获取用户信息 */
    getUserInfos(),
    /** 获取用户所有套餐 */
    userOrderCloudCheck(),
    /** 开通套餐接口 */
    setFreeService(),
    /** 获取设备兑换免费套餐时的详细信息 */
    userDeviceRecordList(),
    /** 获取用户可兑换的套餐信息 */
    getFreeService(),
    /** 获取所有设备服务器 */
    getDeviceServers(),
    /** 暂停用户状态 */
    setSuspend(),
    /** 获取家庭号下的所有设备列表 */
    getFamilyDeviceList(),
    /** 设备服务器上报的地址信息 */
    getLocation(),
    /** 用户获取cloudToken */
    getUserCloudToken(),
    /** 用户获取连接设备服务器的token */
    getUserDeviceCloudToken(),
    /** 付费Web服务器列表 */
    getPayWebServers(),
    /**创建家庭区域 */
    createHome(),
    /**移除家庭区域 */
    removeHome(),
    /**修改家庭区域信息 */
    setHome(),
    /**修改家庭区间信息 */
    setHomeArea(),
    /**创建家庭区域区间 */
    createHomeArea(),
    /**移除家庭区域区间 */
    removeHomeArea(),
    /**邀请某个普通用户加入家庭 */
    inviteHomeMember(),
    /**用户申请加入搜索到的家庭 */
    applyHomeMember(),
    /**处理加入家庭的邀请 */
    handleHomeInvitation(),
    /**处理加入家庭的申请 */
    handleHomeApplycation(),
    /**移除家庭设备 */
    removeHomeDevice(),
    /**修改家庭历史设备 */
    setHomeDevice(),
    /**添加家庭设备 */
    addHomeDevice(),
    /**搜索家庭 */
    searchHome(),
    /**获取家庭成员列表 */
    listHomeMember(),
    /**遍历家庭的区间信息 */
    listHomeArea(),
    /**用户获取家庭定位信息列表 */
    listHome(),
    /**退出家庭 */
    quiteHome(),
    /**设置家庭成员关注信息 */
    setMemRemark(),
    /**删除家庭成员，管理员删除家庭成员 */
    delHomeMember(),
    /**
     * From here on, most constants have no doc comment. Their exact spelling, such as userRegist
     * beside the earlier regist, is what name() returns and what valueOf must be given.
     * Near-identical names are separate constants.
     */
    userRegist(),
    verifyUserName(),
    userRegCheck(),
    getPushList(),
    getDevicePushList(),
    pushSetRead(),
    getSysPushList(),
    reportDoorBellState(),
    sysPushSetRead(),
    userDeviceAdd(),
    userDeviceEdit(),
    userDeviceDel(),
    /**
     * userSetLike and userGetLike at 308 form a set/get pair only by naming. Nothing in the enum
     * links them.
     */
    userSetLike(),
    myDeviceList(),
    houeseDeviceList(),
    myUnionHomeDeviceListResult(),
    getSubDeviceList(),
    userGetLike(),
    userDeviceDetailInfo(),
    /**
     * This is a separate constant from getDeviceFeature above; the two names differ only by the
     * trailing s. valueOf with one spelling never resolves to the other.
     */
    getDeviceFeatures(),
    deviceInfo(),
    getDeviceCmd(),
    deviceCheckIsAdded(),
    deviceRomCheck(),
    iotRunCmd(),
    getDeviceReportData(),
    /**
     * Most device-control entries below come in pairs: a control or set name, and an obtain name
     * for reading the same setting back. Each is still an independent constant, and adding one
     * half of a pair does not create the other.
     */
    controlTemperatureControllerSwitch(),
    obtainTemperatureControllerSwitch(),
    selectMode(),
    obtainMode(),
    timeFunction(),
    obtainTimeFunction(),
    controlWindSpeed(),
    obtainWindSpeed(),
    controlTemperature(),
    obtainTemperature(),
    controlScreenDisplay(),
    obtainScreenDisplay(),
    setTime(),
    obtainTime(),
    setTimeZone(),
    obtainTimeZone(),
    obtainPowerSituation(),
    obtainCurrentPower(),
    obtainPowerAvailableTime(),
    obtainWifiStrength(),
    obtainTotalPower(),
    obtainIndoorTemperature(),
    obtainOutdoorTemperature(),
    /**
     * obtainAirQuality is distinct from obtainSenserAirQuality further down. A lookup by name must
     * use the exact one the caller means.
     */
    obtainAirQuality(),
    obtainAirConditionPower(),
    checkMsgIsLinkRecord(),
    obtainConnectMode(),
    obtainSN(),
    obtainTimeSeason(),
    setTimeSeason(),
    controlTemperatureMode(),
    obtainTemperatureMode(),
    setLowProtectTemperature(),
    setHighProtectTemperature(),
    /**
     * customCmd sits in the same list as every other constant. Nothing in the enum marks it
     * differently.
     */
    customCmd(),
    controlLockMode(),
    obtainValveState(),
    obtainModeWorkState(),
    obtainFanState(),
    obtainLowProtectTemperature(),
    obtainHighProtectTemperature(),

    //门磁/红外
    ObtainLockModeResult(),
    /**
     * ObtainHumidity and the constant before it start with a capital letter, while their
     * neighbours do not. Because valueOf is case-sensitive, obtainHumidity would throw
     * IllegalArgumentException instead of resolving.
     */
    ObtainHumidity(),
    //温度计
    ControlTemperatureUnit(),
    /**
     * ObtainTemperatureUnit and ControlTemperatureUnit are both capitalised. Their spelling must
     * be kept as it is for name-based lookups to keep matching.
     */
    ObtainTemperatureUnit(),
    //情景模式
    controlSceneMode(),
    obtainSceneMode(),
    //智能灯泡
    ObtainSmartLightSwitch(),
    /**
     * The smart-light group is capitalised throughout, unlike the lowercase controlSceneMode and
     * obtainSceneMode pair just above it.
     */
    ControlSmartLightSwitch(),
    ObtainBrightness(),
    ControlBrightness(),
    ObtainColors(),
    ControlColors(),
    //ROM版本升级
    romUpdate(),
    //视频码流类型检测
    checkDeviceStreamType(),
    //设备配置
    getDeviceConfig(),
    /**
     * getDeviceConfig and setDeviceConfig are separate constants from the private-config pair
     * below. Choosing between them is up to the caller.
     */
    setDeviceConfig(),
    //隐私模式
    getPrivateDeviceConfig(),
    setPrivateDeviceConfig(),
    //窗帘
    obtainCurtainState(),
    controlCurtainState(),
    /**
     * controlMotorInit has no obtain counterpart, unlike the curtain-state pair above it.
     */
    controlMotorInit(),
    //自动模式 与温度模式的耦合
    controlAutoModeTemperature(),
    obtainAutoModeTemperature(),
    //获取验证码
    requestVerifyCodeForLogin,
    /**
     * This constant is written without parentheses. It behaves exactly like the parenthesised
     * constants around it.
     */
    checkVerifyCodeForLogin,
    loginWithDevAuth,
    /**
     * LoginWithTokenAuth begins with a capital L, while loginWithDevAuth above does not. A
     * name-based lookup must match each spelling exactly.
     */
    LoginWithTokenAuth,
    getAppManualUrl,
    //=======设备消息=======
    //请求设备消息概要
    getDevMsgAbstract(),
    //请求设备消息列表
    getDevMsgList(),
    //=======设备消息end=======
    //查询配网状态
    obtainMakePairState(),
    /**
     * controlMakePair pairs by name with obtainMakePairState above it.
     */
    controlMakePair(),
    //删除子设备
    deleteSubDevice(),
    //传感器的湿度和温度
    obtainSenserHumidity(),
    /**
     * The Senser spelling is part of these names as declared, so any caller building the name as a
     * string must use it too.
     */
    obtainSenserTemperature(),
    obtainSenserAirQuality(),
    //请求web端播放url
    getWebPlayUrl(),
    /**
     * The night-mode constants are declared without parentheses, in obtain/control pairs for the
     * mode, its time and its frequency.
     */
    obtainNightMode,
    controlNightMode,
    obtainNightModeTime,
    controlNightModeTime,
    obtainNightModeFrequency,
    controlNightModeFrequency,
    //请求设备数据点的累计
    getDeviceDataStatistics(),
    /**
     * obtainAlertMode and controlAlertMode are the last of the obtain/control pairs.
     */
    obtainAlertMode(),
    controlAlertMode(),
    /**多用户设备共享**/
    //获取授权用户信息列表
    getAuthUserInfoList,
    //管理员/设备所有者添加、修改、删除 用户共享设备
    handleUserDeviceShare,
    //普通用户获取/确认自己未处理的设备共享申请
    getUnHandledShares,
    /**系统通知消息**/
    //获取系统消息列表
    getSysMsgListV2(),
    //获取系统消息摘要
    getSysMsgAbstractV2(),
    //设置系统消息已读状态
    setSysMsgReadV2(),
    //设备服务器上报的地图位置信息
    setLocation,
    //删除系统消息
    DeleteSystemMsg,
    /**
     * getPushStatus and setPushStatus match the PushStatus enum in this package by name only. This
     * enum holds no reference to it.
     */
    getPushStatus,
    /**
     * This is the last constant, so its ordinal equals values().length - 1. Appending new
     * constants after it leaves every existing ordinal unchanged.
     */
    setPushStatus
}
