/*
 * Drives the search screen from the toolbar as a user would: opening it, typing queries, scrolling
 * to page in more results, clearing the field, retrying, and losing the network or the station
 * file. The static helpers find FragmentSearch by its simple class name as tag and type a query.
 * They wait with idleUntil until the first row shows the expected station, and scroll so the list
 * asks for its next page. The tests then assert row counts, labels and which of the list, empty,
 * failed and no-network views is visible.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.fragments.FragmentSearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class SearchTest extends AppTest {

    /** Opens search from the toolbar, as a user does, and waits for its first results. */
    static RecyclerView openSearch(MainActivity main) {
        main.findViewById(R.id.toolbar_search).performClick();
        // The fragment may not exist right after the click, so the lookup by tag waits before
        // getView is called.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()) != null, 5000);
        View search = main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()).getView();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The adapter is set only once the first results arrive, which marks the end of the
        // opening load.
        idleUntil(() -> list.getAdapter() != null, 10000);
        return list;
    }

    /**
     * Waiting for firstName in row 0 shows that the answer to this query, not an earlier one, has
     * been bound.
     */
    static void type(MainActivity main, RecyclerView list, String text, String firstName) {
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText(text);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && firstName.equals(label(list, 0)), 10000);
    }

    /** A user scrolls the second row to the top, then back up a little: the list asks for more. */
    static void scrollForMore(RecyclerView list) {
        // Scrolling back to the top first makes each call start from the same offset, whatever an
        // earlier scroll left.
        list.scrollBy(0, -list.computeVerticalScrollOffset());
        list.scrollBy(0, row(list, 0).getHeight());
        list.scrollBy(0, -1);
    }

    static String label(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.row_label)).getText().toString();
    }

    @Test
    public void typedNameListsMatchesAndScrollingLoadsTheNextPage() {
        MainActivity main = launchWithList().get();
        RecyclerView list = openSearch(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_editText).getVisibility());
        // ten stations hold "an": a first page, then an empty one
        type(main, list, "an", "VOV2 Van Hoa");
        // 11 rows: the ten matches plus the ad slot at index 6.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollForMore(list);
        // waitFor gives a possible next page time to arrive before checking that the empty page
        // added nothing.
        waitFor(1000);
        assertEquals(11, list.getAdapter().getItemCount());

        // a later search pages again
        type(main, list, "radio", "Hanoi Radio 90");
        // The new query starts again from its first page: 11 rows, not added to the old list.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollForMore(list);
        // The second page adds 7 stations, reaching 18, and brings no second ad slot.
        idleUntil(() -> list.getAdapter().getItemCount() == 18, 10000);
        // that second page was short, so the last: scrolling again loads nothing more
        scrollForMore(list);
        waitFor(1000);
        assertEquals(18, list.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 18; i++) {
            // Index 6 is the ad slot, which has no station label.
            if (i != 6) names.add(label(list, i));
        }
        // 17 different stations: the second page follows the first, repeating none of it
        assertEquals(17, names.size());
        // Index 11 is the first row after the first page's 11 rows, so it shows the second page's
        // first station.
        assertEquals("Chiang Mai Radio", label(list, 11));

        // a name that matches nothing empties the list and shows the empty view; a match lists again
        View search = (View) list.getParent();
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("nothing like this");
        idleUntil(() -> search.findViewById(R.id.lyt_empty).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, list.getAdapter().getItemCount());
        // A query with no match hides the list view itself, not only its rows.
        assertEquals(View.GONE, list.getVisibility());
        type(main, list, "vov", "VOV1 Thoi Su");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lyt_empty).getVisibility());
    }

    @Test
    public void clearEmptyFieldRetryAndNoNetwork() {
        MainActivity main = launchWithList().get();
        RecyclerView list = openSearch(main);
        View search = (View) list.getParent();
        EditText field = main.findViewById(R.id.toolbar_editText);
        field.setText("vov");
        // The clear button appears as soon as the field holds text, and clearing hides it again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.bt_clear).getVisibility());
        search.findViewById(R.id.bt_clear).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.bt_clear).getVisibility());

        search.findViewById(R.id.btn_empty_retry).performClick();
        // Retry on the empty view with an empty field asks for input by toast instead of
        // searching.
        assertEquals(main.getString(R.string.msg_search_input), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the failed-view retry switches to the no-network view and
        // keeps the existing adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.findViewById(R.id.btn_failed_retry).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_no_network).getVisibility());
        assertNotNull(list.getAdapter());
    }

    @Test
    public void aFailedSearchShowsTheFailedViewAndRetrySearchesAgain() throws Exception {
        MainActivity main = launchWithList().get();
        View search;
        // Moving the station file away makes the search's load fail. The finally block puts the
        // file back even if an assertion throws, since later tests read it.
        Files.move(STATIONS, STATIONS.resolveSibling("away.tsv"));
        try {
            main.findViewById(R.id.toolbar_search).performClick();
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()) != null, 5000);
            search = main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()).getView();
            // A failed load shows the same lyt_no_network view as a missing network, with the
            // progress bar hidden.
            idleUntil(() -> search.findViewById(R.id.lyt_no_network).getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
            ((EditText) main.findViewById(R.id.toolbar_editText)).setText("vov");
            waitFor(1000);
        } finally {
            Files.move(STATIONS.resolveSibling("away.tsv"), STATIONS);
        }
        // The "vov" typed during the failure stays in the field, so this retry, after the file is
        // back, lists its matches.
        search.findViewById(R.id.btn_failed_retry).performClick();
        // The failure view is hidden at once on retry, before the answer arrives.
        assertEquals(View.GONE, search.findViewById(R.id.lyt_no_network).getVisibility());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && "VOV1 Thoi Su".equals(label(list, 0)), 10000);
    }

    @Test
    public void leavingSearchBeforeItsAnswerArrivesIsSafe() {
        MainActivity main = launchWithList().get();
        openSearch(main);
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("vov");
        // Back leaves search while the "vov" answer is still pending. waitFor lets that answer
        // arrive after the fragment is gone, and the test passes if nothing throws.
        main.onBackPressed();
        waitFor(1500);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()));
    }
}
