/*
 * Walks the order in which MainActivity handles the back button. An expanded player panel
 * collapses first, then the search fragment is removed, and only then does the exit dialog appear.
 * The tests then check the dialog's three buttons: cancel dismisses it, minimise starts the home
 * screen, and quit finishes the activity and stops playback. exitDialog presses back once and
 * returns the dialog that appears, so it needs nothing else open for back to close.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.fragments.FragmentSearch;
import com.jalretra.radiovn.services.RadioPlayerService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class BackExitTest extends AppTest {

    private static AlertDialog exitDialog(MainActivity main) {
        main.onBackPressed();
        // getLatestDialog returns the most recently shown dialog, and the cast fails if back
        // opened anything other than an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backCollapsesThePlayerThenLeavesSearchThenAsksToExit() {
        MainActivity main = launchWithList().get();
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        main.findViewById(R.id.lyt_collapse).performClick();
        // The panel animates, so its state changes only after settle has run its frames.
        settle(panel, SlidingUpPanelLayout.PanelState.EXPANDED);
        main.onBackPressed();
        settle(panel, SlidingUpPanelLayout.PanelState.COLLAPSED);

        SearchTest.openSearch(main);
        main.onBackPressed();
        // Fragment removal runs later on the looper, so the test waits for the tag to disappear
        // before checking the toolbar.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()) == null, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_editText).getVisibility());

        AlertDialog dialog = exitDialog(main);
        // the native ad stand-in fills nothing, so the template stays hidden
        idleUntil(() -> dialog.findViewById(R.id.my_template).getVisibility() == View.GONE, 5000);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        exitDialog(main).findViewById(R.id.tv_mini).performClick();
        // Minimising sends the user to the home screen instead of finishing, so the activity stays
        // alive.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void quitClosesTheAppAndStopsPlayback() {
        MainActivity main = launchWithList().get();
        row(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.relativeLayout).performClick();
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);
        // the host's record of running services
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Seeds ActivityManager so that it reports the player service as running when quit is
        // chosen; by default Robolectric lists no running services.
        running.service = new ComponentName(main, RadioPlayerService.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        exitDialog(main).findViewById(R.id.tv_quit).performClick();
        assertTrue(main.isFinishing());
        // Delivers whatever service start quit queued; the test expects it to stop playback and
        // leave no service instance behind.
        deliverServiceStarts();
        assertFalse(playing());
        assertEquals(null, RadioPlayerService.getInstance());
    }
}
