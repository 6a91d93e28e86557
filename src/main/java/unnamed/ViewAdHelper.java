package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Scrolling-image ads (template 37): their image is downloaded once the list binds the ad and kept
 * by ad id; startHeight is the height of the list they scroll in.
 */
public class ViewAdHelper {
    public static final LruCache<Long, Bitmap> bitmapCache = new LruCache<>(8);
    public static int startHeight;

    public static void bindAdItems(View listView, List<NewsItem> items) {
        for (NewsItem item : items) {
            if (item instanceof AdvertisementCard && ((AdvertisementCard) item).getTemplate() == 37) {
                bindAdItem(listView, (AdvertisementCard) item);
            }
        }
    }

    public static void bindAdItem(View listView, final AdvertisementCard ad) {
        startHeight = listView.getHeight();
        if (bitmapCache.get(ad.getAdId()) != null || TextUtils.isEmpty(ad.getImage())) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new ImageDownloader().download(ad.getImage(), imageFile(ad).getPath(), false);
                loadDefaultBitmap(ad);
            }
        });
    }

    public static void handleAdEvent(View listView, AdvertisementCard ad) {
        bindAdItem(listView, ad);
    }

    /**
     * The downloaded image, or null before it has arrived.
     */
    public static Bitmap loadDefaultBitmap(AdvertisementCard ad) {
        File file = imageFile(ad);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null) {
            bitmapCache.put(ad.getAdId(), bitmap);
        }
        return bitmap;
    }

    private static File imageFile(AdvertisementCard ad) {
        return new File(FileCacheUtils.getFilesDirPath(), "ad_scroll_" + ad.getAdId());
    }
}
