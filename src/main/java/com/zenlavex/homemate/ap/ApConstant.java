package com.zenlavex.homemate.ap;

/**
 * The AP-mode set-up's settings: the device's hot-spot name prefix (ApUtil.initSSID may replace
 * it), where the device listens on its own network, the key of its frames, and the commands it
 * answers.
 */
public class ApConstant {
    /**
     * The SSID prefix of the devices' set-up hot-spots.
     */
    public static String AP_OTHER_DEFAULT_SSID = "HomeMate_AP";
    /**
     * The TCP port the device listens on in AP mode.
     */
    public static final int AP_PORT = 8899;
    /**
     * The AES key of the AP-mode frames (ApTcpClient decrypts the replies with it).
     */
    public static final String AP_KEY = "YOUR_AES_KEY_16B";
    /**
     * The two-letter terminal type in the frame head.
     */
    public static final String AP_TERMINAL = "hm";

    /** Asks the device who it is. */
    public static final int CMD_DEVICE_INFO = 1;
    /** Asks the device which Wi-Fi networks it sees; it answers one frame per network. */
    public static final int CMD_SCAN_WIFI = 2;
    /** Gives the device the home Wi-Fi's name and password. */
    public static final int CMD_SET_WIFI = 3;
}
