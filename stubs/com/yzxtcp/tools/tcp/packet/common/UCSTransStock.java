// Stand-in for the call service's transparent data (not served here): the text and preview sent.
package com.yzxtcp.tools.tcp.packet.common;

public abstract class UCSTransStock {
    public abstract String onTranslate();

    public abstract String onPreviewImgData();
}
