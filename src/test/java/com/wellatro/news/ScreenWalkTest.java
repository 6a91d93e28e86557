package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The ways in from the start on a phone of 360 by 740 dp, walked by finger: the guide, the four
 * bottom tabs, the Me tab's sign-in, the search box, the channel strip's expand button and a news
 * card. Each screen reached has its controls (the clickable views shown) at a finger's size and
 * inside the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    /** The least px each way that a control takes, and that a finger must reach. */
    private static final int FINGER = 8;

    @Test
    public void everyScreenWithinReachOfTheStartShowsItsControlsInsideTheWindow() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        try {
            Activity guide = ContentMediaDriver.startLauncher();
            assertControlsFit(guide);
            Activity home = ContentMediaDriver.startNext(guide);
            View root = home.getWindow().getDecorView();
            ContentMediaDriver.waitForTexts(home, "City council approves the new river bridge");
            assertControlsFit(home);

            for (String tab : new String[] {"视频", "小视频", "我的", "首页"}) {
                ContentMediaDriver.press(root, tab);
                assertTrue(tab, tabOf(ContentMediaDriver.find(root, tab)).selected);
                assertControlsFit(home);
                if (tab.equals("我的")) {
                    ContentMediaDriver.fingerTap(home.findViewById(R.id.profile_mobile_login), FINGER);
                    assertControlsFit(opened(home, NormalLoginActivity.class));
                }
            }

            ContentMediaDriver.fingerTap(home.findViewById(R.id.txtSearch), FINGER);
            assertControlsFit(opened(home, SearchChannelActivity.class));
            ContentMediaDriver.fingerTap(home.findViewById(R.id.imv_channel_expand), FINGER);
            assertControlsFit(opened(home, GroupChannelListEditActivity.class));
            ContentMediaDriver.press(root, "City council approves the new river bridge");
            assertControlsFit(opened(home, NewsActivity.class));
        } finally {
            server.stop();
        }
    }

    /** The activity that the tap on the given one opened, once checked to be of the given class. */
    private static Activity opened(Activity from, Class<? extends Activity> page) throws Exception {
        Activity next = ContentMediaDriver.startNext(from);
        assertEquals(page, next.getClass());
        ContentMediaDriver.idle();
        return next;
    }

    private static BaseBottomTabView tabOf(View word) {
        View view = word;
        while (!(view instanceof BaseBottomTabView)) {
            view = (View) view.getParent();
        }
        return (BaseBottomTabView) view;
    }

    /**
     * Each clickable view shown in the activity's window is FINGER px or more each way and lies
     * whole inside the window; one that a list, pager or scroll view holds may lie outside it, as a
     * finger drags it in.
     */
    private static void assertControlsFit(Activity activity) {
        List<String> faults = new ArrayList<>();
        collectFaults(activity.getWindow().getDecorView(), false, faults);
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void collectFaults(View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect shown = new Rect();
        boolean onScreen = view.getGlobalVisibleRect(shown);
        boolean whole = onScreen && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        if (view.isClickable() && (view.getWidth() < FINGER || view.getHeight() < FINGER || !(whole || scrolled))) {
            faults.add(view + " " + view.getWidth() + "x" + view.getHeight() + " shown " + (onScreen ? shown.toShortString() : "nowhere"));
        }
        if (view instanceof ViewGroup && (onScreen || scrolled)) {
            boolean scrolls = view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFaults(((ViewGroup) view).getChildAt(i), scrolled || scrolls, faults);
            }
        }
    }
}
