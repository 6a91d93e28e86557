package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.LoginSource;
import unnamed.UserDriver;

/**
 * A signed-in user's post is listed first on the UGC page, under the user's name, before
 * the posts ugc/news-list had, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcListTest {

    @Test
    public void pageListsTheUsersNewPostFirstUnderTheirName() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/ugc_list.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            NormalLoginActivity.launch(home, LoginSource.UNKNOW, false, true);
            UserDriver.loginWithTextedCode(ContentMediaDriver.startNext(home), server, "13800138000");

            // As JokeEntryHelper opens the pages for a signed-in user.
            home.startActivity(new Intent(home, JokePublishActivity.class));
            Activity publish = ContentMediaDriver.startNext(home);
            for (int i = 0; i < 100 && !server.getData().root.has("upload_tokens"); i++) {
                ContentMediaDriver.idle();
            }
            ((EditText) publish.findViewById(R.id.edit_jokepublish_content)).setText("Seagulls unionised the pier.");
            publish.findViewById(R.id.right_button).performClick();
            for (int i = 0; i < 100 && !publish.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }
            Intent intent = new Intent(home, UGCActivity.class);
            intent.putExtra("channelid", "c_joke");
            intent.putExtra("from_id", "c_joke");
            home.startActivity(intent);
            UGCActivity page = (UGCActivity) ContentMediaDriver.startNext(home);

            assertNotNull(ContentMediaDriver.waitForText(page, "Seagulls unionised the pier."));
            assertNotNull(ContentMediaDriver.find(page, "harbour_jo"));
            assertEquals(3, page.getJokeCardList().size());
            assertEquals("joke3", page.getJokeCardList().get(0).id);
            assertEquals("j6302", page.getJokeCardList().get(1).id);
            assertEquals("j6301", page.getJokeCardList().get(2).id);
        } finally {
            server.stop();
        }
    }
}
