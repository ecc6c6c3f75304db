package com.zenlavex.homemate.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // The right password then gets in, without waiting out the server look-up's timeouts.
        long start = SystemClock.uptimeMillis();
        signInAsOwner();
        assertTrue(SystemClock.uptimeMillis() - start < 5000);
    }

    @Test
    public void aDatabaseFromBeforeVersion33IsRebuiltOnUpgrade() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table device (deviceId text)");
        db.execSQL("insert into device values ('old')");
        DBHelper.getInstance(app).onUpgrade(db, 32, 35);
        Cursor cursor = db.rawQuery("select * from device", null);
        assertEquals(0, cursor.getCount());
        assertTrue(cursor.getColumnIndex("deviceName") >= 0);
        cursor.close();
        db.close();
    }
}
