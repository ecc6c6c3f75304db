/*
 * Holds a series of double metric values for one command of a device, each stamped with a long
 * archive time.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class GetDeviceDataStatisticsResponse {

    public String device_id;
    public String cmd_id;
    public int cmd_offset;
    public List<MetricData> metric_data;

    public class MetricData {
        public long archive_time;
        public double metric;
    }
}
