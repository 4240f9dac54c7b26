package com.jalretra.radiovn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.activities.ActivitySplash;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.fragments.FragmentRadio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the host here, against the station server that
 * -Dradiovn.server names (README): the splash opens MainActivity as it does, and this prints what
 * the home screen lists. Not part of the test suite; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent[] next = new Intent[1];
        AppTest.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        AppTest.idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        System.out.println("Home screen lists:");
        for (int i = 0; i < FragmentRadio.adapterRadio.getItemCount(); i++) {
            TextView name = AppTest.row(list, i).findViewById(R.id.row_label);
            System.out.println(name != null ? "  " + name.getText() : "  (ad row)");
        }
    }
}
