/*
 * Builds the "SetPsp" command for one channel. Each given PresetPoint is copied, in order, into a
 * PspInfo entry with its id and name, and its default and valid flags are turned into 1 or 0.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.util.ArrayList;
import java.util.List;

public class SetPresetPointsRequest extends DeviceExtendJsonRequest {

    private int count;
    private Body body = new Body();

    public SetPresetPointsRequest(int requestId, int channelNo, List<PresetPoint> presetPointList) {
        this.request_id = requestId;
        this.cmd = "SetPsp";
        body.ch_no = channelNo;

        // A null list leaves psp_info null, while an empty list gives an empty psp_info.
        if(presetPointList != null){

            body.psp_info = new ArrayList<>();

            for(PresetPoint presetPoint : presetPointList){

                PspInfo pspInfo = new PspInfo();

                pspInfo.psp_id = presetPoint.getId();
                pspInfo.psp_name = presetPoint.getName();
                // For example, a valid point that is not the default becomes is_set 1 and
                // psp_default 0.
                pspInfo.is_set = presetPoint.isValid() ? 1 : 0;
                pspInfo.psp_default = presetPoint.isDefault() ? 1 : 0;

                body.psp_info.add(pspInfo);
            }
        }

    }

    class Body{
        int ch_no;
        List<PspInfo> psp_info;
    }

    class PspInfo{
        int psp_id;
        String psp_name;

        int psp_default;
        int is_set;
    }
}
