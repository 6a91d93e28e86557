package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FolderInfo;
import unnamed.FolderPopupWindow;
import unnamed.GalleryAdapter;
import unnamed.ParcelItem;

/**
 * Picks up to "max_count" pictures from the device's image folders, newest folder first; the
 * folder name opens the list of folders. Done returns the picks under "selected_pics". Opened for
 * a video (REQUEST_CODE_SELECT_VIDEO) it lists the device's videos instead; tapping one plays it.
 */
public class GalleryWallActivity extends HipuBaseAppCompatActivity {

    private static final int TYPE_IMAGE = 273;
    private static final int TYPE_VIDEO = 289;

    private final Map<String, List<String>> folderImages = new LinkedHashMap<>();
    private final List<FolderInfo> folders = new ArrayList<>();
    private GalleryAdapter adapter;
    private TextView folderName;
    private TextView doneButton;
    private String currentFolder;
    private boolean pickVideo;

    public static void launchGalleryWall(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, GalleryWallActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putExtra("pick_video", requestCode == BasePublishActivity.REQUEST_CODE_SELECT_VIDEO);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_wall);
        pickVideo = getIntent().getBooleanExtra("pick_video", false);
        folderName = (TextView) findViewById(R.id.txt_gallerywall_folder);
        doneButton = (TextView) findViewById(R.id.txt_gallerywall_done);
        GridView grid = (GridView) findViewById(R.id.grid_gallerywall);
        adapter = new GalleryAdapter(this, R.layout.item_gallerywall, getIntent().getIntExtra("max_count", 9));
        adapter.setListener(new GalleryAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int count) {
                doneButton.setText(getString(R.string.gallerywall_done_count, count));
                doneButton.setEnabled(count > 0);
            }
        });
        grid.setAdapter(adapter);
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("selected_pics", new ArrayList<>(adapter.getSelected()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        folderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });
        loadFolders();
        if (!folders.isEmpty()) {
            showFolder(folders.get(0).getFolderPath());
        }
    }

    /** Groups the device's images (or videos) by folder, newest first, counting each folder's. */
    private void loadFolders() {
        Cursor cursor = getContentResolver().query(pickVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                String folder = file.getParent();
                List<String> images = folderImages.get(folder);
                if (images == null) {
                    images = new ArrayList<>();
                    folderImages.put(folder, images);
                    FolderInfo info = new FolderInfo();
                    info.setFolderPath(folder);
                    info.setCoverPath(file.getPath());
                    folders.add(info);
                }
                images.add(file.getName());
            }
        } finally {
            cursor.close();
        }
        for (FolderInfo info : folders) {
            info.setImageCount(folderImages.get(info.getFolderPath()).size());
        }
    }

    /** Picks made in another folder stay picked. */
    private void showFolder(String folder) {
        currentFolder = folder;
        folderName.setText(new File(folder).getName());
        adapter.setBaseDir(folder);
        List<ParcelItem> items = new ArrayList<>();
        for (String name : folderImages.get(folder)) {
            ParcelItem item = new ParcelItem(name, pickVideo ? TYPE_VIDEO : TYPE_IMAGE);
            for (int i = 0; i < adapter.getSelected().size(); i++) {
                if (adapter.getSelected().get(i).folderPath.equals(folder)
                        && adapter.getSelected().get(i).image.title.equals(name)) {
                    item = adapter.getSelected().get(i).image;
                }
            }
            items.add(item);
        }
        adapter.replaceAll(items);
    }

    /** The large picture page (opened by a tap on a tile, 513) hands back its picture with its pick state. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 513 && resultCode == RESULT_OK) {
            ParcelItem shown = data.getParcelableExtra("item");
            ParcelItem item = adapter.findImage(shown.title);
            if (shown.state != -1 && item.state == -1) {
                adapter.addItem(item);
            } else if (shown.state == -1 && item.state != -1) {
                adapter.removeItem(adapter.findSelected(item.title));
            }
        }
    }

    private void showFolders() {
        // The folder covers load as the wall's tiles do (ImageLoader2.load takes the tile type).
        final FolderPopupWindow popup = new FolderPopupWindow(this, folders, currentFolder,
                pickVideo ? TYPE_VIDEO : TYPE_IMAGE);
        popup.setListener(new FolderPopupWindow.FolderSelectListener() {
            @Override
            public void onFolderSelected(FolderInfo folder) {
                popup.dismiss();
                showFolder(folder.getFolderPath());
            }
        });
        popup.showAsDropDown(folderName);
    }
}
