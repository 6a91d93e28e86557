package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.publishjoke.TopicPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.WebViewJsBridge;

/**
 * A topic's web page asks the app for the publish screen (launchPublish); the reader writes
 * a post, it goes to ugc/publish-joke, and the page gets RESULT_OK for its request (259).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishTest {

    @Test
    public void topicPageGetsOkOnceThePostIsPublished() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/joke_publish.json")));
        server.startForApp();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            TopicWebActivity.launch(from, "http://m.news.example/topic/harbour");
            TopicWebActivity topic = (TopicWebActivity) ContentMediaDriver.startNext(from);
            WebViewJsBridge container = (WebViewJsBridge) shadowOf(topic.webView).getJavascriptInterface("container");
            container.launchPublish("t9001");

            ShadowActivity.IntentForResult request = shadowOf(topic).getNextStartedActivityForResult();
            assertEquals(259, request.requestCode);
            Activity publish = ContentMediaDriver.start(request.intent);
            assertEquals(TopicPublishActivity.class, publish.getClass());
            JsonObject data = server.getData().root;
            for (int i = 0; i < 100 && !data.has("upload_tokens"); i++) {
                ContentMediaDriver.idle();
            }
            ((EditText) publish.findViewById(R.id.edit_jokepublish_content)).setText("Harbour lights tonight");
            publish.findViewById(R.id.right_button).performClick();
            for (int i = 0; i < 100 && !publish.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }

            JsonArray posts = data.getAsJsonArray("published_jokes");
            assertEquals("Harbour lights tonight", posts.get(0).getAsJsonObject().get("content").getAsString());
            assertTrue(publish.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        } finally {
            server.stop();
        }
    }
}
