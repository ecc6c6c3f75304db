package com.zenlavex.searchgateway.mdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.util.HLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The mDNS half of the gateway search: browses the gateways' service through NsdManager for a
 * fixed time, reports each one found, then the whole list. Where the phone has no NsdManager the
 * search finishes at once with nothing found.
 */
public class MdnsSearch {
    private static final String TAG = MdnsSearch.class.getSimpleName();
    /**
     * The service type the gateways announce.
     */
    private static final String SERVICE_TYPE = "_hm._tcp.";
    private static final long SEARCH_TIME = 1500;

    public interface MdnsListener {
        void onMDNSFound(GatewayInfo gatewayInfo);

        void onMDNSFinish(List<GatewayInfo> gatewayInfos);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GatewayInfo> found = new ArrayList<>();
    private NsdManager nsdManager;
    private NsdManager.DiscoveryListener discoveryListener;
    private MdnsListener listener;

    public synchronized void start(Context context, MdnsListener mdnsListener) {
        stop();
        listener = mdnsListener;
        found.clear();
        try {
            nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        } catch (Exception e) {
            nsdManager = null;
        }
        if (nsdManager != null) {
            discoveryListener = new Discovery();
            try {
                nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
            } catch (Exception e) {
                HLogUtil.w(TAG, "start()-" + e);
                discoveryListener = null;
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, discoveryListener == null ? 0 : SEARCH_TIME);
    }

    public synchronized void stop() {
        handler.removeCallbacksAndMessages(null);
        if (nsdManager != null && discoveryListener != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (Exception e) {
                HLogUtil.w(TAG, "stop()-" + e);
            }
        }
        discoveryListener = null;
        listener = null;
    }

    private void finish() {
        MdnsListener l;
        List<GatewayInfo> list;
        synchronized (this) {
            l = listener;
            list = new ArrayList<>(found);
            stop();
        }
        if (l != null) {
            l.onMDNSFinish(list);
        }
    }

    private void resolved(NsdServiceInfo info) {
        GatewayInfo gatewayInfo = new GatewayInfo();
        gatewayInfo.uid = info.getServiceName();
        gatewayInfo.ip = info.getHost() == null ? null : info.getHost().getHostAddress();
        gatewayInfo.port = info.getPort();
        MdnsListener l;
        synchronized (this) {
            found.add(gatewayInfo);
            l = listener;
        }
        if (l != null) {
            l.onMDNSFound(gatewayInfo);
        }
    }

    private class Discovery implements NsdManager.DiscoveryListener {
        private final List<NsdServiceInfo> pending = new ArrayList<>();
        private boolean resolving;

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            HLogUtil.w(TAG, "onStartDiscoveryFailed()-" + errorCode);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            synchronized (this) {
                pending.add(serviceInfo);
                if (resolving) {
                    return;
                }
                resolving = true;
            }
            resolveNext();
        }

        private void resolveNext() {
            NsdServiceInfo next;
            synchronized (this) {
                if (pending.isEmpty()) {
                    resolving = false;
                    return;
                }
                next = pending.remove(0);
            }
            nsdManager.resolveService(next, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    resolveNext();
                }

                @Override
                public void onServiceResolved(NsdServiceInfo info) {
                    resolved(info);
                    resolveNext();
                }
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
        }
    }
}
