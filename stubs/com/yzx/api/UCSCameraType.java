// Stand-in for the voice/video call service's camera choice (call service, not served here).
package com.yzx.api;

public enum UCSCameraType { LOCALCAMERA, REMOTECAMERA, ALL }
