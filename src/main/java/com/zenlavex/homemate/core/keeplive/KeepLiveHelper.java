/*
 * Keeps the app's background services alive on API 21 and above through JobScheduler. scheduleJob
 * clears this app's existing jobs and registers HomeMateKeepLiveJobService as a periodic job. Each
 * run of that job calls restartViCenterService and, when it returns false, restartMoonService.
 * Both restart methods check whether their service is running and, if not, start it with the
 * caller's name in the "intentSourcce" extra. formatDuration only renders the scheduled interval
 * for the log.
 */
package com.zenlavex.homemate.core.keeplive;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zenlavex.homemate.service.MoonService;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;

/**
 *  android 21之后启动服务的
 */
public class KeepLiveHelper {

    /**
     * Splits a count of seconds into hours, minutes and seconds and drops leading zero units: 3725
     * gives "1h 2min 5sec", 125 gives "2min 5sec " and 45 gives "45sec ".
     */
    private static String formatDuration(int value) {
        int hours = value / 3600;
        int minutes = (value - hours * 3600) / 60;
        int sec = value % 60;
        String s;
        if (hours > 0) {
            s = hours + "h " + minutes + "min " + sec + "sec";
        } else {
            if (minutes > 0) {
                s = minutes + "min " + sec + "sec ";
            } else {
                s = value + "sec ";
            }
        }
        return s;
    }

    /**
     * Built-in scheduled task is supported when the Android API level is 21 or higher.
     */
    public static boolean isJobSchedulerSupported(){
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Schedule the background job.
     */
    public static boolean scheduleJob(Context context) {
        if (isJobSchedulerSupported()) {
            // Cancelling first leaves this app with a single keep-alive job even when scheduleJob
            // is called more than once.
            cancelJobs(context);
            try {
                JobScheduler js = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE));
                ComponentName jobService = new ComponentName(context.getPackageName(), HomeMateKeepLiveJobService.class.getName());
                // Job id 1 identifies the keep-alive job; any network type is accepted, and with
                // setPersisted(false) the job does not survive a reboot.
                JobInfo job = new JobInfo.Builder(1,jobService)
                        .setPeriodic(2 * 60 * 1000L) //Runs every 2 min.
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setRequiresCharging(false)
                        .setRequiresDeviceIdle(false) //The deivce is lock is ok.
                        .setPersisted(false)
                        .build();
                js.schedule(job);
                // Logs the interval the built JobInfo reports; for the requested 120000 ms that is
                // 120 s, shown as "2min 0sec ".
                String duration = formatDuration((int) job.getIntervalMillis() / 1000);
                MyLogger.kLog().i("Schedule job serivce.After " + duration);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returns true on supported devices even when scheduling threw, so the result reflects
            // only the API level.
            return true;
        }
        MyLogger.kLog().d("App don't support jobservice.");
        return false;
    }

    /**
     * Restart vicenterservice when abnormal detected.
     *
     * @return Whether starting the viservice is success.
     */
    public static boolean restartViCenterService(Context context, String source) {
        if(context == null || TextUtils.isEmpty(source)){
            return false;
        }

        if (!AppTool.isServiceRunning(context, ViCenterService.class.getName())) {
            MyLogger.debugLog().e("VicenterService is not working,restart it.");
            Intent service = new Intent(context, ViCenterService.class);
            service.putExtra("intentSourcce", source);//哪里启动的?
            context.startService(service);
            // True means a start was requested because the service was not running; the job
            // service then skips the MoonService check.
            return true;
        } else {
            MyLogger.debugLog().i("VicenterService is running...");
            return false;
        }
    }

    public static void cancelJobs(Context context) {
        if (isJobSchedulerSupported()){
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
        }
    }

    /**
     * Restart moonservice when abnormal detected.
     *
     * @return Whether starting the moonservice is success.
     */
    public static boolean restartMoonService(Context context, String source) {
        if(context == null || TextUtils.isEmpty(source)){
            return false;
        }
        if (!AppTool.isServiceRunning(context, MoonService.class.getName())) {
            MyLogger.debugLog().e("MoonService is not working,restart it.");
            try {
                Intent service = new Intent(context, MoonService.class);
                service.putExtra("intentSourcce", source);
                context.startService(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true even when startService threw, because the exception is only printed.
            return true;
        } else {
            MyLogger.debugLog().i("MoonService is running...");
            return false;
        }
    }
}
