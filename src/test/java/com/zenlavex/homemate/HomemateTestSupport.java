package com.zenlavex.homemate;

import android.app.Application;
import android.os.Looper;

import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.HomemateCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finds the SDK started by the program's Application (com.ra.app.App), against the cloud stand-in; waits
 * for answers while running the main looper.
 */
public abstract class HomemateTestSupport {
    /**
     * The SDK keeps its Application in singletons for the life of the process, as on a phone: it
     * is started once, on the first test's Application.
     */
    private static Application sdkApp;
    protected Application app;
    protected HomemateCloud cloud;

    @Before
    public void startSdk() throws Exception {
        cloud = HomemateCloud.start();
        if (sdkApp == null) {
            // The program's Application (com.ra.app.App) starts the SDK on the first one made
            RuntimeEnvironment.getApplication();
            sdkApp = (Application) ViHomeApplication.context;
        }
        app = sdkApp;
    }

    /**
     * Lets the SDK's pending timers run out, as time would on a phone, and runs the answers that
     * come in meanwhile, so that the next test finds it at rest. Robolectric empties the main
     * looper between tests; an EventBus main-thread post left in it would leave the bus's poster
     * waiting for a message that never runs, and no later main-thread event would arrive.
     */
    @After
    public void settleSdk() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(70));
            Thread.sleep(200);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /**
     * Runs the main looper, its clock keeping pace with the real one, until the condition holds
     * (at most 20 s).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the event an API call hands its listener. */
    protected static <T> T awaitValue(final AtomicReference<T> ref) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ref.get() != null;
            }
        });
        return ref.get();
    }

    protected static int signIn(String userName, String password) throws Exception {
        final AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.login(userName, password, new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                result.set(event);
            }
        });
        return awaitValue(result).getResult();
    }

    protected static void signInAsOwner() throws Exception {
        assertEquals(0, signIn(HomemateCloud.USER_NAME, HomemateCloud.PASSWORD));
    }
}
