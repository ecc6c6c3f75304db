package com.ra.elinker.vo;

import java.util.List;

/** The Bluetooth doors of the user's community, block and cell. */
public class BlueToothDeviceBean {
    private String code;
    private List<BlueToothDevice> data;

    public String getCode() {
        return code;
    }

    public List<BlueToothDevice> getData() {
        return data;
    }

    public static class BlueToothDevice {
        private String devSn;
        private int devType;
        private String devMac;
        private String eKey;
        private String devName;

        public String getDevSn() {
            return devSn;
        }

        public int getDevType() {
            return devType;
        }

        public String getDevMac() {
            return devMac;
        }

        public String geteKey() {
            return eKey;
        }

        public String getDevName() {
            return devName;
        }
    }
}
