package com.wellatro.news.ui.publishjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.PublishImage;
import unnamed.UserDriver;

/**
 * Publishing a text joke sends its text with the upload token the page got from user/token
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
            BasePublishActivity page = (BasePublishActivity) ContentMediaDriver.startNext(home);
            JsonObject data = server.getData().root;
            for (int i = 0; i < 100 && page.uploadToken == null; i++) {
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

    /** The device's media store, holding one picture. */
    public static class DeviceMedia extends ContentMediaDriver.DeviceProvider {
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{picture.getPath()});
            }
            return cursor;
        }
    }

    /**
     * A guest's "Write a joke" on the feed's joke card logs in and opens the page; the page's
     * add button opens the picture-or-video sheet (whose Cancel adds nothing); its
     * Picture opens the gallery wall, and the picture picked there is uploaded (ugc/upload-image)
     * and goes out with the joke.
     */
    @Test
    public void pictureAddedThroughTheSheetGoesOutWithTheJoke() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/joke_publish.json")));
        server.startForApp();
        try {
            DeviceMedia.picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera/gull.png");
            DeviceMedia.picture.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(DeviceMedia.picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
            BasePublishActivity page = writeAJokeAsGuest(server);

            View add = page.findViewById(R.id.img_item_jokepublish_pic);
            ContentMediaDriver.fingerTap(add, 8);
            ContentMediaDriver.press(sheetOf(page), page.getString(R.string.placeholder_cancel));
            assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
            assertNull(shadowOf(page).getNextStartedActivity());
            ContentMediaDriver.fingerTap(add, 8);
            ContentMediaDriver.press(sheetOf(page), page.getString(R.string.screens_picture));
            Intent pick = shadowOf(page).getNextStartedActivity();
            Activity wall = ContentMediaDriver.start(pick);
            ContentMediaDriver.idle();
            ContentMediaDriver.fingerTap(wall.findViewById(R.id.fl_item_gallerywall_check), 8);
            ContentMediaDriver.fingerTap(wall.findViewById(R.id.txt_gallerywall_done), 8);
            assertTrue(wall.isFinishing());
            shadowOf(page).receiveResult(pick, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
            JsonObject data = server.getData().root;
            // the upload's answer reaches the page
            for (int i = 0; i < 100 && !(page.selectedPics.size() == 1
                    && page.selectedPics.get(0).status == PublishImage.UploadStatus.STATUS_UPLOAD_SUCC); i++) {
                ContentMediaDriver.idle();
            }

            ((EditText) page.findViewById(R.id.edit_jokepublish_content)).setText("The gull took the chips.");
            ContentMediaDriver.fingerTap(page.findViewById(R.id.right_button), 8);
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                ContentMediaDriver.idle();
            }
            JsonObject joke = data.getAsJsonArray("published_jokes").get(0).getAsJsonObject();
            assertEquals("The gull took the chips.", joke.get("content").getAsString());
            String uploaded = data.getAsJsonArray("uploaded_images").get(0).getAsString();
            assertEquals("[\"" + uploaded + "\"]", joke.get("image_order").getAsString().replace("\\/", "/"));
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * From the launcher, with storage readable: the guest's "Write a joke" on the joke card asks for
     * the login first (with the code the server texts), then opens the page; it waits for the page's
     * upload token.
     */
    public static BasePublishActivity writeAJokeAsGuest(ApiServer server) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = ContentMediaDriver.launchHome();
        ContentMediaDriver.waitForText(home, home.getString(R.string.joke_title_write));
        ContentMediaDriver.press(home.getWindow().getDecorView(), home.getString(R.string.joke_title_write));
        Activity login = ContentMediaDriver.startNext(home);
        UserDriver.loginWithCode(login, R.id.captcha_edit, UserDriver.textedCode(login, R.id.mobile_edit, server, "13700137000"));
        BasePublishActivity page = (BasePublishActivity) ContentMediaDriver.startNext(home);
        for (int i = 0; i < 100 && page.uploadToken == null; i++) {
            ContentMediaDriver.idle();
        }
        return page;
    }

    /** The window of the sheet (ImageSourceDialog) that the page shows. */
    public static View sheetOf(FragmentActivity page) {
        return ((DialogFragment) page.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
    }
}
