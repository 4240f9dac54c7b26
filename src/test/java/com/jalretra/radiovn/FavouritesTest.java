/*
 * Checks the two ways a station becomes a favourite: the star on a home list row and the
 * long-press menu on search results. Each result is read back through DatabaseHandler by station
 * id. longPress returns the latest popup a row opened, and choose calls that menu's item listener
 * directly with the chosen item. Adding and removing are both checked, so every toggle must work
 * in both directions.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTest {

    @Test
    public void theStarAddsThenRemovesTheStation() {
        MainActivity main = launchWithList().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 2 holds the station with id vn-03, the id the database checks below look up.
        ImageButton star = row(list, 2).findViewById(R.id.star);
        DatabaseHandler favourites = new DatabaseHandler(main);

        star.performClick();
        assertEquals(main.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        assertTrue(favourites.checkFav("vn-03"));
        // getCreatedFromResId tells which drawable resource the icon was set from, so the filled
        // star shows the row itself redrew after the toggle.
        assertEquals(R.drawable.ic_star_filled_two, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        assertEquals(main.getString(R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(false, favourites.checkFav("vn-03"));
        assertEquals(R.drawable.ic_star_two, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    private static PopupMenu longPress(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.relativeLayout).performLongClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu menu, int id) {
        MenuItem item = menu.getMenu().findItem(id);
        // Invokes the listener the menu holds, the same handler a tap on that item reaches.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void aLongPressInSearchResultsOpensTheFavouriteAndShareMenu() {
        MainActivity main = launchWithList().get();
        RecyclerView list = SearchTest.openSearch(main);
        SearchTest.type(main, list, "jazz", "Saigon Radio Jazz");
        DatabaseHandler favourites = new DatabaseHandler(main);

        PopupMenu menu = longPress(list, 0);
        // The item's title depends on whether the station is already stored, so the second
        // long-press must show the unset label.
        assertEquals(main.getString(R.string.option_set_favorite), menu.getMenu().findItem(R.id.menu_context_favorite).getTitle().toString());
        choose(menu, R.id.menu_context_favorite);
        assertTrue(favourites.checkFav("vn-09"));
        assertEquals(main.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());

        menu = longPress(list, 0);
        assertEquals(main.getString(R.string.option_unset_favorite), menu.getMenu().findItem(R.id.menu_context_favorite).getTitle().toString());
        choose(menu, R.id.menu_context_favorite);
        assertEquals(false, favourites.checkFav("vn-09"));

        // Row 1 of the same search results is a different station, so the share text must start
        // with that station's name.
        choose(longPress(list, 1), R.id.menu_context_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Bangkok Radio Jazz"));
    }
}
