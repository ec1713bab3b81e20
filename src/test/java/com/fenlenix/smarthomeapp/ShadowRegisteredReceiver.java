package com.fenlenix.smarthomeapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands a registered receiver the context it was registered on (an activity, not its base context) in onReceive,
 * as Android does; Robolectric hands it the sender's base context.
 */
@Implements(BroadcastReceiver.class)
public class ShadowRegisteredReceiver extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver realReceiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        // Receivers are matched by identity with the real receiver object.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.broadcastReceiver == realReceiver) {
                // The hidden getOuterContext is reached by reflection. If the receiver is
                // registered more than once, the last match wins.
                context = ReflectionHelpers.callInstanceMethod(registered.context, "getOuterContext");
            }
        }
        // A receiver that was not registered here keeps the context it was handed.
        super.onReceive(context, intent, abort);
    }
}
