/*
 * Holds the endpoint URLs the app requests, as public static strings. Most are built by appending
 * a path to SERVLET_URL; others point at the shop, mall, parking and H5 page hosts, and a few are
 * built from host names in Configs. Constants ending in "?" or "=" expect the caller to append the
 * query text, while those ending at the path carry none. The final constants built only from
 * literals are compile-time constants, so Java inlines their values into calling classes, and
 * changing one means recompiling those classes too.
 */
package com.ra.elinker.base;

import com.ra.common.Configs;

/**
 * http常量类
 */

public class Http {

    /**
     * Base URL for images; it ends with a slash, so a relative file name can be appended directly.
     * It is a literal of its own, not derived from SERVLET_URL, so a host change must be made in
     * both.
     */
    public final static String FILE_URL = "http://www.community.example:8080/images/";

    /**
     * Base for most endpoints below, each being this string plus a path. The trailing slash must
     * stay, or every derived URL would join the folder and the path without a separator, for
     * example "hxcloudappcity/login.do".
     */
    public final static String SERVLET_URL = "http://www.community.example:8080/hxcloud/";


    /**
     * Not final and built from Configs.LIFE_HOST, so it is computed once when Http is initialized
     * and later changes to that host are not seen here, though code may reassign this field. It is
     * the only endpoint here on the hxLife path.
     */
    public static String GET_SHFWINFO = "http://" + Configs.LIFE_HOST + ":8080/hxLife/lifeNameList";

    /**
     * 注册
     */
    public final static String REGISTER = SERVLET_URL + "appcity/register.do";

    /**
     * 用微信申请加入该小区
     */
    public final static String WXREGISTER = SERVLET_URL + "appcity/wxregister.do";

    /**
     * 用微信登录
     */
    public final static String WXLOGIN = SERVLET_URL + "appcity/wxlogin.do?";


    /**
     * 登录
     */
    public final static String LOGIN = SERVLET_URL + "appcity/login.do";


    /**
     * 重置密码
     */
    public final static String RESETPWD = SERVLET_URL + "appcity/resetPassword.do";

    /**
     * 修改密码
     */
    public final static String EDITPASSWORD = SERVLET_URL + "appcity/editPassword.do";

    /**
     * 获取省份
     */
    public final static String GET_PROVINCE = SERVLET_URL + "appcity/province?";


    /**
     * 获取城市
     */
    public final static String GETCITY = SERVLET_URL + "appcity/getCity.do";

    /**
     * 获取区
     */
    public final static String GETCOMMUNITY = SERVLET_URL + "appcity/getCommunity.do?";

    /**
     * 获取栋
     */
    public final static String GETBLOCK = SERVLET_URL + "appcity/getBlock.do?";

    /**
     * 获取单元
     */
    public final static String GETUNIT = SERVLET_URL + "appcity/getUnit.do?";

    /**
     * 获取楼层
     */
    public final static String GETCELL = SERVLET_URL + "appcity/getCell.do?";

    /**
     * 查询待审核的人员
     */
    public final static String GETMYGUEST = SERVLET_URL + "appcity/getMyGuest.do?";

    /**
     * 已审核人员改为非活动状态
     */
    public final static String UPDATEGUESTSTATUS = SERVLET_URL + "appcity/updateGuestStatus.do?";

    /**
     * 查询绑定的添加的所有房屋
     */
    public final static String GETMYUNIT = SERVLET_URL + "appcity/getMyUnit.do?";

    /**
     * 查找房屋
     */
    public final static String FINDUNIT = SERVLET_URL + "appcity/findUnit.do?";

    /**
     * 查询联系电话
     */
    public final static String GETCONTACT = SERVLET_URL + "appcity/getContact.do?";

    /**
     * 查询物业报修
     */
    public final static String GETMYTROUBLE = SERVLET_URL + "appcity/getMyTrouble.do?";

    /**
     * 修改物业报修
     */
    public final static String EDITTROUBLE = SERVLET_URL + "appcity/editMyTrouble.do?";

    /**
     * 删除我的房屋
     */
    public final static String DELETEMYUNIT = SERVLET_URL + "appcity/deleteMyUnit.do?";

