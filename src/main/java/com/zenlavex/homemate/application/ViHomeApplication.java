/*
 * Application subclass that, on creation, stores itself as the shared instance and starts the SDK,
 * but only in the main process. It also offers static context accessors and an activity flag for
 * the rest of the app.
 */
package com.zenlavex.homemate.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.zenlavex.homemate.api.ZenlavexApi;
import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;

public class ViHomeApplication extends MultiDexApplication {

    private static ViHomeApplication sVihomeApplication;
    public static AppSetting sAppSetting;
    private boolean isActive = false;

    public static Context context;

    public static Context getAppContext() {
        MyLogger.kLog().d("app context:" + context);
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static ViHomeApplication getInstance() {
        if (sVihomeApplication == null) {
            return new ViHomeApplication();
        }
        return sVihomeApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLogger.kLog().i("Start HomeMate");
        // Extra processes of the same package also create an Application, so this check limits SDK
        // setup and the stored instance to the process whose name equals the package name.
        if (isHomeMateProcess()) {
            sVihomeApplication = this;
            ZenlavexApi.initHomeMateSDK(this);
        }
    }

    protected boolean isHomeMateProcess() {
        String processName = AppTool.getProcessName();
        // An empty or unknown process name counts as not main, so initialization is skipped.
        return !TextUtils.isEmpty(processName) && processName.equals(getPackageName());
    }
}
