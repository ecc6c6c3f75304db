package com.ra.elinker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ra.util.PrefrenceUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.community.CommunityServer;

/** What the smart-home tests share: the community cloud stand-in, the signed-in indoor unit, waiting for answers. */
public final class SmartHomeTestSupport {
    private SmartHomeTestSupport() {
    }

    /** Starts the stand-in and makes {@code unit} the indoor unit the screens ask about. */
    public static void useUnit(Context context, String unit) throws Exception {
        CommunityServer.start();
        PrefrenceUtils.saveUser("INDOORUNITID", unit, context);
    }

    /** Runs the main looper until {@code done} holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer in time");
        }
    }
}
