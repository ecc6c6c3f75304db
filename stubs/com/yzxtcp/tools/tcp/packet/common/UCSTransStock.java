// Stand-in for the call service's pass-through message (call service, not served here).
package com.yzxtcp.tools.tcp.packet.common;

public abstract class UCSTransStock {
    public abstract String onTranslate();

    public abstract String onPreviewImgData();
}
