// Stand-in for the voice/video call service's frame kind (call service, not served here).
package com.yzx.api;

public enum UCSFrameType { FRAME, ORIGINAL }
