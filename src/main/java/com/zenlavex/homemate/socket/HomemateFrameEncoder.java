/*
 * Turns each outgoing byte array into a MINA buffer and writes it down the filter chain. Every
 * byte is logged as comma-separated two-digit hex together with the remote address. Messages must
 * be byte arrays; empty ones are logged and not sent.
 */
package com.zenlavex.homemate.socket;

import com.zenlavex.homemate.util.MyLogger;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 将要发送的字节数组写入IoBuffer，
 * 再通过ProtocolEncoderOutput对象的write方法将数据写给下层IO对象。
 */
public class HomemateFrameEncoder implements ProtocolEncoder {
    private static final String TAG = HomemateFrameEncoder.class.getSimpleName();
    /**
     * Reused across encode calls and emptied at the start of each, so it holds only the latest
     * message's hex.
     */
    private StringBuffer hexBuffer = new StringBuffer();

    @Override
    public void dispose(IoSession session) throws Exception {

    }

    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws
            Exception {
        // Any other message type fails this cast with a ClassCastException.
        byte[] messageBytes = (byte[]) message;
        int messageLength = messageBytes.length;

        if (messageLength == 0) {
            MyLogger.commLog().e("encode()-即将发送的数据长度为0");
            return;
        }
        // Starts at 5 KB; auto-expand lets larger messages grow the buffer instead of overflowing
        // it.
        IoBuffer buffer = IoBuffer.allocate(5 * 1024).setAutoExpand(true);

        hexBuffer.setLength(0);
        byte b;
        for (int i = 0; i < messageLength; i++) {
            b = messageBytes[i];
            buffer.put(b);
            String str = ",";
            if (i == messageLength - 1) {
                str = "";
            }
            // Masking with 0xFF avoids sign extension: byte -1 becomes "ff", and 10 becomes "a",
            // padded to "0a". So the bytes 0x68 and 0x0A log as "68,0a".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexBuffer.append(hex).append(str);
        }
        MyLogger.commLog().i("encode()-" + "编码完成" + ",向" + "IP:" + session.getRemoteAddress() +
                "写数据(" + messageBytes.length + "):" + hexBuffer.toString());

        // flip sets the limit to the bytes written and rewinds, so the output reads exactly the
        // message.
        buffer.flip();

        try {
            // Write failures are printed and swallowed here; the caller is not told.
            out.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
