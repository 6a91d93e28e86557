package com.wellatro.news.ui.publishjoke.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.SkinResources;

/**
 * J61/J62: adding a video to a post opens the gallery wall for a video (as ImageSourceDialog
 * does); it lists the device's videos, and tapping one plays that file in LocalVideoPlayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPickTest {

    /**
     * The device's media store, newest first: two videos in Camera and one in Movies; two pictures
     * in Camera and one in Movies.
     */
    public static class DeviceMedia extends ContentMediaDriver.DeviceProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/harbour.mp4"});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/ferry.mp4"});
                cursor.addRow(new Object[]{"/sdcard/Movies/regatta.mp4"});
            } else if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/quay.jpg"});
                cursor.addRow(new Object[]{"/sdcard/Movies/regatta_poster.jpg"});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/lighthouse.jpg"});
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
        assertEquals("Camera", ((android.widget.TextView) wall.findViewById(R.id.txt_gallerywall_folder)).getText().toString());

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
     * J62: on the picture wall and on the video wall a finger on the folder name opens the list of
     * folders (each row with its cover, name and count, the check on the one shown); a finger on
     * Movies shows Movies' pictures or videos on the wall.
     */
    @Test
    public void folderListSwitchesTheWallsFolder() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/gallery_folders.json")));
        server.startForApp();
        try {
            Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            BasePublishActivity page = JokePublishTest.writeAJokeAsGuest(server, "13700137062");

            String[][] walls = {{page.getString(R.string.screens_picture), "/sdcard/Movies/regatta_poster.jpg"},
                    {page.getString(R.string.screens_video), "/sdcard/Movies/regatta.mp4"}};
            for (String[] source : walls) {
                ContentMediaDriver.fingerTap(page.findViewById(R.id.img_item_jokepublish_pic), 8);
                ContentMediaDriver.press(JokePublishTest.sheetOf(page), source[0]);
                Activity wall = ContentMediaDriver.start(ContentMediaDriver.nextStarted(page));
                ContentMediaDriver.idle();

                ContentMediaDriver.fingerTap(wall.findViewById(R.id.txt_gallerywall_folder), 8);
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ListView list = (ListView) popup.getContentView();
                // the list hides the wall under it
                assertTrue(list.getBackground() != null && list.getBackground().getOpacity() == PixelFormat.OPAQUE);
                assertEquals(2, list.getChildCount());
                assertFolderRow(list.getChildAt(0), "Camera", "2", true);
                View movies = assertFolderRow(list.getChildAt(1), "Movies", "1", false);
                ContentMediaDriver.fingerTap(movies, 8);

                assertFalse(popup.isShowing());
                assertEquals("Movies", ((TextView) wall.findViewById(R.id.txt_gallerywall_folder)).getText().toString());
                GridView grid = (GridView) wall.findViewById(R.id.grid_gallerywall);
                assertEquals(1, grid.getChildCount());
                // the tile's picture is the one that the folder holds
                assertEquals(source[1], grid.getChildAt(0).findViewById(R.id.img_item_gallerywall_pic).getTag());
                wall.onBackPressed();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Checks that the folder row shows its cover, name and count, and the check icon as the one
     * shown (or not); returns the row's name text.
     */
    private static View assertFolderRow(View row, String name, String count, boolean checked) {
        Rect shown = new Rect();
        View cover = row.findViewById(R.id.img_item_gallerywall_popup_pic);
        assertTrue(cover.isShown() && cover.getGlobalVisibleRect(shown) && shown.width() >= 10 && shown.height() >= 10);
        TextView nameText = (TextView) row.findViewById(R.id.txt_item_gallerywall_popup_foldername);
        assertEquals(name, nameText.getText().toString());
        assertTrue(nameText.isShown());
        TextView countText = (TextView) row.findViewById(R.id.txt_item_gallerywall_popup_foldercount);
        assertEquals(count, countText.getText().toString());
        assertTrue(countText.isShown());
        ImageView check = (ImageView) row.findViewById(R.id.img_item_gallerywall_popup_check);
        assertTrue(check.isShown() && check.getGlobalVisibleRect(shown) && shown.width() >= 4 && shown.height() >= 4);
        int icon = checked ? SkinResources.getInstance().getSelectedCheckIcon() : R.drawable.check;
        assertEquals(row.getContext().getDrawable(icon).getConstantState(), check.getDrawable().getConstantState());
        return nameText;
    }
}
