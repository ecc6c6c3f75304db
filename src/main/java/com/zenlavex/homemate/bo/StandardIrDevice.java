/*
 * Describes one device by irDeviceId, with company and model strings that are stored unchecked.
 * toString prints these fields before BaseBo's text.
 */
package com.zenlavex.homemate.bo;

public class StandardIrDevice extends BaseBo {
    /**
     * StandardIr holds a field with the same name and type.
     */
    private String irDeviceId;
    private String company;
    private String model;

    public String getCompany() {
        return company;
    }

    public String getIrDeviceId() {
        return irDeviceId;
    }

    public String getModel() {
        return model;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "StandardIrDevice{" +
                "irDeviceId=" + irDeviceId +
                ", company='" + company + '\'' +
                ", model='" + model + '\'' +
                "} " + super.toString();
    }
}
