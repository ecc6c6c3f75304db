package com.zenlavex.homemate.api;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.GatewayBindInfo;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceApiTest extends HomemateTestSupport {

    private static BaseEvent bind(String uid) throws Exception {
        final AtomicReference<BaseEvent> result = new AtomicReference<>();
        DeviceApi.bindHub(HomemateCloud.FAMILY_ID, uid, new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                result.set(event);
            }
        });
        return awaitValue(result);
    }

    @Test
    public void listsSearchesAndBindsTheFamilysGateway() throws Exception {
        signInAsOwner();
        List<String> names = new ArrayList<>();
        for (Device device : LocalDataApi.getDevicesByFamily(HomemateCloud.FAMILY_ID)) {
            names.add(device.getDeviceId());
        }
        assertTrue(names.containsAll(java.util.Arrays.asList(
                HomemateCloud.LIGHT_ID, HomemateCloud.SOCKET_ID, HomemateCloud.SENSOR_ID)));
        assertNotNull(LocalDataApi.getGatewayByUid(HomemateCloud.HUB_UID));

        final AtomicReference<Object> found = new AtomicReference<>();
        DeviceApi.searchGateway(true, new BaseResultListener.DataListener() {
            @Override
            public void onResultReturn(BaseEvent event, Object data) {
                found.set(data);
            }
        });
        @SuppressWarnings("unchecked")
        List<GatewayBindInfo> gateways = (List<GatewayBindInfo>) awaitValue(found);
        assertEquals(HomemateCloud.HUB_UID, gateways.get(0).uid);

        assertEquals(0, bind(HomemateCloud.HUB_UID).getResult());
        assertTrue(UserGatewayBindDao.getInstance().selFamilyIdsByUid(HomemateCloud.HUB_UID)
                .contains(HomemateCloud.FAMILY_ID));
        assertEquals(26, bind("unknown-hub").getResult());
    }

    @Test
    public void controllingADeviceChangesItsState() throws Exception {
        signInAsOwner();
        final AtomicReference<BaseEvent> result = new AtomicReference<>();
        DeviceControlApi.deviceOpen(HomemateCloud.HUB_UID, HomemateCloud.LIGHT_ID, 0, new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                result.set(event);
            }
        });
        assertEquals(0, awaitValue(result).getResult());
        assertEquals(0, cloud.value1(HomemateCloud.LIGHT_ID));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LocalDataApi.getDeviceStatus(HomemateCloud.HUB_UID, HomemateCloud.LIGHT_ID).getValue1() == 0;
            }
        });
    }
}
