package com.wellatro.news.ui.publishjoke.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.VideoView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J61/J62: adding a video to a post opens the gallery wall for a video (as ImageSourceDialog
 * does); it lists the device's videos, and tapping one plays that file in LocalVideoPlayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPickTest {

    /** The device's media store, holding two videos in one folder. */
    public static class DeviceMedia extends ContentMediaDriver.DeviceProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/harbour.mp4"});
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/ferry.mp4"});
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
}
