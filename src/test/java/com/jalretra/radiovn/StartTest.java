package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.fragments.FragmentRadio;
import com.jalretra.radiovn.utils.SharedPref;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
    @Test
    public void splashOpensMainActivityWithTheStations() {
        ActivityController<MainActivity> main = launchWithList();
        assertFalse(new SharedPref(main.get()).bought());
        // 12 stations and the ad row
        assertEquals(13, FragmentRadio.adapterRadio.getItemCount());
    }
}
