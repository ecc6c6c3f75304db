/*
 * Validates one received frame and unpacks it, then passes the JSON body, decrypted when needed,
 * to a CommandResponseHandler built once per parser. A frame holds the ASCII marker "hd", a length
 * field, a two-letter protocol type, a four-byte CRC, a ten-byte session id at offset 32 and the
 * payload from offset 42 to the end of the array. processMessage checks these in that order and
 * returns quietly at the first mismatch. isRequestAllowed is a separate static throttle read from
 * SocketTimeCache.
 */
package com.zenlavex.homemate.socket;

import android.content.Context;

import com.zenlavex.homemate.core.AesCipher;
import com.zenlavex.homemate.core.CommandResponseHandler;
import com.zenlavex.homemate.exception.DecryptException;
import com.zenlavex.homemate.sharedPreferences.ServerKeyCache;
import com.zenlavex.homemate.sharedPreferences.SocketTimeCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * <strong>信息解析</strong>
 */
public class MessageParser {

    private final static String TAG = MessageParser.class.getSimpleName();
    private CommandResponseHandler dispatcher;

    public MessageParser(Context context) {
        dispatcher = new CommandResponseHandler(context);
    }

    /**
     * 该ip记录的时间距现在不足10秒时不允许发送请求。
     *
     * @param ip
     * @return 是否允许请求发送
     */
    public static boolean isRequestAllowed(String ip) {

        // Refuses only when the cached time for this ip is positive, earlier than now and less
        // than 10000 ms ago: with lastTime 1000, now 6000 refuses and now 12000 allows. An empty
        // ip, no record (0) or a record in the future all allow.
        if (!StringUtil.isEmpty(ip)) {
            long lastTime = SocketTimeCache.getSocketTime(ip);
            long currentTime = System.currentTimeMillis();
            if (lastTime > 0 && currentTime > lastTime && currentTime - lastTime < 10 * 1000) {
                return false;
            }
        }
        return true;
    }

    public void processMessage(Context context, byte[] message, String ip, int port)
            throws Exception {
        // Four bytes is the minimum needed to read the marker and the length field; shorter arrays
        // are dropped.
        if (message == null || message.length < 4) {
            MyLogger.commLog().w("progressMessage()-message is null or message's length less 4.");
            return;
        }

        int position = 0;
        String head = StringUtil.bytesToString(message, 2, position);
        if (!"hd".equals(head)) {
            MyLogger.commLog().e("progressMessage()-head is wrong[" + head + "],head:" + StringUtil.bytesToHexString(message));
            return;
        }
        position += 2;
        int recvlen = StringUtil.byte2Int(message, position);
        position += 2;
        // A declared length below 42 cannot reach the payload offset, so the frame is dropped;
        // length-18 frames are dropped without an error log.
        if (recvlen < 42) {
            if (recvlen != 18) {
                //长度为18的消息不记录错误
                MyLogger.commLog().e("progressMessage()-length is wrong.len[" + recvlen + "]");
            }
            return;
        }
        try {
            String protocolType = StringUtil.bytesToString(message, 2, position);
            position += 2;
            String crc = StringUtil.bytesToHexString(message, position, 4);
            position += 4;
            // Bytes 10 to 31 are skipped: the session id is read from the fixed offset 32 whatever
            // the running position is.
            position = 32;
            String sessionId = StringUtil.bytesToString(message, position, 10);
            position = 42;
            // The payload runs to the end of the array, not to recvlen, and its CRC is taken over
            // these exact bytes before any decryption.
            byte[] jsonBytes = Arrays.copyOfRange(message, position, message.length);
            String jsonStr = new String(jsonBytes);
            String reCrc = AppTool.getCrc32(jsonBytes);
            // precess only controls logging; "qa" frames are still checked and dispatched.
            boolean precess = true;
            //qa类型不打印
            if ("qa".equals(protocolType)) {
                precess = false;
            }
            if (precess) {
                //打印
                MyLogger.commLog().i("protocolType[" + protocolType + "],crc:" + crc + ",sessionId:"
                        + sessionId + ",jsonLen:" + jsonBytes.length + ",ip:" + ip + ",port:" + port);
            }
            // The header CRC is compared as hex text ignoring case, so upper- and lower-case
            // digits match; a mismatch drops the frame.
            if (crc == null || !crc.equalsIgnoreCase(reCrc)) {
                if (precess) {
                    MyLogger.commLog().e("messageReceived()-crc isn't equal.crc:" + crc + ",reCrc:" + reCrc);
                }
                return;
            }

            // Only "dk" and "pk" payloads are decrypted, and every other type is parsed as plain
            // JSON. The key is looked up by the frame's session id, and an empty key is only
            // logged, not rejected.
            boolean pk = protocolType.equals("dk") || protocolType.equals("pk");
            String serverKey = ServerKeyCache.getServerKey(context, sessionId);

            if (pk) {
                if (StringUtil.isEmpty(serverKey)) {
                    MyLogger.commLog().w("progressMessage()-key:" + serverKey + ",sessionId:" + sessionId + ",ip:" + ip);
                }
                try {
                    // A DecryptException is printed and not rethrown; the null check below stops
                    // the frame when decrypt returns null.
                    jsonBytes = AesCipher.decrypt(jsonBytes, serverKey, AppTool.isPk(protocolType));
                } catch (DecryptException e) {
                    e.printStackTrace();
                }
                if (jsonBytes == null) {
                    MyLogger.commLog().e("progressMessage()-jsonBytes is null after decrypt.");
                    return;
                }
                jsonStr = new String(jsonBytes);
                if (precess) {
                    MyLogger.commLog().json(jsonStr, 4);
                }
            }

            // A body that is not valid JSON, like any other exception in this block, is printed
            // and swallowed, so callers of processMessage never see it.
            JSONObject jsonObject = new JSONObject(jsonStr);
            dispatcher.dispatchResponse(jsonObject, sessionId, ip, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
