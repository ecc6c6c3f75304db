package com.zenlavex.homemate.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenlavex.homemate.api.listener.OnInfoPushListener;
import com.zenlavex.homemate.event.PullEvent;
import com.zenlavex.homemate.model.push.InfoPushManager;
import com.zenlavex.homemate.model.push.InfoPushManager2;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * Background service that feeds info-push messages to InfoPushManager2 and toggles push delivery
 * on login state; it is started, never bound.
 */
public class InfoPushService extends Service implements OnInfoPushListener {

    private Context context;// 上下文
    private InfoPushManager2 infoPushHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLogger.commLog().d();
        context = this;
    }


    @Override
    public void onDestroy() {
        // Unless AppTool reports a deliberate stop, the service starts itself again on
        // destruction, so only a requested stop unregisters from EventBus.
        if (AppTool.isStopService(this)) {
            MyLogger.commLog().e("InfoPushService has been stoped.");
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else {
            MyLogger.commLog().e("Restart InfoPushService.");
            super.startService(new Intent(this, InfoPushService.class));
        }
        super.onDestroy();
    }

    public final void onEventMainThread(PullEvent event) {
        MyLogger.commLog().d("PullEvent:" + event);
        int type = event.getType();
        // Only type 1 events change the enabled state; other pull types are logged and ignored.
        if (type == 1) {
            InfoPushManager2.getInstance(context).setEnabled(event.isLogined());
        }
    }

    @Override
    public void onInfoPush(InfoPushMsg infoPushMsg) {
        MyLogger.commLog().d("infoPushMsg:" + infoPushMsg);
        // infoPushHandler is set only in onStartCommand with a non-null intent, so a push arriving
        // before that would hit a null field.
        infoPushHandler.handlePushMsg(infoPushMsg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLogger.commLog().d("intent:" + intent);
        // A null intent skips listener and EventBus registration and returns the default start
        // mode instead of START_STICKY.
        if (intent == null) {
            //异常启动，直接返回，并将startId传递进去
            return super.onStartCommand(intent, flags, startId);
        }
        // Guarded because onStartCommand runs on every start and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InfoPushManager.getInstance(this).registerInfoPushListener(this);
        infoPushHandler = InfoPushManager2.getInstance(this);
        return START_STICKY;
    }
}
