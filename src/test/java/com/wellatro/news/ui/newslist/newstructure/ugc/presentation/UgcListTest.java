package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J63: the UGC page lists the user's posts from ugc/news-list, newest first (the first one shown).
 */
@RunWith(RobolectricTestRunner.class)
public class UgcListTest {

    @Test
    public void pageListsTheUsersPostsNewestFirst() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/ugc_list.json")));
        server.startForApp();
        try {
            // As JokeEntryHelper.openUgcPage opens it for a signed-in user.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCActivity.class);
            intent.putExtra("channelid", "c_joke");
            intent.putExtra("from_id", "c_joke");
            UGCActivity page = Robolectric.buildActivity(UGCActivity.class, intent).setup().get();
            assertNotNull(ContentMediaDriver.waitForText(page, "The ferry was late, so I wrote it a strongly worded haiku."));
            assertEquals(2, page.getJokeCardList().size());
            assertEquals("j6302", page.getJokeCardList().get(0).id);
            assertEquals("j6301", page.getJokeCardList().get(1).id);
        } finally {
            server.stop();
        }
    }
}
