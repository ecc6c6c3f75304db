/*
 * Holds raw PspInfo entries and a count, which are either filled directly or set through setBody.
 * getPresetPointList turns the entries into PresetPoint objects. setBody replaces the body and the
 * count together. getPresetPointList builds a new list on every call and turns the 0/1 flags into
 * booleans.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

import java.util.ArrayList;
import java.util.List;

public class GetPresetPointsResult extends DeviceExtendJsonResult {

    /**
     * setBody sets this to the list size. It keeps its earlier value when setBody is given null.
     */
    int count;
    private Body body;

    class Body {
        List<PspInfo> psp_info;
    }

    /**
     * A null list changes neither body nor count, so an earlier list and its count stay in place.
     */
    public void setBody(List<PspInfo> pspInfoList){
        if(pspInfoList != null){
            body = new Body();
            body.psp_info = pspInfoList;
            count = pspInfoList.size();
        }
    }

    public int getCount(){
        return count;
    }

    public List<PresetPoint> getPresetPointList() {
        List<PresetPoint> presetPoints = new ArrayList<PresetPoint>();


        // When the body or its entry list is absent, an empty list is returned, never null.
        if(body != null && body.psp_info != null){

            for(PspInfo pspInfo : body.psp_info){
                PresetPoint presetPoint = new PresetPoint();
                presetPoint.setId(pspInfo.psp_id);
                presetPoint.setName(pspInfo.psp_name);
                // For both flags only the value 1 means true. A value of 0, 2 or any other number
                // gives false.
                presetPoint.setDefault(pspInfo.psp_default == 1);
                presetPoint.setValid(pspInfo.is_set == 1);
                presetPoints.add(presetPoint);
            }

        }

        return presetPoints;
    }

    /**
     * Raw entry as the body holds it. The int flags are read by getPresetPointList, which keeps
     * just the value 1 as true.
     */
    public static class PspInfo {
        int psp_id;
        String psp_name;
        int psp_default;
        int is_set;

        public int getPsp_id() {
            return psp_id;
        }

        public void setPsp_id(int psp_id) {
            this.psp_id = psp_id;
        }

        public String getPsp_name() {
            return psp_name;
        }

        public void setPsp_name(String psp_name) {
            this.psp_name = psp_name;
        }

        public int getPsp_default() {
            return psp_default;
        }

        public void setPsp_default(int psp_default) {
            this.psp_default = psp_default;
        }

        public int getIs_set() {
            return is_set;
        }

        public void setIs_set(int is_set) {
            this.is_set = is_set;
        }
    }
}
