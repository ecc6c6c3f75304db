/*
 * Maps a scanned QR code string to a device type. It pulls the numeric id after the ?id= marker
 * and looks that id up in the local QR code table. A null result means the string did not match or
 * no row was found.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.bo.QRCode;
import com.zenlavex.homemate.dao.QRCodeDao;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**扫描添加设备**/
public class ScanAddDeviceApi {
    /**
     * 由二维码的链接地址获取设备类型
     * @param qrcode 二维码解析的字符串
     * @return  设备类型
     */
    public static String getTypeByQrcode(String qrcode) {
        String type = null;
        // Only strings that contain both a fixed host marker and html?id= are parsed; anything
        // else returns null without a lookup.
        if (qrcode.contains("vendor.example") && qrcode.contains("html?id=")) {
            int index = qrcode.indexOf("?id=");
            int length = "?id=".length();
            // The id text is everything after the first ?id=; for example, a code ending in
            // html?id=42 gives 42.
            String temp = qrcode.substring(index + length);
            MyLogger.commLog().e("id=" + temp);
            int qrCodeNo = 0;
            if (StringUtil.isNumber(temp)) {
                qrCodeNo = Integer.parseInt(temp);
                MyLogger.commLog().e("qrCodeNo:****************************************" + qrCodeNo);
            } else {
                index = temp.lastIndexOf("=");
                temp.substring(index + 1);
                // A non-numeric tail is cut at the first &, so 42&x=1 becomes 42. A part that
                // still fails to parse returns null.
                String[] tempArr = temp.split("&");
                temp = tempArr[0];
                try {
                    qrCodeNo = Integer.parseInt(temp);
                } catch (NumberFormatException e) {
                    return type;
                }
            }
            QRCodeDao qrCodeDao = new QRCodeDao();
            // A parsed number with no matching row also yields null.
            QRCode qrCode = qrCodeDao.selQRCode(qrCodeNo);
            if (qrCode != null) {
                type = qrCode.getType();
            }
        }
        return type;
    }
}
