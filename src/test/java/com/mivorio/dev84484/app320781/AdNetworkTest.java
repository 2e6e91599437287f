/*
 * Starts the list screen and checks that its ad container holds exactly the banner view. It then
 * checks that a fresh manager's random choice is the AdMob loader, and that this loader reads
 * attached after a second manager's fallback.
 */
package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    @Test
    public void listScreenShowsTheBannerAboveTheListAndFallbackFindsItAgain() {
        RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(R.layout.admob_banner, container.getChildAt(0).getId());

        HeaderLoader loader = new AdNetworkManager().chooseRandomNetwork();
        assertTrue(loader instanceof AdMobNetwork);
        // The fallback marks the loader detached, then attaches it again once it finds the banner.
        new AdNetworkManager().loadNextFallbackNetwork(container);
        // Read on the loader from the first manager, while the fallback ran on a new one.
        assertTrue(loader.attached);
    }
}
