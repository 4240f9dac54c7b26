package com.jalretra.radiovn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingTestAccess;
import com.jalretra.radiovn.activities.ActivitySplash;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.activities.MyApplication;
import com.jalretra.radiovn.fragments.FragmentRadio;
import com.jalretra.radiovn.services.RadioPlayerService;
import com.jalretra.radiovn.utils.AdmobUtils;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.MaxUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StationServer;

/**
 * What every test shares: the stand-in server that -Dradiovn.server names (started once per JVM),
 * the host's part in running the app, and the app's static state put back between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("radiovn.server.started") == null) {
            try {
                new StationServer(URI.create(System.getProperty("radiovn.server")).getPort(), Paths.get("stubs/server/stations.tsv"));
            } catch (BindException e) {
                // already serving in this JVM's other class loader
            }
            System.setProperty("radiovn.server.started", "true");
        }
    }

    @After
    public void resetStatics() throws Exception {
        if (RadioPlayerService.getInstance() != null) {
            RadioPlayerService.getInstance().onStartCommand(new Intent(RadioPlayerService.ACTION_STOP), 0, 0);
        }
        if (Constant.simpleExoPlayer != null) {
            Constant.simpleExoPlayer.release();
            Constant.simpleExoPlayer = null;
        }
        setStatic(RadioPlayerService.class, "service", null);
        setStatic(RadioPlayerService.class, "radioStation", null);
        setStatic(MaxUtils.class, "instance", null);
        setStatic(AdmobUtils.class, "instance", null);
        MaxUtils.counter = 1;
        MyApplication.CHECK_INTER_SHOW = false;
        FragmentRadio.adapterRadio = null;
        Constant.item_radio.clear();
        Constant.position = 0;
        Constant.radio_type = true;
        Constant.is_playing = false;
        Constant.metadata = null;
        BillingTestAccess.clear();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper on the fake clock, in small steps with real time between, until done. */
    public static void idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** As a user opens the app: the splash, then the MainActivity it starts. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 10000);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** Launches, and waits for the home screen's station list. */
    public static ActivityController<MainActivity> launchWithList() {
        ActivityController<MainActivity> main = launch();
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        return main;
    }
}