    /**
     * 获取门锁
     */
    public final static String GETLOCK = SERVLET_URL + "appcity/getLock.do?";

    /**
     * 装修登记申请
     */
    public final static String ADD_ZHUANGXIU = SERVLET_URL + "appcity/addZhuangxiu.do?";

    /**
     * 获取我的装修
     */
    public final static String GET_ZHUANGXIU_LIST = SERVLET_URL + "appcity/getMyZhuangxiu.do?";

    /**
     * 添加报修
     */
    public final static String ADDTROUBLE = SERVLET_URL + "appcity/addTrouble.do";

    /**
     * Belongs to the appcf folder rather than appcity, as do COMMENTBYNEIGH and AGREEBYNEIGH
     * further down; it ends in "?", so the caller appends the query text.
     */
    public final static String GETUFRIENDDATAS = SERVLET_URL + "appcf/getUfrienddatas.do?";

    /**
     * Same appcf resource family as GETUFRIENDDATAS, but it ends at the path, unlike its
     * "?"-terminated read counterpart above.
     */
    public final static String ADDUFRIENDDATAS = SERVLET_URL + "appcf/addUfrienddatas.do";

    /**
     * 打开门禁
     */
    public final static String OPENDOORACCESS = SERVLET_URL + "appcity/findAccess.do?";

    /**
     * Points at the separate shop host, not SERVLET_URL. The query string already holds a token
     * parameter and ends with "communityId=", so the caller appends only the community id value.
     */
    public final static String O2O_SHOP = "http://shop.example/onepointShop/O2O/OnepointShop?token=YOUR_TOKEN&communityId=";


    /**
     * 完善个人资料
     */
    public final static String UPDATEUSERINFO = SERVLET_URL + "appcity/perfectAppUser";

    /**
     * 获取物业公告
     */
    public final static String GETNOTICE = SERVLET_URL + "appcity/getNotice.do?";

    /**
     * 商圈 获取广告
     */
    public final static String SHANGQUAN_IMG_URL = "http://service.mall.example:8081/ofx/middleAd";

    /**
     * 自动升级
     */
    public final static String GETUPGRADE = SERVLET_URL + "appUpgrade/findUpdateInfo?";
    /**
     * Second upgrade lookup under the same appUpgrade folder as GETUPGRADE; both end in "?", so
     * the caller supplies the whole query.
     */
    public final static String GETUPGRADE_NEW = SERVLET_URL + "appUpgrade/findUpdateInfoToApp?";

    /**
     * 上传个人照片
     */
    public final static String ADDUSERHEADER = SERVLET_URL + "appcity/addUserHeader.do";

    /**
     * Ends at the path with no ".do" suffix and no "?", as do FACELIST, FACEADD and FACEDELETE;
     * any parameters must come in a request body or with a separator the caller adds.
     */
    public static final String BINDFACE = SERVLET_URL + "appcity/addFaceFile";

    /**
     * Listing endpoint in the same face resource family; like BINDFACE it carries no query
     * separator.
     */
    public static final String FACELIST = SERVLET_URL + "appcity/faceFileList";

    /**
     * 面部识别添加照片
     */
    public static final String FACEADD = SERVLET_URL + "appcity/addFaceIdentify";

    /**
     * 面部识别删除照片
     */
    public static final String FACEDELETE = SERVLET_URL + "appcity/deleteFace";

    /**
     * 人脸加入用户组
     */
    public static final String FACEBIND = SERVLET_URL + "appcity/addUserToGroup.do";

    /**
     * 绑定车辆
     */
    public final static String ADDCARAPPLY = SERVLET_URL + "appcity/addCarApply.do";


    /**
     * 获取车辆
     */
    public final static String GETMYCARAPPLY = SERVLET_URL + "appcity/getMyCarApply.do?";

    /**
     * 获取租赁房屋
     */
    public final static String GETMYLEASEHOUSE = SERVLET_URL + "appcity/getMyLeaseHouse.do?";

    /**
     * 获取商铺信息
     */
    public final static String GETALLLEASEHOUSE = SERVLET_URL + "appcity/getAllLeaseHouse.do?";

    /**
     * 商铺申请
     */
    public final static String ADDLEASEHOUSE = SERVLET_URL + "appcity/addLeaseHouse.do";

