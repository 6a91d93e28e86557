package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.plugin.ugc.UgcReceiverActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import apiserver.ApiData;
import apiserver.ApiServer;
import apiserver.ObjectStore;

/**
 * A small video that the capture plug-in hands back to the app's receiver screen is
 * published: the video goes to the object store under requests the API server signed, its cover to
 * the picture upload, and the publish request carries both with the video's description.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoUploadTest {

    @Test
    public void recordedVideoHandedBackByThePluginIsUploadedAndPublished() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        ObjectStore store = new ObjectStore();
        store.startForApp();
        try {
            Activity home = MediaDriver.launchHome();
            File video = new File(home.getFilesDir(), "capture_4601.mp4");
            byte[] recorded = new byte[48 * 1024];
            for (int i = 0; i < recorded.length; i++) {
                recorded[i] = (byte) (i * 31);
            }
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(recorded);
            }
            File cover = new File(home.getFilesDir(), "capture_4601.png");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            VideoUploadInfo recordedVideo = new VideoUploadInfo(new CompositeVideoInfo(
                    new TimedVideoItem(video.getPath(), "capture", 8, 720, 1280, 8000), null, null, cover.getPath()),
                    "Waves at the pier");

            Activity receiver = Robolectric.buildActivity(UgcReceiverActivity.class,
                    new Intent(home, UgcReceiverActivity.class)).setup().get();
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(receiver, 57345, Activity.RESULT_OK, new Intent().putExtra("video", recordedVideo));

            JsonArray published = null;
            for (int i = 0; i < 200 && (published == null || store.acl("video-uploads/malasong/capture_4601.mp4") == null); i++) {
                ContentMediaDriver.idle();
                synchronized (server.getData()) {
                    published = server.getData().root.getAsJsonArray("published_videos");
                }
            }
            assertNotNull("no publish request reached the server", published);
            assertArrayEquals(recorded, store.object("video-uploads/malasong/capture_4601.mp4"));
            assertEquals("public-read", store.acl("video-uploads/malasong/capture_4601.mp4"));
            JsonObject publish = published.get(0).getAsJsonObject();
            assertTrue(publish.get("video_url").getAsString(), publish.get("video_url").getAsString()
                    .endsWith("/video-uploads/malasong/capture_4601.mp4"));
            synchronized (server.getData()) {
                assertEquals(server.getData().root.getAsJsonArray("uploaded_images").get(0).getAsString(),
                        publish.get("cover_image").getAsString());
            }
            assertEquals("Waves at the pier", publish.get("description").getAsString());
            assertTrue(receiver.isFinishing());
        } finally {
            store.stop();
            System.clearProperty("kss.host");
            server.stop();
        }
    }
}
