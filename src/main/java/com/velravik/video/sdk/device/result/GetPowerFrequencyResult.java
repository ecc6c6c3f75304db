/*
 * The result of getPowerFrequency, carrying the request id and, optionally, the reported
 * PowerFrequency.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.PowerFrequency;

public class GetPowerFrequencyResult extends DeviceResult{

    private PowerFrequency frequency;

    /**
     * This constructor leaves frequency null, so getPowerFrequency returns null until the
     * two-argument form supplies a value.
     */
    public GetPowerFrequencyResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getPowerFrequency;
    }

    public GetPowerFrequencyResult(int requestId, PowerFrequency frequency) {
        this(requestId);
        this.frequency = frequency;
    }

    public PowerFrequency getPowerFrequency(){
        return frequency;
    }
}
