/*
 * Base of the API classes, holding the shared context and the one-time SDK start-up.
 * initHomeMateSDK replaces the context with the application context, then opens the socket,
 * database and report managers and configures image caching. Subclasses read the context at call
 * time. Debug mode and the background service start are also set here.
 */
package com.zenlavex.homemate.api;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.log.LogcatHelper;
import com.zenlavex.homemate.dao.BaseDao;
import com.zenlavex.homemate.data.Conf;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.model.OOReportManager;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.HMImageUtil;
import com.zenlavex.homemate.util.MyLogger;

import java.io.IOException;

/**API基类**/
public class ZenlavexApi {

    /**
     * Initialized at class load from ViHomeApplication.getContext and overwritten by
     * initHomeMateSDK; PushApi declares its own field instead of using this one.
     */
    protected static Context context = ViHomeApplication.getContext();

    protected static String getUserName() {
        return UserCache.getCurrentUserName(context);
    }

    /**
     * 初始化SDK
     */
    public static void initHomeMateSDK(Application application) {
        if (application == null) {
            throw new NullPointerException("application is null.");
        }
        // Both the application's static context and this field are set first, because the database
        // and report managers below are initialized with this context.
        ViHomeApplication.context = application.getApplicationContext();
        context = application.getApplicationContext();
        long start = System.currentTimeMillis();
        MyLogger.commLog().d();
        MinaSocket.initSocket();
        BaseDao.initDB(context);
        OOReportManager.getInstance(context).setContext(context);
        PropertyReport.getInstance(context);
        try {
            // Image cache setup needs read-storage permission; without it only an error is logged
            // and start-up continues.
            int result = application.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                HMImageUtil.setImageCacheConfig(context);
            } else {
                MyLogger.kLog().e("Cound not get read SDCard permission");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        // The start-up duration is logged in milliseconds.
        long delay = end - start;
        MyLogger.kLog().i("Cost " + delay + "ms");
    }

    public static void setDebugMode(boolean runningDebugMode, boolean collectLog) {
        // MODE_RELEASE is the inverse of the debug flag; log collection starts only when both
        // flags are true.
        Conf.MODE_RELEASE = !runningDebugMode;
        if (runningDebugMode && collectLog) {
            LogcatHelper logcatHelper = LogcatHelper.getInstance(context);
            logcatHelper.startCollect();
        }

    }

    public static void startVicenterService() {
        Intent intent = new Intent(context, ViCenterService.class);
        // These extras mark the service start as coming from the app, under the keys startApp and
        // intentSourcce.
        intent.putExtra("startApp", true);
        intent.putExtra("intentSourcce", "startApp");
        context.startService(intent);
    }
}
