/*
 * Checks the home station list that MainActivity loads through FragmentRadio: its rows and hidden
 * ad row, the empty and no-network views with their retry buttons, and swipe-to-refresh. Failures
 * are caused by emptying the station file or removing the active network, and each is restored
 * before retrying. The static FragmentRadio.adapterRadio shows whether a list loaded, and a new
 * adapter instance marks a reload.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.adapters.AdapterRadio;
import com.jalretra.radiovn.fragments.FragmentRadio;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StationListTest extends AppTest {

    @Test
    public void listsTheServersStationsWithTheAdRowHidden() {
        MainActivity main = launchWithList().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_view_container).getVisibility());
        TextViewAssert.text("VOV1 Thoi Su", row(list, 0).findViewById(R.id.row_label));
        // index 6 is the native-ad row, which the stand-in never fills
        View adRow = row(list, 6);
        // The row is there at once but its template is hidden later, so the test waits until it is
        // GONE.
        idleUntil(() -> adRow.findViewById(R.id.my_template).getVisibility() == View.GONE, 5000);
        // The seventh station shows at index 7 because the ad row pushes it down by one.
        TextViewAssert.text("VOH FM 95.6", row(list, 7).findViewById(R.id.row_label));
    }

    @Test
    public void emptyListShowsTheEmptyViewAndRetryLoadsAgain() throws Exception {
        // The original bytes are kept so the finally block can restore the file for later tests,
        // even if the launch fails.
        byte[] stations = Files.readAllBytes(STATIONS);
        MainActivity main;
        try {
            Files.write(STATIONS, new byte[0]);
            main = launch().get();
            View empty = main.findViewById(R.id.lyt_empty);
            idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000);
            // With nothing loaded the static adapter stays null, which the retry's wait below
            // relies on.
            assertNull(FragmentRadio.adapterRadio);
        } finally {
            Files.write(STATIONS, stations);
        }
        main.findViewById(R.id.btn_empty_retry).performClick();
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        assertEquals(View.GONE, main.findViewById(R.id.lyt_empty).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void withoutNetworkTheNoNetworkViewShowsAndRetryLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back before the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = launch().get();
        View failed = main.findViewById(R.id.lyt_no_network);
        idleUntil(() -> failed.getVisibility() == View.VISIBLE, 10000);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.findViewById(R.id.btn_failed_retry).performClick();
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void swipeToRefreshReloadsTheList() throws Exception {
        MainActivity main = launchWithList().get();
        AdapterRadio first = FragmentRadio.adapterRadio;
        // The SwipeRefreshLayout sits three parents above the RecyclerView in this layout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.recyclerView).getParent().getParent().getParent();
        swipe.setRefreshing(true);
        // setRefreshing(true) shows the spinner without calling the refresh listener. So the
        // private mListener is read by reflection and called directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A reload replaces the adapter, so a different instance shows it finished. The spinner
        // must be off again afterwards.
        idleUntil(() -> FragmentRadio.adapterRadio != first, 10000);
        assertEquals(13, FragmentRadio.adapterRadio.getItemCount());
        assertEquals(false, swipe.isRefreshing());
    }
}
