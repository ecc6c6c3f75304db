/*
 * Result of a PlatformCmd.getDeviceReportData request holding reported values as parallel typed
 * lists. The constructor stores the long, double, string and Base64-string lists, and the getters
 * either return them directly or convert them on each call: longs narrowed to ints, and Base64
 * strings decoded to byte arrays.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformResult {
    private List<Long> longDataList;
    private List<Double> doubleDataList;
    private List<String> stringDataList;
    private List<String> byteStringDataList;
    private List<Integer> intDataList;
    public GetDeviceReportDataResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceReportData;
    }

    /**
     * Chains to the id-only constructor for the tag, then keeps each list reference as given; any
     * of them may be null.
     */
    public GetDeviceReportDataResult(int requestId, List<Long> longDataList, List<Double> doubleDataList, List<String> stringDataList, List<String> byteStringDataList) {
        this(requestId);
        this.longDataList = longDataList;
        this.doubleDataList = doubleDataList;
        this.stringDataList = stringDataList;
        this.byteStringDataList = byteStringDataList;
    }

    /**
     * Builds a new list on every call from longDataList, so it never returns null; with no longs
     * it returns an empty list.
     */
    public List<Integer> getIntDatas() {
        List<Integer> list = new ArrayList<>();
        if (longDataList != null) {
            for (Long i: longDataList
                    ) {
                // intValue keeps only the low 32 bits: 5L gives 5, while 4294967297L gives 1.
                Integer j = i.intValue();
                list.add(j);
            }
            return list;
        }else {
            return list;
        }
    }

    public List<Double> getDoubleDatas() {
        return this.doubleDataList;
    }
    public List<String> getStringDatas() {
        return this.stringDataList;
    }
    public List<Long> getLongDatas() {
        return this.longDataList;
    }

    /**
     * Decodes each stored string with Base64.DEFAULT into a fresh list per call; a malformed
     * string makes Base64.decode throw IllegalArgumentException.
     */
    public ArrayList<byte[]> getByteDatas() {
        if (byteStringDataList != null) {
            ArrayList<byte[]> byteDatas = new ArrayList<>();
            for (String s: byteStringDataList
                    ) {
                byte[] decoded = Base64.decode(s, Base64.DEFAULT);
                byteDatas.add(decoded);
            }
            return byteDatas;
        }
        // Unlike getIntDatas, this returns null rather than an empty list when no Base64 strings
        // were supplied.
        return null;
    }
}