    /**
     * 温馨快报列表
     */
    public final static String GETADBYPOSITION = SERVLET_URL + "appcity/getAdByPosition.do?";

    /**
     * 访客邀请
     */
    public final static String ADDPOINT = SERVLET_URL + "appcity/addPoint.do?";

    /**
     * 信息反馈
     */
    public final static String ADDSUGGESTION = SERVLET_URL + "appcity/addSuggestion.do";


    /**
     * 认证
     */
    public final static String AUTHENTICATION = SERVLET_URL + "appcity/authentication.do";


    /**
     * 密码重置--用于邀请添加的访客
     */
    public final static String REDUCEGUESTPASSWORD = SERVLET_URL + "appcity/reduceGuestPassword.do";

    /**
     * 检测物业人员
     */
    public final static String IFWUYE = SERVLET_URL + "appcity/checkwuyeperson";


    /**
     * 打开门禁通过阿里云实现
     */
    public final static String OPENDOORBYAliyun = SERVLET_URL + "appcity/openDoorByAliyun.do?";


    /**
     * 打开门禁通过手机号
     */
    public final static String OPENDOORBYMOBILE = SERVLET_URL + "appcity/openDoorByMobile.do?";

    /**
     * 巡更
     */
    public static final String XUNGENGLIST = SERVLET_URL + "appcity/findPatrolList";

    /**
     * 巡更提交
     */
    public static final String UPLOADXUNGENG = SERVLET_URL + "appcity/savePatrolTaskFeedback";

    /**
     * 巡更查询
     */
    public static final String CHAXUNXUNGENG = SERVLET_URL + "appcity/findPatrolPoint";


    /**
     * 物联网扫描二维码添加设备
     */
    public static final String SAVEINDOORUNIT = SERVLET_URL + "appcity/saveIndoorUnit.do";

    /**
     * 我的设备
     */
    public static final String GETINDOORUNIT = SERVLET_URL + "appIndoorUnit/getIndoorUnit.do?";


    /**
     * 删除设备
     */
    public static final String DELETEINDOOR = SERVLET_URL + "appIndoorUnit/delIndoorUnit.do?";

    /**
     * sdk注册
     */
    public static final String MAC_REGISTER = SERVLET_URL + "appIndoorUnit/register.do";

    /**
     * 发送验证短信
     */
    public static final String MY_REGISTER = SERVLET_URL + "sendMsg/sendValidationMsg";

    /**
     * JPUSH推送注册
     */
    public static final String REGISTERJPUSH = SERVLET_URL + "appDevice/registerJPush.do?";

    /**
     * 获取device ID
     */
    public static final String GETET = SERVLET_URL + "appIndoorUnit/getEt.do?";

    /**
     * 获取那个device ID和密钥
     */
    public static final String GETETANDETKEY = SERVLET_URL + "appIndoorUnit/getEtAndEtKey.do?";

    /**
     * 如果已绑定后，是否可更改密码
     */
    public static final String CHECKSETMM = SERVLET_URL + "appIndoorUnit/checkSetMM.do?";

    /**
     * 更改密码
     */
    public static final String UPDATEINDOORUNITPASSWORD = SERVLET_URL + "appcity/updateIndoorUnitPassword.do";

    /**
     * 获取面板Cell信息
     */
    public static final String GETINDOORUNITCELL = SERVLET_URL + "appIndoorUnit/getIndoorUnitCell.do?";

    /**
     * 获取报警器信息
     */
    public static final String GETINDOORUNITCELLALARM = SERVLET_URL + "appIndoorUnit/getIndoorUnitCellAlarm.do?";

    /**
     * 获取情景信息
     */
    public static final String GETEXECELL = SERVLET_URL + "appIndoorUnit/getExeCell.do?";

