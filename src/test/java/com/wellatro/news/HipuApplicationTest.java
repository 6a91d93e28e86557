package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LaunchStats;

@RunWith(RobolectricTestRunner.class)
public class HipuApplicationTest {

    @Test
    public void theManifestsApplicationStartsAndCountsOneLaunch() {
        HipuApplication app = (HipuApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HipuApplication.getInstanceApplication());
        assertEquals(1, LaunchStats.getInstance().getLaunchCount());
    }
}
