package com.zenlavex.homemate.api;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.event.BaseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SensorApiTest extends HomemateTestSupport {

    @Test
    public void readsTheSensorsRecords() throws Exception {
        signInAsOwner();
        final AtomicReference<Object[]> data = new AtomicReference<>();
        // As the app's record screens call it: hub, family, device, any type, from the newest, 50.
        SensorApi.getRecordStatus(HomemateCloud.HUB_UID, HomemateCloud.FAMILY_ID, HomemateCloud.SENSOR_ID,
                -1, -1, 50, new BaseResultListener.DataListListener() {
                    @Override
                    public void onResultReturn(BaseEvent event, Object[] datas) {
                        data.set(datas);
                    }
                });
        @SuppressWarnings("unchecked")
        List<StatusRecord> records = (List<StatusRecord>) awaitValue(data)[0];
        assertEquals(3, records.size());
        assertEquals(30, records.get(0).getValue1());
    }
}
