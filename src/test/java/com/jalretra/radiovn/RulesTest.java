/*
 * Checks, without any screen, the plain rules the app's screens rest on: parsing and formatting of
 * time texts and seek percentages, when a stored sleep timer counts as run out, RSA
 * purchase-signature checks, where the adapter puts its null ad slot, and how the player service
 * steps through a queue holding that slot. Each test builds its own inputs. The queue test writes
 * the static Constant.item_radio and Constant.position, which the service's next and previous
 * commands then move.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.adapters.AdapterRadio;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.services.RadioPlayerService;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.Security;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

/** The rules the screens rest on: time texts, the sleep timer's expiry, signatures, the ad slot, the queue. */
public class RulesTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void timeTextsAndSeekPercentages() {
        // "01:15" is read here as hours and minutes: 75 minutes × 60,000 = 4,500,000 ms.
        // calculateTime below reads a two-part text as minutes and seconds instead.
        assertEquals(4_500_000, new Tools(app).convertToMilliSeconds("01:15"));
        // 1 h + 2 min + 3 s = 3,600 + 120 + 3 = 3,723 s, so 3,723,000 ms. "4:05" likewise gives
        // 245 s.
        assertEquals(3_723_000, Tools.calculateTime("1:02:03"));
        assertEquals(245_000, Tools.calculateTime("4:05"));
        // Formatting reverses the parse: for 245,000 ms the hour part is dropped and the minutes
        // carry no leading zero.
        assertEquals("1:02:03", Tools.milliSecondsToTimer(3_723_000));
        assertEquals("4:05", Tools.milliSecondsToTimer(245_000));
        // 30,000 of 120,000 is 25 percent. A zero total yields 0 rather than failing on the
        // division.
        assertEquals(25, Tools.getProgressPercentage(30_000, 120_000));
        assertEquals(0, Tools.getProgressPercentage(30_000, 0));
        // Maps back the other way: 25 percent of 120,000 ms is 30,000 ms.
        assertEquals(30_000, Tools.getSeekFromPercentage(25, 120_000));
    }

    @Test
    public void aSleepTimerIsClearedOnlyOnceItHasRunOut() {
        SharedPref pref = new SharedPref(app);
        // A timer ending a minute from now survives setCheckSleepTime, keeping its flag and its
        // id.
        pref.setSleepTime(true, System.currentTimeMillis() + 60_000, 7);
        pref.setCheckSleepTime();
        assertTrue(pref.getIsSleepTimeOn());
        assertEquals(7, pref.getSleepID());
        // An end one millisecond in the past counts as run out, so the check turns the flag off
        // and resets the stored end to 0.
        pref.setSleepTime(true, System.currentTimeMillis() - 1, 7);
        pref.setCheckSleepTime();
        assertFalse(pref.getIsSleepTimeOn());
        assertEquals(0, pref.getSleepTime());
    }

    @Test
    public void onlyASignatureByTheKeyVerifies() throws Exception {
        // A fresh RSA pair means no stored key is needed. Key and signature are passed as Base64
        // without line breaks, the form verifyPurchase takes.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String data = "{\"productId\":\"xoa_quang_cao\",\"purchaseState\":1}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Replacing '1' with '2' changes purchaseState, so the signed bytes differ and the same
        // signature fails. An empty signature gives false, not an exception.
        assertFalse(Security.verifyPurchase(key, data.replace('1', '2'), signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
        try {
            // The key kept in the app's string resources is refused with IOException rather than
            // false. The AssertionError is reached only if nothing is thrown.
            Security.verifyPurchase(app.getString(R.string.play_console_license_key), data, signature);
            throw new AssertionError("the placeholder key is no key");
        } catch (IOException expected) {
            // refused
        }
    }

    /**
     * Builds count stations with ids "s0", "s1" and so on, so assertions can tell which station
     * ended up at which index.
     */
    private static ArrayList<ItemRadio> stations(int count) {
        ArrayList<ItemRadio> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new ItemRadio("s" + i, "Station " + i, "", "http://127.0.0.1:1/stream/s" + i, null));
        }
        return list;
    }

    @Test
    public void theAdSlotGoesAtSixOnlyInListsLongerThanSixWhileAdsAreOn() {
        AdapterRadio adapter = new AdapterRadio(app, new ArrayList<>());
        ArrayList<ItemRadio> six = stations(6);
        // Six stations come back as the very same list object, with no slot added.
        assertSame(six, adapter.executeList(six));
        // With seven stations, a null goes in at index 6, so the list grows to 8 and s6 moves to
        // index 7.
        ArrayList<ItemRadio> seven = adapter.executeList(stations(7));
        assertEquals(8, seven.size());
        assertNull(seven.get(6));
        assertEquals("s6", seven.get(7).getRadio_id());
        // a second batch of seven joins without a second slot, and every station row binds
        AdapterRadio grown = new AdapterRadio(app, stations(7));
        // Seven more after the existing 8 rows make 15, so the second batch gets no slot of its
        // own. The last row still binds a station layout.
        grown.addItem(stations(7), 7);
        assertEquals(15, grown.getItemCount());
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(grown);
        assertNotNull(row(list, 14).findViewById(R.id.row_label));
        new SharedPref(app).setBought(true);
        // Once a purchase is recorded, executeList adds no slot, and seven stations stay seven.
        assertEquals(7, adapter.executeList(stations(7)).size());
    }

    @Test
    public void nextAndPreviousWrapAroundAndSkipTheAdSlot() {
        ArrayList<ItemRadio> queue = stations(8);
        // With the null at 6 the queue holds 9 entries: s6 and s7 sit at 7 and 8, so position 8 is
        // the last entry.
        queue.add(6, null);
        Constant.item_radio.addAll(queue);
        Constant.position = 8;
        ServiceController<RadioPlayerService> service = Robolectric.buildService(RadioPlayerService.class).create();
        // Next from the last entry wraps to 0, and previous from 0 wraps back to 8.
        service.withIntent(new Intent(RadioPlayerService.ACTION_NEXT)).startCommand(0, 1);
        assertEquals(0, Constant.position);
        service.withIntent(new Intent(RadioPlayerService.ACTION_PREVIOUS)).startCommand(0, 2);
        assertEquals(8, Constant.position);
        service.withIntent(new Intent(RadioPlayerService.ACTION_PREVIOUS)).startCommand(0, 3);
        assertEquals(7, Constant.position);
        // Previous from 7 lands on 5, stepping over the null at 6. The service then holds s5 as
        // its playing station.
        service.withIntent(new Intent(RadioPlayerService.ACTION_PREVIOUS)).startCommand(0, 4);
        assertEquals(5, Constant.position);
        assertEquals("s5", RadioPlayerService.getInstance().getPlayingRadioStation().getRadio_id());
        service.destroy();
    }
}
