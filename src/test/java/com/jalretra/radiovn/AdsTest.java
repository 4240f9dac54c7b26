/*
 * Checks the ad switches and the ad-free flag against the running app. With the remote config
 * defaults, every ad format is on. The flag stored through SharedPref decides whether ads are
 * requested and whether the station list gets its extra ad row. Each test builds MainActivity
 * directly and idles the looper until FragmentRadio's adapter exists.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.activities.MyApplication;
import com.jalretra.radiovn.fragments.FragmentRadio;
import com.jalretra.radiovn.utils.AdmobUtils;
import com.jalretra.radiovn.utils.MaxUtils;
import com.jalretra.radiovn.utils.RemoteConfigUtil;
import com.jalretra.radiovn.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void remoteSwitchesAreTheXmlDefaults() {
        // Without any fetched values, all four formats report on, with 30 for the interstitial
        // spacing and 1 for loading time.
        assertTrue(RemoteConfigUtil.isShowBannerAd());
        assertTrue(RemoteConfigUtil.isShowNative());
        assertTrue(RemoteConfigUtil.isShowInter());
        assertTrue(RemoteConfigUtil.isShowOpenAd());
        assertEquals(30, RemoteConfigUtil.timeShowInter());
        assertEquals(1, RemoteConfigUtil.timeLoadingAds());
    }

    @Test
    public void withoutTheAdFreeFlagTheAdRowIsListedAndAnUnfilledBannerHides() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.adView);
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        // Even without the flag, the banner ends hidden once no ad fills it.
        assertEquals(View.GONE, banner.getVisibility());
        // 13 rows here against 12 with the flag: the one extra row is the ad row.
        assertEquals(13, FragmentRadio.adapterRadio.getItemCount());
    }

    @Test
    public void withTheAdFreeFlagNoAdIsAskedFor() {
        // Written before the activity is built, so the flag is already stored during setup.
        new SharedPref(app).setBought(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertNull(MaxUtils.getInstance(main).getInterstitialAd());
        assertNull(AdmobUtils.getInstance(main).getmInterstitialAd());
        idleUntil(() -> FragmentRadio.adapterRadio != null, 10000);
        assertEquals(12, FragmentRadio.adapterRadio.getItemCount());

        boolean[] shown = new boolean[1];
        ((MyApplication) app).showAdIfAvailable(main, () -> shown[0] = true);
        assertTrue(shown[0]);
    }
}
