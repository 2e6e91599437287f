package com.mivorio.dev84484.app320781;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        RSSClassicActivity a = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        assertNotNull(a.getSupportActionBar());
        assertNotNull(a.getLayoutInflater().inflate(R.layout.entry_row, null));
    }
}
