/*
 * Supplies MINA's codec filter with the frame decoder and encoder, creating a new instance on
 * every request so that no decoder or encoder object is reused between calls.
 */
package com.zenlavex.homemate.socket;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class HomemateCodecFactory implements ProtocolCodecFactory {
    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return new HomemateFrameDecoder();
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return new HomemateFrameEncoder();
    }
}
