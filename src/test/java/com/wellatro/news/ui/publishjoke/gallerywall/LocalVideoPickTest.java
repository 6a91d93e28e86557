package com.wellatro.news.ui.publishjoke.gallerywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.PublishImage;
import unnamed.SkinResources;

/**
 * Adding a video to a post opens the gallery wall for a video (as ImageSourceDialog
 * does); it lists the device's videos, and tapping one plays that file in LocalVideoPlayActivity.
 * On the picture wall, a picture picked or dropped on the large picture page is so on the wall.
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
                cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/gull.png"});
                cursor.addRow(new Object[]{"/sdcard/Movies/regatta_poster.jpg"});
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
     * The same from the joke's publish page (one test: the login that reaches it is kept for the
     * class's later tests).
     */
    @Test
    public void theWallsFolderListAndLargePicturePage() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/content-media/joke_publish.json")));
        server.startForApp();
        try {
            Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
            BasePublishActivity page = JokePublishTest.writeAJokeAsGuest(server);
            folderListSwitchesTheWallsFolder(page);
            picksOnTheLargePicturePageReachTheWall(page);
        } finally {
            server.stop();
        }
    }

    /**
     * On the picture wall and on the video wall a finger on the folder name opens the list of
     * folders (each row with its cover, name and count, the check on the one shown); a finger on
     * Movies shows Movies' pictures or videos on the wall.
     */
    private static void folderListSwitchesTheWallsFolder(BasePublishActivity page) throws Exception {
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
    }

    /**
     * From the joke's publish page, a finger on a picture of the wall (not its check) opens it
     * on the large picture page; checked there it is picked on the wall once the page closes, and
     * unchecked there it is dropped; Done hands the picks to the publish page.
     */
    private static void picksOnTheLargePicturePageReachTheWall(BasePublishActivity page) throws Exception {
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
