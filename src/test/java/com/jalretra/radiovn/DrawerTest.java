/*
 * Exercises DrawerActivity, the menu screen MainActivity opens: its rows, the remove-ads purchase,
 * the check on owned purchases and the interstitial pacing on close. openDrawer launches the app,
 * taps the menu button and builds the drawer from the intent MainActivity started. clickRow taps a
 * laid-out row and returns the next recorded activity start. The owned purchases come from
 * BillingTestAccess, which the shared teardown empties after each test.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingTestAccess;
import com.android.billingclient.api.Purchase;
import com.jalretra.radiovn.activities.AlarmActivity;
import com.jalretra.radiovn.activities.DrawerActivity;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.utils.MaxUtils;
import com.jalretra.radiovn.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private DrawerActivity openDrawer() {
        MainActivity main = launchWithList().get();
        main.findViewById(R.id.toolbar_menu).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), intent.getComponent().getClassName());
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, intent).setup().get();
        idleUntil(() -> true, 0);
        return drawer;
    }

    private Intent clickRow(DrawerActivity drawer, int position) {
        row(drawer.findViewById(R.id.drawer_recyclerview), position).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAlarmTimerShareRateAndMoreApps() {
        DrawerActivity drawer = openDrawer();
        Intent alarm = clickRow(drawer, 0);
        assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
        // The alarm row opens AlarmActivity with POS_ITEM 0, and row 1 carries 1 in the same
        // extra.
        assertEquals(0, alarm.getIntExtra(Config.POS_ITEM, -1));
        assertEquals(1, clickRow(drawer, 1).getIntExtra(Config.POS_ITEM, -1));
        assertEquals(Intent.ACTION_SEND, clickRow(drawer, 2).getAction());
        assertEquals("market://details?id=com.jalretra.radiovn", clickRow(drawer, 3).getDataString());
        // Only the prefix is checked, so the developer id is not pinned.
        assertTrue(clickRow(drawer, 4).getDataString().startsWith("market://dev?id="));
    }

    @Test
    public void removeAdsRunsThePurchaseFlowWhichEndsUnpaid() {
        DrawerActivity drawer = openDrawer();
        drawer.findViewById(R.id.ll_remove_ads).performClick();
        // The purchase flow answers later through its listener, so the test waits for the cancel
        // toast rather than asserting at once.
        idleUntil(() -> "Purchase Canceled".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(new SharedPref(drawer).bought());
    }

    @Test
    public void anOwnedPurchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        // The flag is set first so the test can see it cleared: the owned purchase below carries a
        // signature that cannot verify against the app's key.
        new SharedPref(app).setBought(true);
        BillingTestAccess.own(new Purchase("{\"productId\":\"xoa_quang_cao\",\"purchaseState\":1,\"purchaseToken\":\"t1\"}", "Zm9yZ2Vk"));
        Intent intent = new Intent(app, DrawerActivity.class);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, intent).setup().get();
        // The refusal is reported through the invalid_pur toast, and the stored flag must then
        // read false.
        idleUntil(() -> drawer.getString(R.string.invalid_pur).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(new SharedPref(app).bought());
    }

    @Test
    public void closingOffersTheInterstitialEverySecondTime() {
        DrawerActivity drawer = openDrawer();
        drawer.findViewById(R.id.drawer_close).performClick();
        assertTrue(drawer.isFinishing());
        // Teardown resets MaxUtils.counter to 1, so the first close moves it to 2 and the second
        // brings it back to 1, the turn on which the interstitial is offered.
        assertEquals(2, MaxUtils.counter);

        // Built directly, without MainActivity, since only the close counter matters here.
        DrawerActivity again = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        again.findViewById(R.id.drawer_close).performClick();
        // no interstitial is ready, so the ad step goes straight on to closing
        assertTrue(again.isFinishing());
        assertEquals(1, MaxUtils.counter);
    }
}
