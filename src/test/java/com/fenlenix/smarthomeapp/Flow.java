package com.fenlenix.smarthomeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.service.MQTTClientService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Drives the app as a user would: the stand-ins up, the main looper run while background work ends. */
public final class Flow {
    private static ServiceController<MQTTClientService> mqttService;
    private static final Map<Activity, ActivityController<?>> started = new WeakHashMap<>();
    /** The app's requests (RxJava tasks not handed over by an RxJava thread) of this test not yet run to their end. */
    private static AtomicInteger requests = new AtomicInteger();

    private Flow() {
    }

    /** The cloud stand-in, reset to its seeded account, with the app's settings pointed at it. */
    public static CloudStandIn cloud() {
        try {
            // Each test gets a new counter. Tasks left from an earlier test decrement their own
            // counter, not this one.
            requests = new AtomicInteger();
            countRequests();
            CloudStandIn cloud = CloudStandIn.get().pointSettingsHere();
            cloud.reset();
            GatewayStandIn.get().pointSettingsHere().reset();
            AppState.getInstance().setLoginInfo(null);
            AppState.getInstance().setJsonArray(null);
            clicksEnabled();
            bindServicesAsAndroidWould();
            return cloud;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts each task handed to RxJava from outside its own threads until it has run (its reply is then posted). */
    private static void countRequests() {
        RxJavaPlugins.setScheduleHandler(task -> {
            // Work scheduled from RxJava's own threads continues a request already counted, so it
            // is passed through uncounted.
            if (Thread.currentThread().getName().startsWith("Rx")) {
                return task;
            }
            // The counter is captured here, so the decrement reaches the counter this task was
            // counted on even after cloud() swaps it.
            AtomicInteger pending = requests;
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    /** Runs the main looper until the requests the app made in this test have ended and their replies are handled. */
    public static void settle() {
        // Both conditions are needed: an ended request posts its reply to the main looper, and
        // handling that reply may start another request.
        waitUntil("the app's requests to end", () -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Robolectric binds a service only to a binder it was given: hand it the MQTT service's own (the last test's ends). */
    private static void bindServicesAsAndroidWould() {
        // The previous service is destroyed before a new one is built, so only one MQTT service is
        // alive.
        if (mqttService != null) {
            mqttService.destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MQTTClientService.class);
        mqttService = Robolectric.buildService(MQTTClientService.class, intent).create();
        MQTTClientService service = mqttService.get();
        // Binding to this intent now yields the live service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MQTTClientService.class), service.onBind(intent));
    }

    /** Runs the services the app started (Robolectric only records them), as Android would. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // The service class comes from the intent's explicit component; an intent without
                // one throws here.
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                // Each started service gets create, one start command (flags 0, startId 1) and
                // destroy, so none outlives its start.
                Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Ends the test's app when the test ends: its MQTT link closed and its pending bus messages dropped. */
    public static final class Ended extends ExternalResource {
        @Override
        protected void after() {
            // This is null when the test never called cloud().
            if (mqttService != null) {
                mqttService.destroy();
                mqttService = null;
            }
            try {
                // The static field messageService is read by reflection; renaming it breaks every
                // test at its end.
                java.lang.reflect.Field bus = AppState.class.getDeclaredField("messageService");
                bus.setAccessible(true);
                ((android.os.Handler) bus.get(null)).removeCallbacksAndMessages(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Butterknife blocks clicks until a post to the main looper runs; a test that ended first leaves them blocked. */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A null receiver works only because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after twenty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, because background threads run in real time while the
        // looper is idled by hand.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check lets a condition already met return without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short sleep lets background threads progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag and goes on waiting until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets time pass on the main looper (e.g. the splash screen's delay). */
    public static void pass(long millis) {
        // This advances the looper's clock, so posts delayed up to millis run; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for `from` to start an activity of the given class, then starts it as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent in place; getNextStartedActivity below is what removes it.
        waitUntil(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, as a real launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The keys are weak, so activities of finished tests can be collected.
        started.put(controller.get(), controller);
        return controller.get();
    }

    /** Comes back to an activity that `next` started, as when the screen above it closes. */
    public static <T extends Activity> T back(T to) {
        // This works only for activities started through next; any other activity is not in the
        // map and throws here.
        started.get(to).pause().resume();
        return to;
    }
}
