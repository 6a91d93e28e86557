package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * Images of the tip bubbles the home screen can show. The server names an image for a bubble;
 * it is fetched into the files directory and shown from there.
 */
public class BubbleManager {
    public enum BubbleType {
        SearchTip, UserFollowing, PressHomeToRefresh, InterestsFolderMovedHere, LongPressToManage,
        AddMoreApps, GotoVideoAppTip, AppsMovedHere
    }

    private static final BubbleManager instance = new BubbleManager();

    public static BubbleManager getInstance() {
        return instance;
    }

    /**
     * Fetches the bubble's image in the background; an empty url removes the bubble.
     */
    public void saveBubble(BubbleType type, final String url) {
        final File file = bubbleFile(type);
        if (TextUtils.isEmpty(url)) {
            file.delete();
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new ImageDownloader().download(url, file.getPath(), false);
            }
        });
    }

    /**
     * Null while the bubble has no image.
     */
    public Bitmap getBubbleBitmap(BubbleType type) {
        File file = bubbleFile(type);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private File bubbleFile(BubbleType type) {
        return new File(FileCacheUtils.getFilesDirPath(), "bubble_" + type.name());
    }
}
