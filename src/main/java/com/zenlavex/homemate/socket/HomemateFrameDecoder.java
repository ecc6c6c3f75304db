/*
 * Splits the incoming byte stream into whole frames for MINA. Each frame starts with a 4-byte
 * head: its first two bytes are a fixed marker and its remaining bytes give the total frame
 * length. Complete frames are passed on as byte arrays. Partial frames stay in MINA's accumulation
 * buffer until more bytes arrive, and bytes that fail the head checks are discarded.
 */
package com.zenlavex.homemate.socket;

import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * Splits incoming bytes into frames using the frame head and the length in it.
 */
public class HomemateFrameDecoder extends CumulativeProtocolDecoder {

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws
            Exception {
        int actualLen = in.remaining();
        // Returning false keeps the bytes buffered; a frame is attempted only once more than 4
        // bytes are available.
        if (actualLen <= 4) {
            MyLogger.commLog().e("接收到的数据长度小于等于4," + "actualLen:" + actualLen);
            return false; // not enough data to decode
        }

        // 读取帧头，不移动读取位置
        byte[] headData = new byte[4];
        // mark and reset leave the position at the head, so the full frame, head included, is
        // copied out below.
        in.mark();
        in.get(headData);
        in.reset();
        String head = StringUtil.bytesToHexString(headData, 0, 2);
        // On a bad marker, everything buffered is dropped rather than searched for the next
        // marker. Returning true with nothing left ends this decoding round.
        if (!"6864".equals(head)) {
            byte[] rubbish = new byte[actualLen];
            in.get(rubbish);
            MyLogger.commLog().e("head is wrong[" + head + "]," + StringUtil.bytesToHexString
                    (rubbish));
            return true;
        }

        int length = StringUtil.byte2Int(headData, 2);
        if (length < headData.length) {
            byte[] rubbish = new byte[actualLen];
            in.get(rubbish);
            MyLogger.commLog().e("length is wrong[" + length + "]," + StringUtil.bytesToHexString
                    (rubbish));
            return true;
        }
        // For a partial frame nothing is consumed, so MINA keeps the bytes and calls again when
        // more arrive.
        if (length > actualLen) {
            MyLogger.commLog().w("length is wrong." + "数据的总长度Len[" + length + "]，实际接收到的长度actualLen：" +
                    actualLen);
            return false;
        }

        final byte[] decoded = new byte[length];
        in.get(decoded);
        out.write(decoded);
        // Example: 10 bytes buffered with a length of 6 emits the first 6 bytes and returns true.
        // MINA then calls again with 4 bytes left, which fails the size check and waits.
        return in.remaining() > 0;
    }
}
