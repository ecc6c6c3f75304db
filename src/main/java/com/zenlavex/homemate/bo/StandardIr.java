/*
 * Stores one entry keyed by standardIrId, linked by the irDeviceId string, with an order string
 * and a byte array ir. toString prints every field, followed by BaseBo's text.
 */
package com.zenlavex.homemate.bo;

import java.util.Arrays;

public class StandardIr extends BaseBo {
    private String standardIrId;
    private String irDeviceId;
    private String order;
    private byte[] ir;

    /**
     * getIr and setIr hand over the array itself with no copy, so a change made through either
     * reference is seen by both.
     */
    public byte[] getIr() {
        return ir;
    }

    public String getIrDeviceId() {
        return irDeviceId;
    }

    public String getOrder() {
        return order;
    }

    public String getStandardIrId() {
        return standardIrId;
    }

    public void setIr(byte[] ir) {
        this.ir = ir;
    }

    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStandardIrId(String standardIrId) {
        this.standardIrId = standardIrId;
    }

    /**
     * Arrays.toString lists every byte of ir, or prints null when ir was never set.
     */
    @Override
    public String toString() {
        return "StandardIr{" +
                "standardIrId=" + standardIrId +
                ", irDeviceId=" + irDeviceId +
                ", order='" + order + '\'' +
                ", ir=" + Arrays.toString(ir) +
                "} " + super.toString();
    }
}