    /**
     * 情景列表
     */
    public static final String GETSCENE = SERVLET_URL + "appIndoorUnit/getScene.do?";
    /**
     * 获取联动信息
     */
    public static final String GETLINKAGE = SERVLET_URL + "appIndoorUnit/getLinkage.do?";
    /**
     * 编辑情景模式
     */
    public static final String EDITINDOORUNITCELL = SERVLET_URL + "appIndoorUnit/editIndoorUnitCell.do?";
    /**
     * 编辑情景模式
     */
    public static final String EDITHOMESCENE = SERVLET_URL + "appIndoorUnit/editHomeScene.do?";
    /**
     * 保存为一键模式
     */
    public static final String ADDINDOORUNITCELL = SERVLET_URL + "appIndoorUnit/addIndoorUnitCell.do?";
    /**
     * 保存为自定义编辑模式
     */
    public static final String ADDSCENE = SERVLET_URL + "appIndoorUnit/addScene.do?";
    /**
     * 删除情景模式
     */
    public static final String DELINDOORUNITCELL = SERVLET_URL + "appIndoorUnit/delIndoorUnitCell.do?";
    /**
     * 编辑情景模式
     */
    public static final String EDITSCENE = SERVLET_URL + "appIndoorUnit/editScene.do?";
    /**
     * 删除情景模式
     */
    public static final String DELSCENE = SERVLET_URL + "appIndoorUnit/delScene.do?";
    /**
     * 添加区域信息
     */
    public static final String ADDAREA = SERVLET_URL + "appIndoorUnit/addArea.do?";
    /**
     * 获取区域信息
     */
    public static final String GETAREA = SERVLET_URL + "appIndoorUnit/getArea.do?";
    /**
     * 添加联动信息
     */
    public static final String ADDLINKAGE = SERVLET_URL + "appIndoorUnit/addLinkage.do";
    /**
     * 编辑联动信息
     */
    public static final String EDITLINKAGE = SERVLET_URL + "appIndoorUnit/editLinkage.do";
    /**
     * 删除联动信息
     */
    public static final String DELLINKAGE = SERVLET_URL + "appIndoorUnit/delLinkage.do?";
    /**
     * 添加开关信息
     */
    public static final String ADDCELLONOFF = SERVLET_URL + "appIndoorUnit/addCellOnOff.do";

    /**
     * 检测是否需要更改情景模式
     */
    public static final String CHECKSCENCE = SERVLET_URL + "appIndoorUnit/checkScence.do?";

    /**
     * App上传日志给服务器
     */
    public static final String APPLOGUPLOAD = SERVLET_URL + "appLog/addLog.do?";
    /**
     * 添加报警器信息
     */
    public static final String ADDINDOORUNITCELLALARM = SERVLET_URL + "appIndoorUnit/addIndoorUnitCellAlarm.do?";
    /**
     * 删除报警器信息
     */
    public static final String DELINDOORUNITCELLALARM = SERVLET_URL + "appIndoorUnit/delIndoorUnitCellAlarm.do?";
    /**
     * 修改免打扰时间
     */
    public static final String ADDNODISTURB = SERVLET_URL + "appcity/addMyNoDisturbTime.do?";

    /**
     * 查询免打扰时间设置
     */
    public static final String NODISTURBSTATUS = SERVLET_URL + "appcity/getMyNoDisturbTime.do?";
    /**
     * 获取优先店铺列表
     */
    public static final String PRIORITYSHOPLIST = SERVLET_URL + "appOto/priorityShopList.do?";
    /**
     * 获取店铺列表
     */
    public static final String SHOPLIST = SERVLET_URL + "appOto/shopList.do?";
    /**
     * 根据位置获取店铺列表
     */
    public static final String SHOPLISTBYPOS = SERVLET_URL + "appOto/getShopListByPosition.do?";
    /**
     * 获取店铺商品分类
     */
    public static final String GETSHOPPORDCATEGORY = SERVLET_URL + "appOto/getShopPordCategory.do?";
    /**
     * 通过店铺ID获取商品信息
     */
    public static final String GETPROD = SERVLET_URL + "appOto/getProd.do?";
    /**
     * 获取地址信息
     */
    public static final String GETADRRBYUSERID = SERVLET_URL + "appOto/getAdrrByUserId.do?";
    /**
     * 获取订单信息
     */
    public static final String GETORDERBYUSERID = SERVLET_URL + "appOto/getOrderByUserId.do?";
    /**
     * 修改订单状态
     */
    public static final String CANCELORDER = SERVLET_URL + "appOto/updateOrderState.do?";
    /**
     * 设置默认地址
     */
    public static final String UPDATERECEVIEADRR = SERVLET_URL + "appOto/updateRecevieAdrr.do";
    /**
     * 删除地址
     */
    public static final String DELETERECEVIEADRR = SERVLET_URL + "appOto/deleteRecevieAdrr.do?";
    /**
     * 添加地址
     */
    public static final String ADDRECEVIEADRR = SERVLET_URL + "appOto/addRecevieAdrr.do";
    /**
     * 邻里互助评论
     */
    public static final String COMMENTBYNEIGH = SERVLET_URL + "appcf/doComment.do";

