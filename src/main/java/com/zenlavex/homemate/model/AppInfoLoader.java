/*
 * Fetches app configuration from the backend with one GET request and copies each list in the
 * reply into the local database. getAppInfo builds the URL, queues a Volley request and returns at
 * once. The outcome arrives later through the listener set with setListener. On a reply with
 * errorCode 0, each list that is present is parsed by DataParser and written through its own DAO,
 * in a fixed order. Saving navigation tabs, product types or my-center entries also wipes the
 * image loader caches. The listener receives the server's code and message, or 1 when the request
 * fails, the body is null or parsing throws.
 */
package com.zenlavex.homemate.model;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.AppMyCenter;
import com.zenlavex.homemate.bo.AppMyCenterLanguage;
import com.zenlavex.homemate.bo.AppNaviTab;
import com.zenlavex.homemate.bo.AppNaviTabLanguage;
import com.zenlavex.homemate.bo.AppProductType;
import com.zenlavex.homemate.bo.AppProductTypeLanguage;
import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.bo.AppSettingLanguage;
import com.zenlavex.homemate.core.DataParser;
import com.zenlavex.homemate.dao.AppMyCenterDao;
import com.zenlavex.homemate.dao.AppMyCenterLanguageDao;
import com.zenlavex.homemate.dao.AppNaviTabDao;
import com.zenlavex.homemate.dao.AppNaviTabLanguageDao;
import com.zenlavex.homemate.dao.AppProductTypeDao;
import com.zenlavex.homemate.dao.AppProductTypeLanguageDao;
import com.zenlavex.homemate.dao.AppSettingDao;
import com.zenlavex.homemate.dao.AppSettingLanguageDao;
import com.zenlavex.homemate.http.RequestManager;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.PermissionUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求后台APP相关的信息的任务类
 * <p>
 * 这里的requestManage实质上对网络请求的管理类，真正的请求是由Volley框架实现的
 */

public class AppInfoLoader {
    /**
     * Read when the reply arrives, not when the request is queued, so setting or clearing it after
     * getAppInfo still affects that call. When it is null, the database writes still happen and
     * the result is dropped.
     */
    private AppInfoListener listener;

    public void setListener(AppInfoListener listener) {
        this.listener = listener;
    }

    /**
     * result is the server's errorCode, where 0 means the present lists were saved, or 1 for a
     * local failure. errorMessage is null for a null body and "" for a network error.
     */
    public interface AppInfoListener {
        void onResult(int result, String errorMessage);
    }

