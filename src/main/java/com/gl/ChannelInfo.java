/*
 * Holds one channel's name, channel string and common flag. The values are fixed by the
 * constructor's argument order and exposed through getters and public fields.
 */
package com.gl;

public final class ChannelInfo {
    
    public ChannelInfo(
            String name,
            String channel,
            boolean common) {
        this.mName = name;
        this.mChannel = channel;
        this.mCommon = common;
    }
    public String mName;

    /** 通道自定义名称 */
    public String getName() {
        return mName;
    }

    public String mChannel;

    /** 通道遥控返回码 */
    public String getChannel() {
        return mChannel;
    }

    public boolean mCommon;

    
    public boolean getCommon() {
        return mCommon;
    }

    /**
     * Prints the fields in declaration order; a null name or channel prints as null.
     */
    @Override
    public String toString() {
        return "ChannelInfo{"
                + "mName=" + mName
                + "," + "mChannel=" + mChannel
                + "," + "mCommon=" + mCommon
                + "}";
    }

}
