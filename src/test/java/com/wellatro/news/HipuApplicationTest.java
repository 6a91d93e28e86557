package com.wellatro.news;

import static org.junit.Assert.assertEquals;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.AppSettings;
import unnamed.UserPrefs;

/**
 * The application's start logs the opening with the server (proxy/open-app-log), and the
 * bottom tabs that the answer names are the ones the home screen shows; three are too few, and the
 * home screen shows the default tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HipuApplicationTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(HipuApplicationTest.class.getResourceAsStream("/start/open_app.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theOpenAppLogGivesTheHomeScreenItsBottomTabs() throws Exception {
        // The opening is reported in the background: wait for its answer, then open home once.
        for (int i = 0; i < 100 && AppSettings.getInstance().getBottomTabs().isEmpty(); i++) {
            ContentMediaDriver.idle();
        }
        NavibarHomeActivity home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
        assertEquals(List.of("News", "Clips", "Following", "Me"), ContentMediaDriver.texts(home.getBottomBarAsView()));

        // A later answer names three tabs, fewer than four: the default tabs show, also when the main
        // thread asks for the tabs (for up to 0.5 s) right after the answer's thread has cleared them.
        JSONArray answer = new JSONArray(UserPrefs.getInstance().getBottomTabData()) {
            @Override
            public JSONObject optJSONObject(int index) {
                if (index == 0) {
                    Thread main = new Thread(AppSettings.getInstance()::getBottomTabs);
                    main.start();
                    try {
                        main.join(500);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return super.optJSONObject(index);
            }
        };
        answer.remove(2);
        AppSettings.getInstance().saveBottomBarEntry(answer, null);
        home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
        assertEquals(List.of("首页", "视频", "小视频", "我的"), ContentMediaDriver.texts(home.getBottomBarAsView()));
    }
}
