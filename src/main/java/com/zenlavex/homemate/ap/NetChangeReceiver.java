package com.zenlavex.homemate.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener of each change of the phone's network.
 */
public class NetChangeReceiver extends BroadcastReceiver {

    public interface NetChangedListener {
        void onNetChanged(NetworkInfo networkInfo);
    }

    private final Context context;
    private NetChangedListener listener;

    public NetChangeReceiver(Context context) {
        this.context = context;
    }

    public void register(NetChangedListener listener) {
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        listener = null;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (listener != null) {
            listener.onNetChanged(info);
        }
    }
}
