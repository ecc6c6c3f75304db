package com.zenlavex.homemate.api;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest extends HomemateTestSupport {

    @Test
    public void signInGetsTheAccountAndItsFamily() throws Exception {
        signInAsOwner();
        assertEquals(HomemateCloud.USER_ID, UserCache.getCurrentUserId(app));
        assertEquals(HomemateCloud.FAMILY_ID, com.zenlavex.homemate.model.family.FamilyManage.getCurrentFamilyId());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(HomemateCloud.USER_PASSWORD_ERROR, signIn(HomemateCloud.USER_NAME, "wrong"));
    }
}
