/*
 * Lists a device's commands together with its class code and its device and product configuration
 * strings.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

/**
 * 描述 获取设备命令字列表
 */
public class GetDeviceCmdResponse {

    public String device_id;
    public String class_code;
    public String device_config;
    public String product_config;
    /**
     * The sample JSON below the class shows arg_type as a comma-separated string such as 1,2,1.
     */
    public List<Cmd> device_cmds;

    /**
     * Cmd is a non-static inner class, so creating one by hand needs an enclosing
     * GetDeviceCmdResponse instance.
     */
    public class Cmd {
        public String cmd_id;
        public String arg_type;
        public String arg_value_restrict;
        public String arg_value;
        public String class_code;
        public int cmd_type;
    }

}

/*
{"device_id":"1","class_code":"class code","device_config":"","product_config":"","device_cmds":[{"cmd_type":1,"cmd_id":"12","arg_type":"1,2,1","arg_value_restrict":"","arg_value":"123","class_code":""},{"cmd_type":0,"cmd_id":"12","arg_type":"0","arg_value_restrict":"123","arg_value":"3","class_code":"class code 2"}]
*/
