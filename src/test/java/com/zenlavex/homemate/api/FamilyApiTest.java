package com.zenlavex.homemate.api;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.FamilyUsers;
import com.zenlavex.homemate.event.BaseEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FamilyApiTest extends HomemateTestSupport {

    private static BaseEvent members(String familyId, final AtomicReference<Object> list) throws Exception {
        final AtomicReference<BaseEvent> result = new AtomicReference<>();
        FamilyApi.queryFamilyMembers(HomemateCloud.USER_ID, familyId, new BaseResultListener.DataListener() {
            @Override
            public void onResultReturn(BaseEvent event, Object data) {
                list.set(data);
                result.set(event);
            }
        });
        return awaitValue(result);
    }

    @Test
    public void listsTheFamilysMembers() throws Exception {
        signInAsOwner();
        AtomicReference<Object> list = new AtomicReference<>();
        assertEquals(0, members(HomemateCloud.FAMILY_ID, list).getResult());
        @SuppressWarnings("unchecked")
        List<FamilyUsers> users = (List<FamilyUsers>) list.get();
        assertEquals(2, users.size());
        assertEquals("Owner", users.get(0).getNicknameInFamily());
        assertEquals(26, members("no-such-family", new AtomicReference<Object>()).getResult());
    }
}
