package com.wellatro.news.ui.publishjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * J61: publishing a text joke sends its text with the upload token the page got from user/token
 * to ugc/publish-joke, and the page closes once the joke is published.
 */
@RunWith(RobolectricTestRunner.class)
public class JokePublishTest {

    @Test
    public void publishSendsTheJokeWithTheUploadToken() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/joke_publish.json")));
        server.startForApp();
        try {
            // As JokeEntryHelper.openJokePublish opens the page from the home screen for a signed-in user.
            Activity home = ContentMediaDriver.launchHome();
            home.startActivity(new Intent(home, JokePublishActivity.class));
            Activity page = ContentMediaDriver.startNext(home);
            JsonObject data = server.getData().root;
            for (int i = 0; i < 100 && !data.has("upload_tokens"); i++) {
                ContentMediaDriver.idle();
            }
            ((EditText) page.findViewById(R.id.edit_jokepublish_content)).setText("Why did the gull cross the bay?");
            page.findViewById(R.id.right_button).performClick();
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }

            JsonArray jokes = data.getAsJsonArray("published_jokes");
            assertEquals(1, jokes.size());
            assertEquals("Why did the gull cross the bay?", jokes.get(0).getAsJsonObject().get("content").getAsString());
            assertEquals("ut1", jokes.get(0).getAsJsonObject().get("token").getAsString());
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }
}
