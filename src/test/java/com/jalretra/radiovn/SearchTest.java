package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.HashSet;
import java.util.Set;

public class SearchTest extends AppTest {

    /** Opens search from the toolbar, as a user does, and waits for its first results. */
    static RecyclerView openSearch(MainActivity main) {
        main.findViewById(R.id.toolbar_search).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()) != null, 5000);
        View search = main.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()).getView();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null, 10000);
        return list;
    }

    static void type(MainActivity main, RecyclerView list, String text, String firstName) {
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText(text);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && firstName.equals(label(list, 0)), 10000);
    }

    static String label(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.row_label)).getText().toString();
    }

    @Test
    public void typedNameListsMatchesAndScrollingLoadsTheNextPage() {
        MainActivity main = launchWithList().get();
        RecyclerView list = openSearch(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_editText).getVisibility());
        type(main, list, "radio", "Hanoi Radio 90");
        assertEquals(11, list.getAdapter().getItemCount());

        // a user scrolls down one row, then back up a little
        list.scrollBy(0, row(list, 0).getHeight());
        list.scrollBy(0, -1);
        idleUntil(() -> list.getAdapter().getItemCount() == 18, 10000);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 18; i++) {
            if (i != 6) names.add(label(list, i));
        }
        // 17 different stations: the second page follows the first, repeating none of it
        assertEquals(17, names.size());
        assertEquals("Chiang Mai Radio", label(list, 11));

        // a name that matches nothing empties the list and shows the empty view; a match lists again
        View search = (View) list.getParent();
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("nothing like this");
        idleUntil(() -> search.findViewById(R.id.lyt_empty).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, list.getAdapter().getItemCount());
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
        assertEquals(View.VISIBLE, search.findViewById(R.id.bt_clear).getVisibility());
        search.findViewById(R.id.bt_clear).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.bt_clear).getVisibility());

        search.findViewById(R.id.btn_empty_retry).performClick();
        assertEquals(main.getString(R.string.msg_search_input), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.findViewById(R.id.btn_failed_retry).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_no_network).getVisibility());
        assertNotNull(list.getAdapter());
    }
}
