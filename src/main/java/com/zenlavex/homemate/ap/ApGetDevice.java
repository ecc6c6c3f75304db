package com.zenlavex.homemate.ap;

import org.json.JSONObject;

/**
 * Connects to the device at its AP-mode address and asks who it is.
 */
public abstract class ApGetDevice extends ApRequest {

    /**
     * @param ip the device's address on its own hot-spot (the DHCP gateway)
     */
    public void getDevice(final String ip) {
        ApTcpClient.getInstance().addOnReceiveMessageListener(this);
        new Thread() {
            @Override
            public void run() {
                if (ApTcpClient.getInstance().connect(ip, ApConstant.AP_PORT)) {
                    send(ApConstant.CMD_DEVICE_INFO, new JSONObject());
                }
            }
        }.start();
    }

    @Override
    protected void onReply(int cmd, JSONObject json) {
        if (cmd == ApConstant.CMD_DEVICE_INFO) {
            onGetDevice(EntityDevice.fromJson(json));
        }
    }

    protected abstract void onGetDevice(EntityDevice device);
}