    /**
     * source and lastUpdateTime are concatenated into the query string as they are, with no URL
     * encoding, so source must already be query-safe.
     */
    public void getAppInfo(String source, long lastUpdateTime) {
        String url = "https://api.smarthome.example/getAppInfo?source=" + source + "&lastUpdateTime="
                + lastUpdateTime;
        MyLogger.commLog().d("strUrl="+url);
        // Passing null as the request body makes Volley send a GET.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Starts at 1 so that a null body is reported as a failure.
                        int errorCode = 1;
                        String errorMessage = null;
                        if (response != null) {
                            try {
                                // getInt and getString throw JSONException when the key is
                                // missing. That jumps to the catch, which forces 1 even if
                                // errorCode had already been read as 0.
                                errorCode = response.getInt("errorCode");
                                errorMessage = response.getString("errorMessage");
                                MyLogger.commLog().d("response="+response);
                                // A non-zero server code skips every write and is passed to the
                                // listener unchanged.
                                if (errorCode == 0) {
                                    // isNull is true both for an absent key and for an explicit
                                    // JSON null, so this code never touches the table of a list
                                    // the server leaves out.
                                    if (!response.isNull("appSettingInfoList")) {
                                        JSONArray array = response.getJSONArray("appSettingInfoList");
                                        List<AppSetting> appSettings = DataParser.parseAppSettings(array);
                                        // 将解析的数据保存到数据库
                                        new AppSettingDao().updateListData(appSettings);
                                    }
                                    // Lists are written in the order settings, navigation tabs,
                                    // product types and my-center, each followed by its language
                                    // table.
                                    if (!response.isNull("appSettingLanguageList")) {
                                        JSONArray array = response.getJSONArray("appSettingLanguageList");
                                        List<AppSettingLanguage> appSettingLanguages = DataParser.parseAppSettingLanguages(array);
                                        new AppSettingLanguageDao().updateListData(appSettingLanguages);
                                    }
                                    if (!response.isNull("appNaviTabList")) {
                                        JSONArray array = response.getJSONArray("appNaviTabList");
                                        List<AppNaviTab> results = DataParser.parseAppNaviTabs(array);
                                        new AppNaviTabDao().updateListData(results);
                                        /*清除图片缓存*/
                                        if (!CollectionUtils.isEmpty(results)) {
                                            // The caches are wiped only when the parsed list is
                                            // non-empty, the storage write permission is held and
                                            // ImageLoader reports isInited. That last check keeps
                                            // these calls away from an ImageLoader that was never
                                            // configured.
                                            if (PermissionUtil.appHadPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                if (ImageLoader.getInstance().isInited()) {
                                                    // The disk cache is cleared before the memory cache.
                                                    ImageLoader.getInstance().clearDiskCache();
                                                    ImageLoader.getInstance().clearMemoryCache();
                                                }
                                            }
                                        }
                                    }
                                    if (!response.isNull("appNaviTabLanguageList")) {
                                        JSONArray array = response.getJSONArray("appNaviTabLanguageList");
                                        List<AppNaviTabLanguage> appNaviTabLanguages = DataParser.parseAppNaviTabLanguages(array);
                                        new AppNaviTabLanguageDao().updateListData(appNaviTabLanguages);
                                    }
                                    if (!response.isNull("appProductTypeList")) {
                                        JSONArray array = response.getJSONArray("appProductTypeList");
                                        List<AppProductType> results = DataParser.parseAppProductTypes(array);
                                        new AppProductTypeDao().updateListData(results);
                                        /*清除图片缓存*/
                                        if (!CollectionUtils.isEmpty(results)) {
                                            // This is the same wipe as for navigation tabs. When
                                            // several of these lists come in one reply, the caches
                                            // are simply cleared again.
                                            if (PermissionUtil.appHadPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                if (ImageLoader.getInstance().isInited()) {
                                                    ImageLoader.getInstance().clearDiskCache();
                                                    ImageLoader.getInstance().clearMemoryCache();
                                                }
                                            }
                                        }
                                    }
                                    if (!response.isNull("appProductTypeLanguageList")) {
                                        JSONArray array = response.getJSONArray("appProductTypeLanguageList");
                                        List<AppProductTypeLanguage> appProductTypeLanguages = DataParser.parseAppProductTypeLanguages(array);
                                        new AppProductTypeLanguageDao().updateListData(appProductTypeLanguages);
                                    }
                                    if (!response.isNull("appMyCenterList")) {
                                        // A JSONException part way through leaves the lists before
                                        // it saved and the later ones untouched, and the
                                        // listener is told of a failure (1).
                                        JSONArray array = response.getJSONArray("appMyCenterList");
                                        List<AppMyCenter> appMyCenters = DataParser.parseAppMyCenters(array);
                                        new AppMyCenterDao().updateListData(appMyCenters);
                                        /*清除图片缓存*/
                                        if (!CollectionUtils.isEmpty(appMyCenters)) {
                                            // The my-center wipe follows the same three
                                            // conditions, applied to appMyCenters.
                                            if (PermissionUtil.appHadPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                if (ImageLoader.getInstance().isInited()) {
                                                    ImageLoader.getInstance().clearDiskCache();
                                                    ImageLoader.getInstance().clearMemoryCache();
                                                }
                                            }
                                        }
                                    }
                                    if (!response.isNull("appMyCenterLanguageList")) {
                                        JSONArray array = response.getJSONArray("appMyCenterLanguageList");
                                        List<AppMyCenterLanguage> appMyCenterLanguages = DataParser.parseAppMyCenterLanguages(array);
                                        // This is the last write. Only after it does control reach
                                        // the listener call below.
                                        new AppMyCenterLanguageDao().updateListData(appMyCenterLanguages);
                                    }
                                }
                            } catch (JSONException e) {
                                // The message is left as it was. If getString had already
                                // succeeded, the listener gets the server's text together with
                                // code 1.
                                e.printStackTrace();
                                errorCode = 1;
                            }
                        } else {
                            // A null body still reaches the listener below, with code 1 and a null
                            // message.
                            MyLogger.kLog().e("response is null");
                        }
                        // This runs once per reply, after all database work, whether the work
                        // succeeded or not.
                        if (listener != null) {
                            listener.onResult(errorCode, errorMessage);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and network failures arrive here instead of in onResponse.
                MyLogger.commLog().e("error=" + error);
                if (listener != null) {
                    // Reports 1 with an empty message. A null body instead reports null.
                    listener.onResult(1, "");
                }
            }
        });
        // Uses a 10000 ms timeout, 0 retries and a backoff multiplier of 1.0. The request gets one
        // attempt and ends in onErrorResponse if no reply comes within about ten seconds.
        RetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // Queuing is the last step. getAppInfo returns here, and the outcome arrives only through
        // the callbacks above.
        RequestManager.getInstance(ViHomeApplication.getContext()).addToRequestQueue(jsonObjReq);
    }
}