    /**
     * 邻里互助是否点赞
     */
    public static final String AGREEBYNEIGH = SERVLET_URL + "appcf/doLike";

    /**
     * 查询物业建议
     */
    public final static String GETMYSUGGESTION = SERVLET_URL + "appcity/getMySuggestion.do?";

    /**
     * 产生新订单
     */
    public final static String ADDORDER = SERVLET_URL + "appPay/onePointWinXinPay.do";

    /**
     * 订单列表
     */
    public final static String GETORDERBY = "http://shop.example/onepointShop/onepoint/ordersList";


    /**
     * 智能家居 物业缴费列表
     */
    public final static String PAYMENT_LIST = SERVLET_URL + "appcity/getMyBill.do?";

    /**
     * 智能家居 物业缴费详情
     */
    public final static String PAYMENT_DETAIL = SERVLET_URL + "appcity/getMyBillDetail.do?";

    /**
     * 物业缴费微信支付
     */
    public final static String EAPPWINXINPAY = SERVLET_URL + "appBillPay/eAppWinXinPay.do";

    /**
     * 商城 获取优惠券
     */
    public final static String GET_COUPON = SERVLET_URL + "appstore/getUserCoupon?";

    /**
     * 二维码登录——获取登录密码
     */
    public final static String GET_ZXING_PASW = SERVLET_URL+"/appcity/scanQRCODE";


    /* 获取城市信息
     * */
    public final static String GET_CITYINFO = SERVLET_URL + "appcity/getCityInfo?";

    /* 获取城市信息中超链接
     * */
    public final static String H5_WPFX = "http://www.community.example:8080/dist/#/Release";//物品发现

    /**
     * All H5_ constants point at pages of one web app on the community host. The text after "#" is
     * a fragment, which a browser or WebView keeps on the client, so the server sees only "/dist/"
     * and the page itself resolves the route.
     */
    public final static String H5_ZXSQ = "http://www.community.example:8080/dist/#/Renovationlist";//住房装修申请

    /**
     * Same page host and "/dist/#/" prefix as the other H5_ entries; only the route after "#"
     * differs.
     */
    public final static String H5_BJFW = "http://www.community.example:8080/dist/#/movehouselist";//搬家服务

    public final static String H5_JZBJ = "http://www.community.example:8080/dist/#/housekeepinglist";//家政保洁

    /**
     * Like its neighbours, it is a literal rather than built from SERVLET_URL, so a host change
     * must be repeated in every H5_ entry.
     */
    public final static String H5_JYPX = "http://www.community.example:8080/dist/#/educationlist";//教育培训

    public final static String H5_GXFW = "http://www.community.example:8080/dist/#/drycleaninglist";//干洗服务

    public final static String H5_JDWX = "http://www.community.example:8080/dist/#/homerepairlist";//家电维修

    /**
     * Route names are kept exactly as written, mixed casing included, for example
     * "Publicwelfarelist" here against "homerepairlist" above.
     */
    public final static String H5_AXGY = "http://www.community.example:8080/dist/#/Publicwelfarelist";//爱心公益

    public final static String H5_YXJP = "http://www.community.example:8080/dist/#/boutiquelist  ";//优选精品
    public final static String H5_CWFW = "http://www.community.example:8080/dist/#/Petservicelist";//宠物服务

    /**
     * Last H5_ page route; like the others, it is a full URL ready to load as it stands, with no
     * query separator for appended parameters.
     */
    public final static String H5_WJDC = "http://www.community.example:8080/dist/#/Checkuplist";//问卷调查

    /**
     * 管理公司信息
     */
    public final static String GET_COMPANY_INFO = SERVLET_URL + "appcity/getOperInfo?";

