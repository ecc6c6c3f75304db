/*
 * Extends the shared product configuration with a socket layout: a jack count, a USB count and a
 * name prefix for each. These are exposed through plain getters and setters with no validation, so
 * any int, including negatives, and any string, including null, is accepted.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

public class SmartSocktProductConfig extends ProductConfig {
    /**
     * Fixed id so that serialized instances keep matching this class across recompiles.
     */
    private static final long serialVersionUID = 5615676099422874487L;

    /**
     * The counts default to 0 and the prefixes to null until their setters are called.
     */
    private int jackNumber;
    private int usbNumber;
    private String jackNamePrefix;
    private String usbNamePrefix;

    public int getJackNumber() {
        return jackNumber;
    }

    public void setJackNumber(int jackNumber) {
        this.jackNumber = jackNumber;
    }

    public int getUsbNumber() {
        return usbNumber;
    }

    public void setUsbNumber(int usbNumber) {
        this.usbNumber = usbNumber;
    }

    public String getJackNamePrefix() {
        return jackNamePrefix;
    }

    public void setJackNamePrefix(String jackNamePrefix) {
        this.jackNamePrefix = jackNamePrefix;
    }

    public String getUsbNamePrefix() {
        return usbNamePrefix;
    }

    public void setUsbNamePrefix(String usbNamePrefix) {
        this.usbNamePrefix = usbNamePrefix;
    }

    /**
     * Lists only the four fields declared here, not any inherited from ProductConfig.
     */
    @Override
    public String toString() {
        return "ProductConfig [jackNumber=" + jackNumber + ", usbNumber=" + usbNumber + ", jackNamePrefix="
                + jackNamePrefix + ", usbNamePrefix=" + usbNamePrefix + "]";
    }
}
