package com.zenlavex.homemate.ap;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One AP-mode exchange with the device over ApTcpClient: sends a command and takes the replies of
 * that command.
 */
abstract class ApRequest implements ApTcpClient.OnTcpClientListener {
    private static final String TAG = ApRequest.class.getSimpleName();

    /**
     * Sends a command to the connected device, on a worker thread.
     */
    protected void send(final int cmd, final JSONObject body) {
        ApTcpClient.getInstance().addOnReceiveMessageListener(this);
        new Thread() {
            @Override
            public void run() {
                try {
                    body.put("cmd", cmd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                byte[] data = ApTcpClient.getSendMessage(body.toString(), ApConstant.AP_TERMINAL, ApConstant.AP_KEY);
                if (data == null) {
                    onSendFail();
                } else {
                    ApTcpClient.getInstance().send(data);
                }
            }
        }.start();
    }

    @Override
    public void onReceive(String message) {
        try {
            JSONObject json = new JSONObject(message.trim());
            onReply(json.optInt("cmd", -1), json);
        } catch (JSONException e) {
            Log.e(TAG, "onReceive()-" + e);
        }
    }

    protected abstract void onReply(int cmd, JSONObject json);
}
