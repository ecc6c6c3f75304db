/*
 * Holds a device's reported data as Data entries, each keyed by cmd_id, whose data_int32 list
 * holds Long values.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceReportDataResponse {

    public String device_id;
    public List<Data> device_data;

    public class Data {
        public String cmd_id;
        public List<Long> data_int32;
        public List<String> data_string;
        public List<String> data_byte;
        public List<Double> data_double;
    }
}
