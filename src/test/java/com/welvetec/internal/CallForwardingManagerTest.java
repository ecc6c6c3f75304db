package com.welvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.welvetec.ErrorCode;
import com.welvetec.ProvidersForwardingListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallForwardingManagerTest {

    private final List<Integer> codes = new ArrayList<>();
    private Application app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimOperator("46000");
        CallForwardingManager.instance = null;
    }

    /** The README's example: forward calls to a number, then hear the forwarding state. */
    @Test
    public void forwardsCallsAndReportsTheState() {
        Context context = app;
        ProvidersForwardingListener listener = new ProvidersForwardingListener() {
            @Override
            public void onCallForwardingIndicatorChanged(ErrorCode errorCode) {
                codes.add(errorCode.getCode());   // 300400 on, 300401 off, 300402 no number
            }
        };

        CallForwardingManager manager = CallForwardingManager.getInstance();
        manager.startListening(context, listener);
        manager.enableForwardingTo(context, "10086");

        Intent dialed = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dialed.getAction());
        assertEquals("**21*10086#", dialed.getData().getSchemeSpecificPart());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForwardToNumberListener.REPORT_DELAY_MS));
        assertEquals(300400, (int) codes.get(0));

        // The phone's own forwarding indicator reaches the same listener.
        telephony.getListener().onCallForwardingIndicatorChanged(false);
        assertEquals(300401, (int) codes.get(1));
    }

    @Test
    public void emptyNumberIsRefusedWithoutDialing() {
        CallForwardingManager manager = CallForwardingManager.getInstance();
        manager.startListening(app, codeListener());
        manager.enableForwardingTo(app, "");

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(300402, (int) codes.get(0));
    }

    /** China Telecom takes the *72 codes; cancelling reports forwarding off. */
    @Test
    public void cdmaOperatorDialsStarCodesAndCancelReportsOff() {
        telephony.setSimOperator("46003");
        CallForwardingManager manager = CallForwardingManager.getInstance();
        manager.startListening(app, codeListener());

        manager.enableForwardingTo(app, "10086");
        assertEquals("*7210086", shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart());
        manager.detectSimOperator(app);
        assertEquals("*720", shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForwardToNumberListener.REPORT_DELAY_MS));
        assertEquals(2, codes.size());
        assertEquals(300400, (int) codes.get(0));
        assertEquals(300401, (int) codes.get(1));
    }

    private ProvidersForwardingListener codeListener() {
        return new ProvidersForwardingListener() {
            @Override
            public void onCallForwardingIndicatorChanged(ErrorCode errorCode) {
                codes.add(errorCode.getCode());
            }
        };
    }
}
