/*
 * Holds a command's result code and returned int, string, byte and double argument lists.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class IotRunCmdResponse {

    public int cmd_result;
    public List<Integer> arg_int32;
    public List<String> arg_string;
    public List<String> arg_byte;
    public List<Double> arg_double;
}
