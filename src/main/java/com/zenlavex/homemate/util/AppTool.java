/*
 * Collects static helpers that read package, process and device details through the Android
 * framework, notify other parts of the app by EventBus events or broadcasts, and decide what to do
 * on return from the background. Service shutdown goes through stopService, which sets the shared
 * volatile flag that isStopService later reports, so the stop call must come before any check that
 * relies on that flag. The background checks read a start time in seconds from BackgroundTimePrefs
 * and compare it with the current time divided by 1000. getSerial is synchronized, so concurrent
 * callers draw serials and check them against the tracker one at a time.
 */
package com.zenlavex.homemate.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.core.serial.SerialTracker;
import com.zenlavex.homemate.dao.BaseDao;
import com.zenlavex.homemate.dao.DeviceDescBaseDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.model.heartbeat.UserLoginChecker;
import com.zenlavex.homemate.model.main.MainEvent;
import com.zenlavex.homemate.service.InfoPushService;
import com.zenlavex.homemate.service.MoonService;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.AppDataCache;
import com.zenlavex.homemate.sharedPreferences.BackgroundTimePrefs;
import com.zenlavex.homemate.sharedPreferences.ServerKeyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * 应用上下文处理类
 *
 */
public class AppTool {
    /**
     * Set to true by stopService and never reset in this class. It is volatile so that a service
     * thread calling isStopService sees a write made on another thread.
     */
    private static volatile boolean sServicesStopped;

    private static final String TAG = AppTool.class.getSimpleName();
    /**
     * Upper bound for random serials, equal to Integer.MAX_VALUE, so every drawn value fits the
     * int cast in getSerial.
     */
    private static final int MAX_SERIAL = 2147483647;//serial最大值

    /**
     * 退出结束程序（UI线程）
     *
     * @param context 上下文对象
     */
    public static void exitApp(Context context) {
        // Exiting here only stops the three background services through stopService, which also
        // sets the stopped flag.
        stopService(context);
    }

    /**
     * 双击退出函数(UI线程)
     *
     * @param context 上下文对象
     */
    public static void doubleClickExitApp(Context context) {
        MyLogger.commLog().d();
        if (context != null) {
            // Sends a broadcast on the viCenter_action action with a boolean extra.
            // getUserFamilyInfo uses the same action with a different extra key. A null context
            // sends nothing.
            Intent intent = new Intent("viCenter_action");
            intent.putExtra("doubleClickExitApp", true);
            BroadcastUtil.sendBroadcast(context, intent);
        }
    }

