/*
 * Starts the app with AppTest's launch helpers and checks the first screen: the station count with
 * its ad row, and the rating dialog that shows on every second launch until the user rates. The
 * rated flag is read back from SharedPref, and each launch in a test builds on the ones before, so
 * their order matters.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.fragments.FragmentRadio;
import com.jalretra.radiovn.utils.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashOpensMainActivityWithTheStations() {
        ActivityController<MainActivity> main = launchWithList();
        // No purchase is recorded yet, which is why the ad row is counted.
        assertFalse(new SharedPref(main.get()).bought());
        // 12 stations and the ad row
        assertEquals(13, FragmentRadio.adapterRadio.getItemCount());
    }

    @Test
    public void everySecondLaunchAsksForARatingUntilRated() {
        launch();
        // The first launch shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity second = launch().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Closing with the X dismisses the dialog without marking the app rated, so the prompt
        // returns.
        rate.findViewById(R.id.IV_Close).performClick();
        assertFalse(rate.isShowing());
        assertFalse(new SharedPref(app).rated());

        launch();
        // The third launch shows nothing new: the latest dialog is still the dismissed one.
        assertEquals(rate, ShadowDialog.getLatestDialog());

        MainActivity fourth = launch().get();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != rate && again.isShowing());
        // A five-star rating marks the app rated and opens the store page for this package.
        again.findViewById(R.id.btn5StareRate).performClick();
        assertFalse(again.isShowing());
        assertTrue(new SharedPref(app).rated());
        assertEquals("market://details?id=com.jalretra.radiovn", shadowOf(fourth).getNextStartedActivity().getDataString());

        launch();
        // Once rated, launches five and six show no dialog.
        launch();
        assertEquals(again, ShadowDialog.getLatestDialog());
    }
}
