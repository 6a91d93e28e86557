package com.wellatro.news.ui.publishjoke.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.JokePublishTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.PublishImage;

/**
 * J61/J62: adding a video to a post opens the gallery wall for a video (as ImageSourceDialog
 * does); it lists the device's videos, and tapping one plays that file in LocalVideoPlayActivity.
 * On the picture wall, a picture picked or dropped on the large picture page is so on the wall.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPickTest {

    /** The device's media store, holding two videos and two pictures in one folder. */
    public static class DeviceMedia extends ContentMediaDriver.DeviceProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/harbour.mp4"});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/ferry.mp4"});
            } else if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/gull.png"});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/pier.png"});
            }
            return cursor;
        }
    }

    @Test
    public void tappingAListedVideoPlaysIt() throws Exception {
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryWallActivity.launchGalleryWall(from, 1, BasePublishActivity.REQUEST_CODE_SELECT_VIDEO);
        Activity wall = ContentMediaDriver.start(shadowOf(from).getNextStartedActivityForResult().intent);
        assertEquals("Camera", ((TextView) wall.findViewById(R.id.txt_gallerywall_folder)).getText().toString());

        GridView grid = (GridView) wall.findViewById(R.id.grid_gallerywall);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, grid.getChildCount());
        Rect page = new Rect();
        Rect shown = new Rect();
        wall.findViewById(android.R.id.content).getGlobalVisibleRect(page);
        grid.getGlobalVisibleRect(shown);
        assertEquals("the grid reaches the page's foot", page.bottom, shown.bottom);
        grid.getChildAt(1).findViewById(R.id.img_item_gallerywall_pic).performClick();

        Activity player = ContentMediaDriver.startNext(wall);
        assertEquals(LocalVideoPlayActivity.class, player.getClass());
        VideoView video = (VideoView) player.findViewById(R.id.local_video);
        assertEquals("/sdcard/DCIM/Camera/ferry.mp4", shadowOf(video).getVideoPath());
    }

    /**
     * J61: from the joke's publish page, a finger on a picture of the wall (not its check) opens it
     * on the large picture page; checked there it is picked on the wall once the page closes, and
     * unchecked there it is dropped; Done hands the picks to the publish page.
     */
    @Test
    public void picksOnTheLargePicturePageReachTheWall() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/joke_publish.json")));
        server.startForApp();
        try {
            Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
            BasePublishActivity page = JokePublishTest.writeAJokeAsGuest(server);
            ContentMediaDriver.fingerTap(page.findViewById(R.id.img_item_jokepublish_pic), 8);
            ContentMediaDriver.press(JokePublishTest.sheetOf(page), page.getString(R.string.screens_picture));
            Intent pick = shadowOf(page).getNextStartedActivity();
            GalleryWallActivity wall = (GalleryWallActivity) ContentMediaDriver.start(pick);
            ContentMediaDriver.idle();
            GridView grid = (GridView) wall.findViewById(R.id.grid_gallerywall);
            TextView done = (TextView) wall.findViewById(R.id.txt_gallerywall_done);

            checkOnLargePage(wall, grid.getChildAt(0), "1");
            assertEquals("1", number(grid, 0));
            assertEquals(wall.getString(R.string.gallerywall_done_count, 1), done.getText().toString());
            assertTrue(done.isEnabled());
            ContentMediaDriver.fingerTap(grid.getChildAt(1).findViewById(R.id.fl_item_gallerywall_check), 8);
            checkOnLargePage(wall, grid.getChildAt(0), "");
            assertEquals("", number(grid, 0));
            assertEquals("1", number(grid, 1));
            assertEquals(wall.getString(R.string.gallerywall_done_count, 1), done.getText().toString());

            ContentMediaDriver.fingerTap(done, 8);
            shadowOf(page).receiveResult(pick, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
            Adapter shown = ((GridView) page.findViewById(R.id.grid_jokepublish_pics)).getAdapter();
            assertEquals("the picture and the add tile", 2, shown.getCount());
            assertEquals("/sdcard/DCIM/Camera/pier.png", ((PublishImage) shown.getItem(0)).url);
        } finally {
            server.stop();
        }
    }

    /**
     * A finger on the tile's picture opens the large picture page, whose picture takes the page's
     * width and the height above its check; a finger on the check shows the given number; Back returns to the wall.
     */
    private static void checkOnLargePage(Activity wall, View tile, String number) throws Exception {
        ContentMediaDriver.fingerTap(tile.findViewById(R.id.img_item_gallerywall_pic), 8);
        ShadowActivity.IntentForResult open = shadowOf(wall).getNextStartedActivityForResult();
        // the system hands the page a copy of the wall's item (Robolectric would hand on the item itself)
        Parcel sent = Parcel.obtain();
        open.intent.writeToParcel(sent, 0);
        sent.setDataPosition(0);
        Activity large = ContentMediaDriver.start(Intent.CREATOR.createFromParcel(sent));
        TextView check = (TextView) large.findViewById(R.id.large_pic_check);
        Rect page = new Rect();
        Rect picture = new Rect();
        Rect button = new Rect();
        View shown = large.findViewById(R.id.large_pic);
        ((View) shown.getParent()).getGlobalVisibleRect(page);
        shown.getGlobalVisibleRect(picture);
        ContentMediaDriver.fingerTap(check, 8);
        check.getGlobalVisibleRect(button);
        assertEquals(new Rect(page.left, page.top, page.right, button.top), picture);
        assertEquals(number, check.getText().toString());
        // Back: the platform's onBackPressed ends in finishAfterTransition (Robolectric's skips the page's finish)
        large.finishAfterTransition();
        shadowOf(wall).receiveResult(open.intent, shadowOf(large).getResultCode(), shadowOf(large).getResultIntent());
        ContentMediaDriver.idleFrames();
    }

    private static String number(GridView grid, int tile) {
        return ((TextView) grid.getChildAt(tile).findViewById(R.id.txt_item_gallerywall_check)).getText().toString();
    }
}
