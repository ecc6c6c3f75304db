/*
 * Starts server data loads and tells waiting callers when one finishes. load records the request's
 * serial as pending in the shared LoadedSerials, registers this object with LoadServer and starts
 * the load. When LoadServer reports completion, a broadcast goes out for every pending serial.
 */
package com.zenlavex.homemate.core.load;

import android.content.Context;
import android.content.Intent;

import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.load.loadserver.OnLoadServerListener;
import com.zenlavex.homemate.event.LoadEvent;
import com.zenlavex.homemate.util.BroadcastUtil;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.Iterator;
import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

public class LoadBroadcaster implements OnLoadServerListener {
    private Context context;

    public LoadBroadcaster(Context context) {
        this.context = context;
    }

    private void broadcastLoadEvent(String tableName, int resultCode) {
        synchronized (this) {
            // This is the live shared set, so serials added by other callers are notified too, and
            // nothing here removes them.
            ConcurrentHashSet<Long> serials = LoadedSerials.getInstance().getPendingSerials();
            if (CollectionUtils.isNotEmpty(serials)) {
                MyLogger.kLog().d("serials:" + serials);
                Iterator<Long> iterator = serials.iterator();
                long serial;
                while (iterator.hasNext()) {
                    serial = iterator.next();
                    LoadEvent event = new LoadEvent(tableName, serial, resultCode,null);
                    // Each receiver listens on its own action, e.g. serial 42 yields
                    // "LOADED_DATA42"; the load count travels as the event's result code.
                    String action = "LOADED_DATA" + serial;
                    Intent intent = new Intent(action);
                    intent.putExtra("LOAD_EVENT", event);
                    BroadcastUtil.sendBroadcast(context, intent);
                }
            }
        }
    }

    public void load(LoadParam loadParam) {
        if (loadParam != null) {
            // Serials of zero or below, including the default -1, are not tracked and get no
            // broadcast.
            if (loadParam.serial > 0) {
                LoadedSerials.getInstance().addPendingSerial(loadParam.serial);
            }
            LoadServer.getInstance(context).addOnLoadServerListener(this);
            LoadServer.getInstance(context).loadServer(loadParam);
        }
    }

    @Override
    public void onLoadServerFinish(List<String> tableNames, int loadCount) {
        // No matter which table name, it will notify.
        broadcastLoadEvent("", loadCount);
    }
}
