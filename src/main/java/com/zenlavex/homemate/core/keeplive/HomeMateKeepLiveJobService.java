/*
 * Runs as the periodic job that KeepLiveHelper schedules: each run tries to restart
 * ViCenterService and, only when that call reports no restart, tries MoonService, then reports the
 * work as finished.
 */
package com.zenlavex.homemate.core.keeplive;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.zenlavex.homemate.util.MyLogger;

public class HomeMateKeepLiveJobService extends JobService {

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.kLog().w("Job service destroy.");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        MyLogger.kLog().i("Job service started.");
        Context context = getApplicationContext();
        boolean success = KeepLiveHelper.restartViCenterService(context,HomeMateKeepLiveJobService.class.getSimpleName());
        if (!success) {
            KeepLiveHelper.restartMoonService(context,HomeMateKeepLiveJobService.class.getSimpleName());
        }
        // Returning false tells the system the work was done synchronously, so no jobFinished call
        // is expected.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        MyLogger.kLog().w("Job service stoped.");
        return false;
    }
}
