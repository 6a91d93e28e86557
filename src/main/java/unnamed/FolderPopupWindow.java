/*
 * Shows the folder list as a popup that fills the screen width and the screen height minus the
 * status bar. The constructor measures the size first, inflates a ListView as the content and sets
 * up focus and outside touches. It then builds a FolderAdapter seeded with the current path and
 * fills it with the given folders. A row tap, once a listener is set, moves the adapter's check
 * mark to that folder and then reports the folder to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.news.R;

import java.util.List;

public class FolderPopupWindow extends PopupWindow {
    public interface FolderSelectListener {
        void onFolderSelected(FolderInfo folder);
    }

    private Context context;
    private List<FolderInfo> folders;
    private FolderSelectListener listener;
    private FolderAdapter folderAdapter;
    private ListView listView;
    private String currentFolder;
    private int imageSize;
    /**
     * Computed by measureSize, which the constructor calls before these are handed to setWidth and
     * setHeight.
     */
    private int popupWidth, popupHeight;

    public FolderPopupWindow(Context context, List<FolderInfo> folders, String currentPath, int size) {
        this.context = context;

        measureSize();

        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.popupwindow_gallerywall, null);
        this.folders = folders;
        this.currentFolder = currentPath;
        this.imageSize = size;

        setContentView(listView);
        setWidth(popupWidth);
        setHeight(popupHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches reach the popup and can dismiss it,
        // which setOutsideTouchable alone does not guarantee on the platform.
        setBackgroundDrawable(new BitmapDrawable());

        // Outside touches are consumed and close the window; every other event returns false so
        // the list handles it normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    FolderPopupWindow.this.dismiss();
                    return true;
                }

                return false;
            }
        });

        setupList();
    }

    private void setupList() {
        folderAdapter = new FolderAdapter(context, R.layout.item_gallerywall_popup, currentFolder, imageSize);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a listener a tap does nothing at all, not even moving the check mark.
                if (listener != null) {
                    folderAdapter.setCurrentFolder(folderAdapter.getItem(i).getFolderPath());
                    listener.onFolderSelected(folderAdapter.getItem(i));
                }
            }
        });

        folderAdapter.replaceAll(folders);
    }

    private void measureSize() {
        popupWidth = ScreenUtil.getScreenWidth();
        popupHeight = ScreenUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight();
    }

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }
}
