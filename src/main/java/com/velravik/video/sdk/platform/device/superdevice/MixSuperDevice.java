/*
 * Bundles several single-type devices under one device id, keeping the set of product types and
 * one sub-device per type, each built by SuperDeviceFactory; a null type list leaves both
 * collections empty.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixSuperDevice extends Device {

    private Set<ProductType> productTypeSet = new HashSet<>();
    private Map<ProductType, Device> deviceMap = new HashMap<>();

    public MixSuperDevice(List<ProductType> productTypeList, String deviceId) {
        if (productTypeList != null) {
            for (ProductType productType : productTypeList) {
                addDevice(productType, deviceId);
            }
        }
    }

    public Set<ProductType> getProductTypeSet() {
        return productTypeSet;
    }

    public Device getDeviceByProductType(ProductType productType) {
        return deviceMap.get(productType);
    }

    /**
     * Each type goes to the factory alone, so the IPC plus smart-light branch that builds this
     * class cannot be reached again; a repeated type keeps one set entry and replaces its earlier
     * sub-device.
     */
    public void addDevice(ProductType productType, String deviceId) {
        productTypeSet.add(productType);
        List<ProductType> productTypeList = new ArrayList<>();
        productTypeList.add(productType);
        Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList, deviceId);
        device.setDeviceId(deviceId);
        deviceMap.put(productType, device);
    }
}
