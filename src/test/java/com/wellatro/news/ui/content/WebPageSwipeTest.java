package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ProfileNavigator;

/**
 * A link of the profile page opens in YdWebViewActivity under its title; the page is opened to be
 * swiped away, so a downward fling over it closes it and an upward one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageSwipeTest {

    @Test
    public void downwardFlingClosesTheProfileLinkPage() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/web_bridge.json")));
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            new ProfileNavigator(from).openUrlWithTitle("http://m.news.example/h5/festival", "Festival guide");
            Activity page = ContentMediaDriver.startNext(from);
            assertEquals(YdWebViewActivity.class, page.getClass());
            assertNotNull(ContentMediaDriver.waitForText(page, "Festival guide"));

            View root = ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            fling(root, 600, 100);
            assertFalse(page.isFinishing());
            fling(root, 100, 600);
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }

    private static void fling(View view, float fromY, float toY) {
        ContentMediaDriver.fingerDrag(view, 10, new float[] {200, fromY}, new float[] {200, (fromY + toY) / 2}, new float[] {200, toY});
    }
}
