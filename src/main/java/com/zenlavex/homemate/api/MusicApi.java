/*
 * Wraps a music speaker's cloud service for the app. Most methods are thin pass-throughs that
 * return the string produced by the shared MusicAppService. The device, song and login methods
 * instead post JSON commands to the server's API and report back through the listener interfaces
 * declared at the end of the class. Each reply is parsed with Gson, and its Cmd field is checked
 * against the expected command type. The Result value Success or Failed then chooses the callback.
 * Two flows chain requests: login fetches the server time before verifying the user, and adding a
 * speaker registers it on the server, unbinds the QR code locally and then binds the returned id.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.data.Constant;
import cn.alrevan.smarthomelib.app.api.AccountService;
import cn.alrevan.smarthomelib.app.api.DeviceInfoService;
import cn.alrevan.smarthomelib.app.api.MusicAppService;
import cn.alrevan.smarthomelib.app.api.impl.AccountServiceImpl;
import cn.alrevan.smarthomelib.app.api.impl.DeviceInfoServiceImpl;
import cn.alrevan.smarthomelib.app.api.impl.MusicAppServiceImpl;
import cn.alrevan.smarthomelib.app.comm.Cmd;
import cn.alrevan.smarthomelib.app.type.AppCommandType;
import cn.alrevan.smarthomelib.app.type.HopeCommandType;
import cn.alrevan.smarthomelib.app.uitls.HttpRequest;
import cn.alrevan.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zenlavex.homemate.constant.MusicConstant;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.model.DeviceBind;
import com.zenlavex.homemate.model.DeviceUnbind;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.DeleteDeviceRequest;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicApi {

    /**
     * Builds the JSON bodies for the add-device, delete-device and list-devices requests that this
     * class posts.
     */
    public static DeviceInfoService deviceInfoService = new DeviceInfoServiceImpl();
    /**
     * Supplies the server-time body and the external-user verification body, which
     * loginMusicServer and verifyUser post in that order.
     */
    public static AccountService accountService = new AccountServiceImpl();
    /**
     * Backs every playback, volume and playlist method below, and its string results are returned
     * to the caller unchanged; this class makes no network call of its own for them.
     */
    public static MusicAppService musicAppService = new MusicAppServiceImpl();

    /***
     * 音量减少
     *
     * @param token
     * @param uid
     */
    public static String MusicVolumeDec(String token, String uid) {
        // Returns the service's string directly; no listener or server reply is involved, and the
        // same holds for the other pass-through methods.
        return musicAppService.MusicVolumeDec(token, uid);
    }

    /***
     * 查询指定的歌单中的所有音频
     *
     * @param token
     * @param uid
     * @param listName
     */
    public static String QuerySongsinlist(String token, String uid, String listName) {
        return musicAppService.QuerySongsinlist(token, uid, listName);
    }

    /***
     * 在指定歌单中中添加音频
     *
     * @param token
     * @param uid
     * @param list
     * @param listName
     */
    public static String addMusic(String token, String uid, ArrayList list, String listName) {
        // The list is forwarded as a raw ArrayList without any check or copy here.
        return musicAppService.addMusic(token, uid, list, listName);
    }

    /***
     * 绑定设备 获取id  ---> 添加设备        -----> 绑定上位音箱
     *
     * @param uid
     * @param qrcode
     */
    public static void bindBackgroundMusic(String uid, final String qrcode, final AddHopeMusciListener addHopeMusciListener) {
        // First step: registers the QR code on the server through bindDevice. Only its success
        // callback moves on to the local unbind and bind in startBind, and any failure text goes
        // to addDeviceFail unchanged.
        bindDevice(uid, qrcode, new BindHopeMusicListener() {
            @Override
            public void bindDeviceSuccess(String hopeUid) {
                // hopeUid is the server's DeviceId, which also arrives here when the server
                // answers Failed with SelfAdd set to true.
                startBind(qrcode, hopeUid, addHopeMusciListener);
            }

            @Override
            public void bindDeviceFail(String fail) {
                addHopeMusciListener.addDeviceFail(fail);
            }
        });
    }

    /***
     * 创建音乐列表
     *
     * @param token
     * @param uid
     * @param listName
     */
    public static String createMusicList(String token, String uid, String listName) {
        return musicAppService.CreateMusicList(token, uid, listName);
    }

    /***
     * 从指定歌单中删除指定的音频
     *
     * @param token
     * @param uid
     * @param id
     * @param listName
     */
    public static String delMusic(String token, String uid, String id, String listName) {
        return musicAppService.delMusic(token, uid, id, listName);
    }

    /***
     * 删除列表里的歌单
     *
     * @param token
     * @param uid
     * @param listName
     */
    public static String deleteCustomMusicListName(String token, String uid, String listName) {
        return musicAppService.deleteCustomMusicListName(token, uid, listName);
    }

    /***
     * 删除设备
     *
     * @param userName
     * @param uid
     * @param deviceId
     */
    public static void deleteMusicDevice(final String userName, final String uid, final String deviceId, final DeleteHopeMusciListener listener) {
        // Builds the delete command from deviceId; the server reply then decides whether the home
        // server is also asked to drop the device.
        String jsonStr = deviceInfoService.getDeleteDeviceCmdDeviceId(deviceId);
        // Deletion has two stages: the remote server first, then the home server through
        // DeleteDeviceRequest, and only after the first stage reports Success. The listener hears
        // success only when both stages pass.
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", jsonStr, new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure reports the exception's message, not the handler's msg.
                listener.DeleteDeviceFail(error.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                MyLogger.wulog().i("ResponseInfo" + responseInfo.toString());
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonobj = jsonParser.parse(result).getAsJsonObject();
                String cmd = jsonobj.get("Cmd").getAsString();
                // Replies for any other command are ignored, and no callback fires.
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_DELETEDEVICE)) {
                    String status = jsonobj.get("Result").getAsString();
                    if (status.equals("Success")) {
                        DeleteDeviceRequest mDeleteDeviceRequest = new DeleteDeviceRequest(ZenlavexApi.context) {
                            @Override
                            public void onDeleteDeviceResult(String uid, long localRequestCode, int result) {
                                // A result of 0 from the home server means the second stage
                                // succeeded; any other value maps to a fixed failure message.
                                if (result == 0) {
                                    listener.DeleteDeviceSuccess("");

                                } else {
                                    listener.DeleteDeviceFail("delete device from home server fail!");
                                }
                            }
                        };
                        // Passes the caller's uid and userName captured from the outer method.
                        mDeleteDeviceRequest.deleteWifiDeviceOrGateway(uid, userName);
                    }
                    // A Result other than Success or Failed leaves the listener uncalled.
                    if (status.equals("Failed")) {
                        listener.DeleteDeviceFail("delete device from other server fail");
                    }

                }
            }
        });

    }

    /***
     * 获取musicList
     *
     * @param userName
     * @param token
     * @param pageIndex
     * @param pageSize
     */
    public static void getSong(final String userName, final String token, final String pageIndex, final String pageSize
            , final OnSongListListener songListListener) {
        // The first argument, named userName here, becomes the DeviceId of the song query that
        // querySongList builds.
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", querySongList(userName, token, pageIndex, pageSize), new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // On a transport failure the handler's msg text is reported.
                if (songListListener != null) {
                    songListListener.onSongListError(msg);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonobj = jsonParser.parse(result).getAsJsonObject();
                MyLogger.wulog().i("getSongList =" + jsonobj.toString());
                String cmd = jsonobj.get("Cmd").getAsString();
                // Only replies that echo the song-info command are handled.
                if (cmd.equals(HopeCommandType. HOPECOMMAND_TYPE_GETDEVICESONGINFOS)) {
                    String status = jsonobj.get("Result").getAsString();
                    if (status.equals("Success")) {
                        JsonElement data = jsonobj.get("Data");
                        // On Success the listener receives the Data object re-serialized as a JSON
                        // string; a missing Data field produces no callback.
                        if (data != null) {
                            JsonObject jsonObject = data.getAsJsonObject();
                            if (songListListener != null && jsonObject != null) {
                                songListListener.onSongListSuccess(jsonObject.toString());
                            }
                        }
                    } else if (status.equals("Failed")) {
                        // On Failed the error text comes from Data.Message; if Message is absent
                        // the listener is not called.
                        JsonObject asJsonObject = jsonobj.get("Data").getAsJsonObject();
                        JsonElement message = asJsonObject.get("Message");
                        if (message != null) {
                            String error = message.getAsString();
                            if (songListListener != null) {
                                songListListener.onSongListError(error);
                            }
                        }
                    }

                }
            }
        });
    }

    /***
     * 判断服务器上是否有该音箱
     *
     * @param qrcode
     */
    public static void judgeIsHaveDevice(final String qrcode, final JudgeIsHaveListener listener) {
        // An empty qrcode or a null listener ends the call silently before any request is sent, so
        // the caller gets no callback in those cases.
        if (StringUtil.isEmpty(qrcode)) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Lists devices with the arguments 1 and 10; the qrcode is looked up only among the
        // devices this one reply returns.
        String jsonStr = deviceInfoService.getDevices(1, 10);
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", jsonStr, new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.error(msg);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonobj = jsonParser.parse(result).getAsJsonObject();
                MyLogger.wulog().i("rootJson" + jsonobj.toString());
                String cmd = jsonobj.get("Cmd").getAsString();
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_GETDEVICES)) {
                    String status = jsonobj.get("Result").getAsString();
                    JsonElement asJsonObject = jsonobj.get("Data");
                    if (status.equals("Success")) {
                        if (asJsonObject != null) {
                            JsonObject obj = asJsonObject.getAsJsonObject();
                            JsonElement DeviceList = obj.get("DeviceList");
                            if (DeviceList != null) {
                                JsonArray deviceArr = DeviceList.getAsJsonArray();
                                int length = deviceArr.size();
                                boolean isHave = false;
                                // Compares each device's Id with qrcode and stops at the first
                                // match. For example, ids A, B and C searched for B set isHave
                                // after two iterations.
                                for (int i = 0; i < length; i++) {
                                    JsonObject deviceJB = (JsonObject) deviceArr.get(i);
                                    String queryQrcode = deviceJB.get("Id").getAsString();
                                    if (queryQrcode.equals(qrcode)) {
                                        isHave = true;
                                        break;
                                    }
                                }
                                // isHave is reported even when the list is empty, and the value is
                                // then false.
                                if (listener != null) {
                                    listener.isHave(isHave);
                                }
                            }
                        }
                    }
                    if (status.equals("Failed") && asJsonObject != null) {
                        JsonObject obj = asJsonObject.getAsJsonObject();
                        JsonElement messageElement = obj.get("Message");
                        String message = messageElement != null ? messageElement.getAsString() : "";
                        // The Code lookup sits in a try because a missing Code makes
                        // code.getAsString throw; the catch then falls back to checking the
                        // message text.
                        try {
                            JsonElement code = obj.get("Code");
                            // A code equal to the sixth entry of MusicConstant.ERROR_CODE is
                            // reported as the device not existing rather than as an error.
                            if (code.getAsString().equals(MusicConstant.ERROR_CODE[5]) && listener != null) {
                                listener.isHave(false);
                                return;
                            }
                        } catch (Exception e) {
                            // When Code is missing, this specific no-data message also means the
                            // device is absent.
                            if (message.equals("没有相应数据")) {
                                if (listener != null) {
                                    listener.isHave(false);
                                }
                                return;
                            }
                        }

                        // This permission message is reported as the fixed error string 1; every
                        // other message, including an empty one, is passed through as is.
                        if (message.equals("无权操作")) {
                            if (listener != null) {
                                listener.error("1");
                            }
                        } else if (listener != null) {
                            listener.error(message);
                        }

                    }

                }
            }
        });
    }

    /***
     * 登录到音箱的服务器
     *
     * @param userName
     * @param appKey
     * @param secret
     */
    public static void loginMusicServer(final String userName, final String appKey, final String secret, final LoginHopeServerListener loginHopeServerListener) {
        // Login is two requests in sequence: this one fetches the server time, and verifyUser then
        // signs in with that time. verifyUser is therefore never reached without a server time.
        String jsonStr = accountService.getServerTime();
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", jsonStr, new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (loginHopeServerListener != null) {
                    // A transport failure reports the exception's message.
                    loginHopeServerListener.loginFail(error.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonobj = jsonParser.parse(result).getAsJsonObject();
                String cmd = jsonobj.get("Cmd").getAsString();
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_GETSERVERTIME)) {
                    JsonElement asJsonObject = jsonobj.get("Data");
                    if (asJsonObject != null) {
                        // Time is read from Data; if Data is missing, the listener is not called
                        // at all.
                        String serverTime = asJsonObject.getAsJsonObject().get("Time").getAsString();
                        if (serverTime != null) {
                            // Before verification, the current family found through
                            // FamilyManage.getCurrentFamilyId must have a non-empty phone.
                            // Otherwise login fails with a fixed message and no second request is
                            // sent.
                            String phoneStr = FamilyDao.getInstance().getFamily(FamilyManage.getCurrentFamilyId()).getPhone();
                            if (!StringUtil.isEmpty(phoneStr)) {
                                verifyUser(userName, serverTime, appKey, secret, loginHopeServerListener);
                            } else {
                                if (loginHopeServerListener != null) {
                                    loginHopeServerListener.loginFail("phone is Empty");
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    /***
     * 切换音乐模式
     *
     * @param token
     * @param status
     * @param uid
     */
    public static String musicChageMode(String token, int status, String uid) {
        return musicAppService.musicChangeMode(token, status, uid);
    }

    /***
     * 改变音效
     *
     * @param token
     * @param status
     * @param uid
     */
    public static String musicChangeEffect(String token, int status, String uid) {
        return musicAppService.musicChangedEffect(token, status, uid);
    }

    /***
     * 改变音乐来源
     *
     * @param token
     * @param sourceId
     * @param uid
     */
    public static String musicChangeSource(String token, int sourceId, String uid) {
        return musicAppService.musicChangedSource(token, sourceId, uid);
    }

    /***
     * 播放音乐
     *
     * @param token
     * @param uid
     */
    public static String musicPlay(String token, String uid) {
        return musicAppService.musicPlay(token, uid);
    }

    /***
     * 播放扩展功能
     *
     * @param token
     * @param operation
     * @param uid
     */
    public static String musicPlayEx(String token, String operation, String uid) {
        // operation is a free-form string passed to the service as given.
        return musicAppService.musicPlayEx(token, operation, uid);
    }

    /***
     * 播放下一首
     *
     * @param token
     * @param uid
     */
    public static String musicPlayNext(String token, String uid) {
        return musicAppService.musicNext(token, uid);
    }

    /***
     * 暂停播放
     *
     * @param token
     * @param uid
     */
    public static String musicPlayPause(String token, String uid) {
        return musicAppService.musicPause(token, uid);
    }

    /***
     * 播放上一首
     *
     * @param token
     * @param uid
     */
    public static String musicPlayPre(String token, String uid) {
        return musicAppService.musicPrev(token, uid);
    }

    /***
     * 设置音乐播放进度
     *
     * @param token
     * @param progress
     * @param uid
     */
    public static String musicPlayProgress(String token, int progress, String uid) {
        // progress is forwarded as given; this method does no range check.
        return musicAppService.seekMusicPostion(token, progress, uid);
    }

    /***
     * 随机播放
     *
     * @param token
     * @param uid
     */
    public static String musicRandomPlay(String token, String uid) {
        return musicAppService.musicRandomPlay(token, uid);
    }

    /***
     * 设置音量
     *
     * @param token
     * @param volume
     * @param uid
     */
    public static String musicVolemeSet(String token, String volume, String uid) {
        // volume is a String here, unlike progress and status, and is forwarded without parsing.
        return musicAppService.musicVolumeSet(token, volume, uid);
    }

    /***
     * 增加音量
     *
     * @param token
     * @param uid
     */
    public static String musicVolumeInc(String token, String uid) {
        return musicAppService.musicVolumeInc(token, uid);
    }

    /***
     * 请求歌单列表
     *
     * @param token
     * @param uid
     */
    public static String queryMusiclists(String token, String uid) {
        return musicAppService.queryMusiclists(token, uid);
    }

    /**
     * 查询歌曲信息
     *
     * @param uid
     * @param token
     * @param pageIndex
     * @param pageSize
     */
    public static String querySongList(String uid, String token, String pageIndex, String pageSize) {
        // Builds the song query here rather than through the music service. It is a Cmd with the
        // song-info command type and a parameter map, which Gson serializes into the body that
        // getSong posts.
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType. HOPECOMMAND_TYPE_GETDEVICESONGINFOS);
        HashMap param = new HashMap();
        param.put("DeviceId", uid);
        param.put("Token", token);
        // The album, artist and song filters are always sent as empty strings, so only device,
        // token and paging vary between calls.
        param.put("AlbumName", "");
        param.put("ArtistName", "");
        param.put("SongName", "");
        // Page index and size stay strings, so Gson writes them as JSON strings, for example "1"
        // and "20", not as numbers.
        param.put("PageIndex", pageIndex);
        param.put("PageSize", pageSize);
        cmd.setData(param);
        System.out.println("获取音乐列表--DeviceId = " + uid + ", PageIndex = " + pageIndex + ", PageSize = " + pageSize);
        return gson.toJson(cmd);
    }

    /***
     * 绑定音箱设备
     *
     * @param qrcode
     * @param deviceId
     */
    private static void startBind(final String qrcode, final String deviceId, final AddHopeMusciListener addHopeMusciListener) {
        // The bind object is created first because the unbind callback below has to call it.
        final DeviceBind deviceBind = new DeviceBind() {

            @Override
            public void onBindResult(String uid, long localRequestCode, int result) {
                // stopBind is called on every result, before the listener is notified.
                stopBind();
                if (addHopeMusciListener != null) {
                    // Result 0 means the home server added the device, and the success callback
                    // receives the uid from the bind result.
                    if (result == 0) {
                        addHopeMusciListener.addDeviceSuccess(uid);
                    } else {
                        addHopeMusciListener.addDeviceFail("add device to home server fail");
                    }
                }
            }
        };
        DeviceUnbind unbind = new DeviceUnbind() {

            // The bind always follows the unbind callback; the unbind's result value is not
            // checked.
            @Override
            public void onUnbindResult(String uid, long localRequestCode, int result) {
                // 添加设备
                deviceBind.bindHopeMusic(ZenlavexApi.context, uid, deviceId);
            }
        };
        // Unbinding by qrcode starts the chain, and deviceId from the server is kept for the bind
        // step.
        unbind.unBind(ZenlavexApi.context, qrcode);
    }

    /**
     * 验证
     *
     * @param userName
     * @param serverTime
     * @param appKey
     * @param secretKey
     */
    private static void verifyUser(final String userName, String serverTime, String appKey, String secretKey, final LoginHopeServerListener loginHopeServerListener) {
        // serverTime comes from the first request in loginMusicServer and is combined with the app
        // key and secret to build the verification body.
        String jsonStr = accountService.verifyExternalUser(userName, appKey, secretKey, serverTime);
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", jsonStr, new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (loginHopeServerListener != null) {
                    loginHopeServerListener.loginFail(msg);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonobj = jsonParser.parse(result).getAsJsonObject();
                MyLogger.wulog().i("rootJson Result=" + jsonobj.get("Result"));
                String cmd = jsonobj.get("Cmd").getAsString();
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_VERIFYEXTERNALUSER)) {
                    String status = jsonobj.get("Result").getAsString();
                    JsonElement asJsonObject = jsonobj.get("Data");
                    if (status.equals("Success")) {
                        if (asJsonObject != null) {
                            JsonObject new_jsonObject = asJsonObject.getAsJsonObject();
                            String message = new_jsonObject.get("Message").getAsString();
                            // On Success the Token from Data is handed to loginSuccess; a missing
                            // Data field produces no callback.
                            String token = new_jsonObject.get("Token").getAsString();
                            if (loginHopeServerListener != null) {
                                loginHopeServerListener.loginSuccess(token);
                            }

                        }
                    }
                    if (status.equals("Failed")) {
                        if (asJsonObject != null) {
                            JsonObject jsonObject = asJsonObject.getAsJsonObject();
                            // On Failed the server's Data.Message becomes the loginFail text.
                            String error = jsonObject.get("Message").getAsString();
                            if (loginHopeServerListener != null) {
                                loginHopeServerListener.loginFail(error);
                            }
                        }
                    }

                }

            }
        });
    }

    /**
     * Registers the QR code as a device on the server and turns the reply into either a DeviceId
     * or a failure message for bindBackgroundMusic.
     */
    private static void bindDevice(String uid, String qrcode, final BindHopeMusicListener bindHopeMusicListener) {
        String jsonStr = deviceInfoService.addDevice(qrcode);
        HttpRequest.GetRequest().Post("http://" + Constant.SERVER_HOST + ":8088/api", jsonStr, new ResponseHandler() {
            @Override
            public void onFailure(HttpException error, String msg) {
                bindHopeMusicListener.bindDeviceFail(error.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                MyLogger.wulog().i("ResponseInfo" + responseInfo.toString());
                JsonParser jsonParser = new JsonParser();
                JsonObject obj = jsonParser.parse(result).getAsJsonObject();
                String cmd = obj.get("Cmd").getAsString();
                if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_ADDDEVICE)) {
                    String status = obj.get("Result").getAsString();
                    if (status.equals("Success")) {
                        JsonElement asJsonObject = obj.get("Data");
                        if (asJsonObject != null) {
                            JsonObject asObject = asJsonObject.getAsJsonObject();
                            // This DeviceId is what bindBackgroundMusic passes on to startBind.
                            JsonElement asJsonObject1 = asObject.get("DeviceId");
                            String deviceId = asJsonObject1.getAsString();
                            if (bindHopeMusicListener != null) {
                                if (deviceId != null) {
                                    bindHopeMusicListener.bindDeviceSuccess(deviceId);
                                } else {
                                    bindHopeMusicListener.bindDeviceFail("Bind failed");
                                }
                            }

                        }
                    }
                    if (status.equals("Failed")) {
                        if (bindHopeMusicListener != null) {
                            JsonElement asJsonObject = obj.get("Data");
                            if (asJsonObject != null) {
                                JsonObject asObject = asJsonObject.getAsJsonObject();
                                JsonElement message = asObject.get("Message");
                                String error = message.getAsString();
                                // A Failed reply with SelfAdd true is still treated as success,
                                // using the DeviceId it carries. SelfAdd false yields the
                                // bound-by-other-users message.
                                boolean selfAdd = asObject.get("SelfAdd").getAsBoolean();
                                if (selfAdd) {
                                    JsonElement deviceId1 = asObject.get("DeviceId");
                                    String deviceId = deviceId1.getAsString();
                                    bindHopeMusicListener.bindDeviceSuccess(deviceId);
                                } else {
                                    bindHopeMusicListener.bindDeviceFail("This device has been bound by other users, please unbind it and try again");
                                }

                            } else {
                                // A Failed reply without Data gives a generic failure.
                                bindHopeMusicListener.bindDeviceFail("Bind failed");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Callback for the server step of bindDevice; the success argument is the server's DeviceId.
     */
    public interface BindHopeMusicListener {
        /**
         * bindDeviceSuccess
         *
         * @param hundredHopeUid
         */
        void bindDeviceSuccess(String hundredHopeUid);

        /**
         * bindDeviceFail
         *
         * @param fail
         */
        void bindDeviceFail(String fail);
    }

    /***
     * 登录番号---------服务器 监听
     */
    public interface LoginHopeServerListener {
        /***
         *
         * @param token
         * 获取到token
         */
        void loginSuccess(String token);

        /**
         * 登陆失败
         *
         * @param fail
         */
        void loginFail(String fail);
    }

    /***
     * 添加设备---------服务器 监听
     */
    public interface AddHopeMusciListener {
        /***
         *
         * @param macOrUid
         * 获取到mac地址或者uid
         */
        void addDeviceSuccess(String macOrUid);

        /**
         * 添加失败
         *
         * @param fail
         */
        void addDeviceFail(String fail);
    }

    /***
     * 删除服务器设备
     * 回调
     */
    public interface DeleteHopeMusciListener {
        /***
         *
         * @param macOrUid
         * 获取到mac地址或者uid
         */
        void DeleteDeviceSuccess(String macOrUid);

        /**
         * 删除失败失败
         *
         * @param fail
         */
        void DeleteDeviceFail(String fail);
    }

    /***
     * 判断服务器上是否有该设备
     * 回调
     */
    public interface JudgeIsHaveListener {
        /**
         * 是否拥有
         *
         * @param isHave
         */
        void isHave(boolean isHave);

        /***
         *
         * @param error
         * 错误信息
         */
        void error(String error);
    }

    /***
     * 获取音乐列表
     * 回调
     */
    public interface OnSongListListener {
        /*** 获取歌曲列表成功*/
        void onSongListSuccess(String songList);

        /*** 获取歌曲列表失败*/
        void onSongListError(String error);
    }
}
