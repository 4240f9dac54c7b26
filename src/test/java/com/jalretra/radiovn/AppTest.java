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

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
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

    /** The stand-in server's data file in tests: a copy of the shipped one, which a test may edit. */
    public static final Path STATIONS = Paths.get("target/test-stations.tsv");
    private static ServiceController<RadioPlayerService> service;
    private static int startId;

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("radiovn.server.started") == null) {
            Files.copy(Paths.get("stubs/server/stations.tsv"), STATIONS, StandardCopyOption.REPLACE_EXISTING);
            try {
                new StationServer(URI.create(System.getProperty("radiovn.server")).getPort(), STATIONS);
            } catch (BindException e) {
                // already serving in this JVM's other class loader
            }
            System.setProperty("radiovn.server.started", "true");
        }
    }

    @After
    public void resetStatics() throws Exception {
        if (service != null) {
            service.destroy();
            service = null;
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

    /** Runs the main looper on the fake clock, in small steps with as much real time between, until done. */
    public static void idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // the fake clock keeps to real time, as the streams do
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the app for this long, as a user waits. */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end, millis + 5000);
    }

    /**
     * The host's part for startService: each recorded start reaches the one running service,
     * created when needed and destroyed once it stops itself.
     */
    public static void deliverServiceStarts() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(RadioPlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
    }

    public static boolean playing() {
        return Constant.simpleExoPlayer != null && Constant.simpleExoPlayer.isPlaying();
    }

    /** The row at this position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // lays every row out at once, as on a tall screen
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 20000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the panel slide to a state: the frames that a screen draws drive its animation. */
    public static void settle(SlidingUpPanelLayout panel, SlidingUpPanelLayout.PanelState state) {
        idleUntil(() -> {
            panel.computeScroll();
            return panel.getPanelState() == state;
        }, 5000);
    }

    /** As a user opens the app: the splash, then the MainActivity it starts. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 10000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // the permission requests it makes at start are the host's to answer
        while (shadowOf(main.get()).getNextStartedActivity() != null) ;
        return main;
    }

    /** Launches, and waits for the home screen's station list. */
    public static ActivityController<MainActivity> launchWithList() {
        ActivityController<MainActivity> main = launch();
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        return main;
    }
}
