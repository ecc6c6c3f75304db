package com.zenlavex.homemate.socket;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.AesCipher;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.exception.DecryptException;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.StringUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FrameTest extends HomemateTestSupport {

    @Test
    public void aCommandFrameSurvivesEncodeDecryptAndDecode() throws Exception {
        // The key request: a "pk" frame, which needs no session.
        Command command = CommandBuilder.buildClientInfo(app, "1", "Android 15", "phone", "en");
        byte[] frame = command.getData();

        // Two frames arriving together come out of the decoder one by one.
        byte[] twice = new byte[frame.length * 2];
        System.arraycopy(frame, 0, twice, 0, frame.length);
        System.arraycopy(frame, 0, twice, frame.length, frame.length);
        final java.util.List<byte[]> decoded = new java.util.ArrayList<>();
        AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
            @Override
            public void flush(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter,
                              org.apache.mina.core.session.IoSession session) {
            }

            @Override
            public void write(Object message) {
                decoded.add((byte[]) message);
            }
        };
        HomemateFrameDecoder decoder = new HomemateFrameDecoder();
        DummySession session = new DummySession();
        decoder.decode(session, IoBuffer.wrap(twice), out);
        assertEquals(2, decoded.size());
        assertArrayEquals(frame, decoded.get(1));

        assertEquals("hd", StringUtil.bytesToString(frame, 2, 0));
        assertEquals(frame.length, StringUtil.byte2Int(frame, 2));
        assertEquals("pk", StringUtil.bytesToString(frame, 2, 4));
        byte[] payload = Arrays.copyOfRange(frame, 42, frame.length);
        assertTrue(StringUtil.bytesToHexString(frame, 6, 4).equalsIgnoreCase(AppTool.getCrc32(payload)));
        JSONObject json = new JSONObject(new String(AesCipher.decrypt(payload, null, true)));
        assertEquals(0, json.getInt("cmd"));
        assertEquals(command.getSerial(), json.getLong("serial"));

        // A session key that is not the frame's does not open it.
        try {
            AesCipher.decrypt(payload, "0123456789abcdef", false);
            fail("decrypted with the wrong key");
        } catch (DecryptException expected) {
        }
    }
}