    /**
     * 获取本地版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {

        // Stays -1 when the package lookup fails. isUpdatedApp compares the cached login version
        // against this value.
        int version = -1;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            version = packageInfo.versionCode;
        }
        return version;
    }

    /**
     * 获取本地版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {

        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                packageInfo = manager.getPackageInfo(context.getPackageName(),
                        0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to an empty string when the lookup failed or no package manager was
        // available.
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * 获取当前应用名
     *
     * @param context
     * @return
     */
    public static String getApplicationName(Context context) {
        String applicationName;
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), 0);
            applicationName = (String) packageManager
                    .getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            // Any failure falls back to Constant.SOURCE. This includes a label that is not a
            // String and so fails the cast.
            applicationName = Constant.SOURCE;
        }
        return applicationName;
    }

    /**
     * 获取应用运行的当前进程名称
     *
     * @return 进程名称
     */
    public static String getProcessName() {
        try {
            // The /proc/<pid>/cmdline file holds the command line ended by NUL bytes. trim removes
            // those trailing NULs because it strips every character at or below U+0020.
            File file = new File("/proc/" + android.os.Process.myPid()
                    + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(
                    new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            // Null on any failure. This includes an empty file, where readLine returns null and
            // the trim call throws inside the try.
            return null;
        }
    }

    /**
     * <p>
     * 获取手机管理商
     * </p>
     *
     * @return 手机管理商
     */
    public static String getPhoneCompany() {
        return Build.MANUFACTURER;
    }

    /**
     * <p>
     * 获取序列号（避开近期使用过的serial）
     * </p>
     *
     * @return 序列号
     */
    public static synchronized long getSerial() {
        // The loop makes at most five draws. If all five hit recently sent serials, the last drawn
        // value is returned anyway. The loop body always runs, so the initial 0 is never returned.
        long serial = 0;
        SerialTracker tracker = SerialTracker.getInstance();
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(1);//防止重复
            } catch (InterruptedException e) {
                //ingore
            }
            // Math.random() lies in [0, 1), so the product plus one lies in [1, 2147483648) and
            // the int cast gives 1..2147483647. For example, 0.5 gives 1073741824.5, which
            // truncates to 1073741824.
            serial = (int) (Math.random() * MAX_SERIAL + 1);
            // A hit in the tracker is logged and triggers another draw. A miss ends the loop with
            // that value.
            if (tracker.hasSendSerial(serial)) {
                MyLogger.commLog().e("getSerial()-3min\u5185\u4f7f\u7528\u8fc7serial:" + serial);
            } else {
                break;
            }
        }
        return serial;
    }

    /**
     * The context argument is not used; the result is always Constant.SOURCE.
     */
    public static String getSource(Context context) {
        return Constant.SOURCE;
    }

    /**
     * <p>
     * 获取手机型号
     * </p>
     *
     * @return 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 单独抽取方法 方便测试 隐藏MainActivity中的加载进度
     */
    public static void hideHomeProgresView() {
        // Posts on the default EventBus, so subscribers react without holding a reference to the
        // activity.
        EventBus.getDefault().post(new MainEvent(10));
    }

    /**
     * 单独抽取方法 方便测试 显示MainActivity中的加载进度
     */
    public static void showHomeProgressView() {
        EventBus.getDefault().post(new MainEvent(9));
    }

    /**
     * 应用升级 安装。
     *
     * @param context
     * @param apkFile 已下载的应用安装包文件
     */
    public static void installApk(Context context, File apkFile) {
        // A missing file makes this a no-op. FLAG_ACTIVITY_NEW_TASK lets the installer screen
        // start from a non-activity context.
        if (apkFile.exists()) {
            String type = "application/vnd.android.package-archive";
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), type);
            context.startActivity(intent);
        }
    }

    /**
     * 判断应用app是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Every lookup failure, Errors included, is caught and reported as not installed.
        return packageInfo != null ? true : false;
    }

    /**
     * QQ是否已经安装
     *
     * @param context
     * @return
     */
    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 微信是否已经安装
     *
     * @param context
     * @return
     */
    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 新浪是否已经安装
     *
     * @param context
     * @return
     */
    public static boolean isSinaInstalled(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    /**
     * 判断指定Service是否已经运行
     *
     * @param context
     * @param serviceName service的classf名字
     * @return true：运行；false：没有运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // A null context or an empty name logs and returns false before the system service is
        // queried.
        if (context == null || TextUtils.isEmpty(serviceName)) {
            MyLogger.commLog().e("isServiceRunning()-context:" + context + ",serviceName:" + serviceName);
            return false;
        }
        android.app.ActivityManager activityList = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        List<android.app.ActivityManager.RunningServiceInfo> runningList = activityList
                .getRunningServices(Integer.MAX_VALUE);
        if (runningList == null) {
            return isRunning;
        }
        int size = runningList.size();
        try {
            for (int i = 0; i < size; i++) {
                if (runningList.get(i).service.getClassName().toString()
                        .equals(serviceName)) {
                    isRunning = true;
                    break;
                }
            }
            runningList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRunning;
    }

    /**
     * 回到手机桌面
     *
     * @param context
     */
    public static void goDesktop(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // A failure to launch the home screen is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否低内存
     *
     * @param context
     * @return
     */
    public static boolean isLowMemory(Context context) {
        try {
            android.app.ActivityManager mi = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager.MemoryInfo outInfo = new android.app.ActivityManager.MemoryInfo();
            mi.getMemoryInfo(outInfo);
            // Returns the system's lowMemory flag after it fills MemoryInfo. Any exception yields
            // false.
            return outInfo.lowMemory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭主service、推送service和MoonService
     *
     * @param context
     */
    public static void stopService(Context context) {
        if (context == null) {
            return;
        }
        // The flag is set before the services are stopped, so teardown code that calls
        // isStopService already sees true. A null context returns early without setting it.
        sServicesStopped = true;
        Intent service = new Intent(context, ViCenterService.class);
        context.stopService(service);
        service = new Intent(context, InfoPushService.class);
        context.stopService(service);
        service = new Intent(context, MoonService.class);
        context.stopService(service);
    }

    /**
     * Whether the SDK's services were stopped on purpose (stopService), so that they do not start
     * themselves again when destroyed.
     */
    public static boolean isStopService(Context context) {
        // The context is ignored; only the shared flag set by stopService is read.
        return sServicesStopped;
    }

    /**
     * 通知MainActivity页面跳转到登录页面。
     */
    public static void notifyMainToGoToLoginActivity() {
        MyLogger.kLog().d("Notice MainActivity go to LoginActivity");
        EventBus.getDefault().post(new MainEvent(true));
    }

    /**
     * 通知用户权限列表
     *
     * @param context
     */
    public static void getUserFamilyInfo(Context context) {
        if (context != null) {
            // Uses the same viCenter_action broadcast as doubleClickExitApp; the extra key tells
            // the two requests apart.
            Intent intent = new Intent("viCenter_action");
            intent.putExtra("getUserFamilyInfo", true);
            BroadcastUtil.sendBroadcast(context, intent);
            return;
        } else {
            MyLogger.kLog().w("context is null.");
        }
    }

    /**
     * 该应用版本是否是更新过的
     *
     * @param context 上下文
     * @return 是否是更新过的
     */
    public static boolean isUpdatedApp(Context context) {
        // A cached version below the installed versionCode counts as an update. A cache value of
        // -1 on first launch also counts: -1 < 12 gives true.
        int loginVersion = AppDataCache.getAppData(context);
        int versionCode = getAppVersionCode(context);
        return loginVersion < versionCode;
    }

    /**
     * 是否是用手机登录的
     *
     * @param value 用户登录类型
     * @return true手机登录，false邮箱登录
     */
    public static boolean isPk(String value) {
        return "pk".equals(value);
    }

    /**
     * 是否是用手机登录：0和86表示手机登录
     *
     * @param accountType
     * @return
     */
    public static boolean isPkByCmd(int accountType) {
        // Codes 0 and 86 both count as phone login; any other code does not.
        return accountType == 0
                || 86 == accountType;
    }

    /**
     * 判断用户输入的授权码是否合法
     *
     * @param authCode 授权码
     * @return 是否合法
     */
    public static boolean isAuthCodeOk(String authCode) {
        MyLogger.commLog().d("isAuthCodeOk authCode length:" + (authCode == null ? 0 : authCode.length()));
        // Checks only that the code is non-empty and exactly 4 characters long, not which
        // characters it has. A null code logs a length of 0.
        return !StringUtil.isEmpty(authCode) && authCode.length() == 4;
    }

    /**
     * 这个App安装之后是否第一次运行
     *
     * @param context
     * @return ture首次运行，false上次已运行
     */
    public static boolean isFirstLaunchApp(Context context) {
        // A cached value of exactly -1 is treated as first launch.
        return AppDataCache.getAppData(context) == -1;
    }

    /**
     * 检测指定的Activity是否在前台运行
     *
     * @param context
     * @param tagetActivityClassName Activity类名
     * @return true前台运行
     */
    public static boolean isForeground(Context context,
                                       String tagetActivityClassName) {
        if (context == null || TextUtils.isEmpty(tagetActivityClassName)) {
            return false;
        }

        android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<android.app.ActivityManager.RunningTaskInfo> runningTaskInfo = am
                .getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ComponentName componentName = runningTaskInfo.get(0).topActivity;
            String activityClassName = componentName.getClassName();
            MyLogger.commLog().d("isForeground() - " + "\u9876\u5c42\u7c7b\u540d\uff1a" + activityClassName + " \u5f53\u524d\u7c7b\u540d\uff1a" + tagetActivityClassName);
            return tagetActivityClassName.equals(activityClassName);
        }
        return false;
    }

    /**
     * 检测app在后台停留时间是否超过保活时长，从后台到前台时是否需要发心跳。
     *
     * @return true发心跳，false不发
     */
    public static boolean isHeartbeatWhenAppToForeground() {
        Context context = ViHomeApplication.getAppContext();
        long startBackgroundTime = BackgroundTimePrefs.getStartBackgroundTime(context);
        // Converted to seconds to match the stored start time. A stored value of 0 or less means
        // no background start was recorded, so the result is false. For example, a start of 1000
        // and a current time of 1400 give dTime 400, which exceeds the threshold, so the result is
        // true.
        long currentTime = System.currentTimeMillis() / 1000;
        if (startBackgroundTime > 0) {
            long dTime = currentTime - startBackgroundTime;
            MyLogger.commLog().d("isHeartbeatWhenAppToForeground()-dTime:" + dTime + "s" + ",bgTime:" + startBackgroundTime + "s");
            // The threshold is 300 seconds (5 minutes), because dTime is in seconds.
            if (dTime > 300L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测APP切到前台时是否需要进行登录操作（后台停留超过3分钟且用户检查通过，或后台停留不少于30分钟时返回true）
     *
     * @return true执行登录操作，false不执行
     */
    public static boolean isLoginWhenAppToForeground() {
        Context context = ViHomeApplication.getAppContext();
        long startBackgroundTime = BackgroundTimePrefs.getStartBackgroundTime(context);
        long currentTime = System.currentTimeMillis() / 1000;
        if (startBackgroundTime > 0) {
            long dTime = currentTime - startBackgroundTime;
            String userId = UserCache.getCurrentUserId(context);
            MyLogger.commLog().d("app\u5728\u540e\u53f0\u505c\u7559\u65f6\u95f4:" + dTime + "s" + ",app\u4e0a\u4e00\u6b21\u56de\u5230\u540e\u53f0\u7684\u65f6\u95f4:" + startBackgroundTime
                    + "s,,userId:" + userId);

            // Login is needed when more than 180 s have passed and the current user's heartbeat
            // has expired, or when 1800 s or more have passed regardless. For example, 600 s away
            // needs the checker to report expiry, while 1800 s does not.
            if ((dTime > 180L && UserLoginChecker.isHeartbeatExpired(userId))
                    || dTime >= 1800L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测应用程序是否在前台.
     *
     * @return 是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        // A true answer from the app's own ActivityManager tracker is used directly. Only a false
        // answer leads to the slower scan of the system process list.
        boolean isAppOnForeground = ActivityManager.getInstance().isAppOnForeground();

        if (!isAppOnForeground) {
            long start = System.currentTimeMillis();
            try {
                android.app.ActivityManager activityManager = (android.app.ActivityManager) context
                        .getApplicationContext().getSystemService(
                                Context.ACTIVITY_SERVICE);
                String packageName = context.getApplicationContext()
                        .getPackageName();

                List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                        .getRunningAppProcesses();
                if (appProcesses != null) {
                    for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess != null
                                && !TextUtils.isEmpty(appProcess.processName)
                                && appProcess.processName.equals(packageName)) {
                            if (appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                    appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                isAppOnForeground = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            // The time spent on the fallback scan is logged in milliseconds.
            long dTime = System.currentTimeMillis() - start;
            MyLogger.kLog().d("Check app is on foreground cost time :"
                    + dTime + " ms");
        }
        MyLogger.kLog().d("App is on foreground :" + isAppOnForeground);
        return isAppOnForeground;
    }

    public static void clearAllData() {

    }

    public static void initApp(Context context) {
        Context application = context.getApplicationContext();
        // The databases are set up with the application context, which outlives any activity
        // passed in, before the cached server keys are cleared.
        BaseDao.initDB(application);
        DeviceDescBaseDao.initDB(application);
        MyLogger.kLog().w("Clear all key");
        ServerKeyCache.clearServerKeys(application);
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String uuidStr = uuid.toString();
        // Splitting the standard 36-character form on its four hyphens and rejoining the pieces
        // leaves a 32-character hex string.
        String[] idStr = uuidStr.split("-");
        StringBuffer sb = new StringBuffer();
        for (String tmp : idStr) {
            sb.append(tmp);
        }
        String id = sb.toString();
        return id;
    }

    public static String getCrc32(byte[] input) {
        if (input == null) {
            return null;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(input);
        long crc = crc32.getValue();
        // A CRC32 value fits in 32 bits, so its hex form has at most 8 digits. Shorter results are
        // left-padded with zeros: 0x1A2B becomes 00001A2B. A null input returns null before any
        // checksum is made.
        String crcStr = Long.toHexString(crc).toUpperCase();
        final int length = 8;
        int strLength = crcStr.length();
        StringBuffer sb = new StringBuffer();
        int diff = length - strLength;
        for (int i = 0; i < diff; i++) {
            sb.append("0");
        }
        sb.append(crcStr);
        return sb.toString();
    }

    public static int[] getScreenPixels(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        // The default display's metrics are read in pixels and returned as {width, height}.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）
        return new int[]{width, height};
    }
    /**
     * 判断锁屏状态，true是锁屏
     *
     * @param context
     * @return
     */
    public static boolean isScreenOff(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            // Reports keyguard restricted input mode, which is true while the lock screen is
            // shown. A missing keyguard service gives false.
            return km.inKeyguardRestrictedInputMode();
        } else {
            return false;
        }
    }

}