    /**
     * 智能家居 根据二级分类查询生活服务
     */
    public final static String GET_RASHLIFESERVICE = SERVLET_URL + "appcity/getRashLifeService?";

    /**
     * 平安面部识别添加照片
     */
    public final static String FACEADD_PINGAN = SERVLET_URL + "appcity/addFace";

    /**
     * 平安面部识别删除照片
     */
    public final static String FACEDELETE_PINGAN = SERVLET_URL + "appcity/deletePeaceFace";
    /**
     * 平安面部识别照片信息列表
     */
    public final static String FACELIST_PINGAN = SERVLET_URL + "appcity/faceList";

    /**
     * 路灯管控 获取蓝牙设备
     */
    public static final String GETBLUETOOTHDEVICES = SERVLET_URL + "appcity/getBlueTooth";
    /**
     * 新路灯管控 获取蓝牙设备
     */
    public static final String NEW_BLUE_TOOTH = SERVLET_URL + "appcity/getNewBlueTooth";
    /**
     * Uses the "app/park" folder, the only endpoint here under that path, and has no "?" for
     * appended query text.
     */
    public static final String LOCKCAR = SERVLET_URL + "app/park/updateUsercar";

    /******************************商圈接口配置*************************************/

    //商圈商铺列表
    public static final String STORE_LIST = "http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/shop/storeList";
    /**
     * Holds exactly the same URL as STORE_LIST, so a change to one does not change the other. Both
     * are built from Configs.SHOP_HOST on port 7071 when Http is initialized.
     */
    public static final String NEW_BUSINESS = "http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/shop/storeList";
    /**
     * Same shop API host and port as the store list, under the mallOrders resource instead of
     * shop.
     */
    public static final String BUSINESS_INFO = "http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/mallOrders/messList";
    /**
     * Parking fee lookup on a host of its own, independent of every other base URL here.
     */
    public static final String QUERYFEE = "http://api.parking.example/HSHS/QueryFee";
    /**
     * Spells out the SERVLET_URL prefix literally instead of concatenating it, so moving
     * SERVLET_URL leaves this URL on the old host. The same holds for PAY_FOR_MY and GETORDERNUM.
     */
    public static final String TEMPPARKING = "http://www.community.example:8080/hxcloud/appPay/temporaryParkingPay";
    //读取一点币的url
    public static final String MY_WALLET = "http://shop.example/onepointShop/onepoint/myWallet?token=YOUR_TOKEN";
    /**
     * Wallet detail page on the shop host; like MY_WALLET it already carries its token in the
     * query, so any extra parameter must start with "&".
     */
    public static final String MY_WALLET_Detail = "http://shop.example/onepointShop/onepoint/myWalletdetail?token=YOUR_TOKEN";
    /**
     * Recharge payment goes to the hxcloud appPay folder, the same place as TEMPPARKING, while the
     * wallet pages around it live on the shop host.
     */
    public static final String PAY_FOR_MY = "http://www.community.example:8080/hxcloud/appPay/onepointRechargePay";
    //在一点币界面，充值以前登陆的应用生成每一个一点币用户与应用的对应数据
    public static final String PAY_FOR_MYWALLET = "http://shop.example/onepointShop/onepoint/addWallet?token=YOUR_TOKEN";
    //搜索
    public static final String BUSINESS_SEARCH = "http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/goods/searchGoodsAndShop";
    //首页商品推荐
    public static final String NEW_PRODUCT = " http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/recommend/recommendList";
    //首页分类
    public static final String NEW_DIVIDER = "http://" + Configs.SHOP_HOST + ":7071/onepointshop-api/api/classify/getClassifyByCommunity";
    //O2O首页
    public static final String REGISTERYINGSHI = "http://shop.example/onepointShop/O2O/RegisterVo?token=YOUR_TOKEN";

    /**
     * 订单
     */
    public final static String GETORDERNUM = "http://www.community.example:8080/hxcloud/appOto/addOrder.do";

    /**
     * Sits under the hxuser folder, the only endpoint here on that path, and carries no "?", so no
     * query text is appended to it directly.
     */
    public static final String MY_ClIENT_ID = SERVLET_URL + "hxuser/updateUserCid";
}
