/*
 * Sends an open-door payload to a peer over the UCSManager transparent-data channel and tells the
 * user the outcome with a Toast. sendtransopendoor hands the payload to sendTransData with a
 * listener whose callbacks write the static isSuccess flag, and the method then returns that flag.
 */
package com.ra.util;

import android.content.Context;
import android.widget.Toast;

import com.ra.elinker.base.HttpListener;
import com.yzxtcp.UCSManager;
import com.yzxtcp.listener.OnSendTransRequestListener;
import com.yzxtcp.tools.tcp.packet.common.UCSTransStock;

public class OpenDoorUtil implements HttpListener {
    /**
     * Shared by every call: it starts false, onSuccess sets it true and onError sets it false.
     */
    private static boolean isSuccess = false;

    public static boolean sendtransopendoor(final Context mContext,
                                            final String phone, final String data) {

        UCSManager.sendTransData(phone, new UCSTransStock() {
            @Override
            public String onTranslate() {
                // The caller's data string is the payload sent to phone; no image preview goes
                // with it.
                return data;
            }

            @Override
            public String onPreviewImgData() {
                return "";
            }
        }, new OnSendTransRequestListener() {
            @Override
            public void onSuccess(String msgid, String arg1) {
                Toast.makeText(mContext, "开门成功", Toast.LENGTH_SHORT).show();
                isSuccess = true;
            }

            @Override
            public void onError(int code, String msgid) {
                isSuccess = false;
                String msg = "开门失败";
                // Known error codes get their own message, and any other code, such as 10, keeps
                // the generic 开门失败 text; for example, code 9 shows 透传数据超过500字节.
                switch (code) {
                    case 1:
                        msg = "对方不在线";
                        break;
                    case 2:
                        msg = "消息不可达";
                        break;
                    case 3:
                        msg = "发送超时";
                        break;
                    case 4:
                        msg = "对方版本不支持";
                        break;
                    case 5:
                        msg = "上一条透传数据超时";
                        break;
                    case 6:
                        msg = "TCP已经断开";
                        break;
                    case 7:
                        msg = "发送数据为空";
                        break;
                    case 8:
                        msg = "加密Connect失败";
                        break;
                    case 9:
                        msg = "透传数据超过500字节";
                        break;
                    case 11:
                        msg = "接收方不存在";
                        break;
                    default:
                        break;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Returns whatever isSuccess holds at this point, which reflects only callbacks that have
        // already run.
        return isSuccess;
    }

    @Override
    public void OnResponse(String result, int reqId) {

    }

}
