/*
 * Chooses a Device subclass from a device's product types by testing them in a fixed order where
 * the first matching rule wins. Only the IPC-plus-smart-light case uses deviceId, passing it to
 * MixSuperDevice; the other branches return an instance without it. Null, empty or unmatched lists
 * give a plain Device.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.doormagnet.DoorMagnet;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.humanbodysenser.HumanBodySenser;
import com.velravik.video.sdk.platform.device.smartcurtain.SmartCurtain;
import com.velravik.video.sdk.platform.device.smartlight.SmartLight;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocket;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitch;
import com.velravik.video.sdk.platform.device.smokedetector.SmokeDetector;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.Arrays;
import java.util.List;

public class SuperDeviceFactory {

    public static Device createDeviceByProductType(List<ProductType> productTypeList, String deviceId) {
        if (productTypeList == null || productTypeList.isEmpty()) {
            return new Device();
        }
        // Hub alone, or hub together with IPC, gives a HubDevice; a hub listed with other types,
        // such as [HUB, SMART_LIGHT], falls through and yields SmartLight.
        if (productTypeList.size() == 1 && productTypeList.contains(ProductType.HUB)) {
            return new HubDevice();
        }
        if (productTypeList.contains(ProductType.IPC) && productTypeList.contains(ProductType.HUB)) {
            return new HubDevice();
        }
        // The combined device is built from the full list, then its own product types are replaced
        // by FLOOR_LIGHT alone.
        if (productTypeList.contains(ProductType.IPC) && productTypeList.contains(ProductType.SMART_LIGHT)) {
            MixSuperDevice mixSuperDevice = new MixSuperDevice(productTypeList, deviceId);
            mixSuperDevice.setProductTypes(Arrays.asList(ProductType.FLOOR_LIGHT));
            return mixSuperDevice;
        }
        // Any list still holding the air-quality detector at this point becomes a Sylph tagged
        // SYLPH, whatever other types it contains.
        if (productTypeList.contains(ProductType.AIR_QUALITY_DETECTOR)) {
            Sylph sylph = new Sylph();
            sylph.setProductTypes(Arrays.asList(ProductType.SYLPH));
            return sylph;
        }
        if (productTypeList.contains(ProductType.TEMPERATURE_CONTROL) || productTypeList.contains(ProductType.AIR_CONDITION)) {
            return new TemperatureController();
        }
        // Order sets precedence among the remaining types: [SMART_SOCKET, SMART_LIGHT] gives
        // SmartLight, since the light check runs before the socket check.
        if(productTypeList.contains(ProductType.SMART_LIGHT)){
            return new SmartLight();
        }
        if(productTypeList.contains(ProductType.SMART_SOCKET)){
            return new SmartSocket();
        }
        if(productTypeList.contains(ProductType.SMART_CURTAIN)){
            return new SmartCurtain();
        }
        if(productTypeList.contains(ProductType.HUMAN_BODY_SENSER)){
            return new HumanBodySenser();
        }
        if(productTypeList.contains(ProductType.SMART_SWITCH)){
            return new SmartSwitch();
        }
        if(productTypeList.contains(ProductType.DOOR_MAGNET)){
            return new DoorMagnet();
        }
        if(productTypeList.contains(ProductType.SMOKE_DETECTOR)){
            return new SmokeDetector();
        }
        return new Device();
    }
}
