/*
 * Builds share data from the item cast to ArticleItem. The title is the item title with a fixed
 * prefix, except for one channel name or source id, and the link gets the item's dtype appended.
 * The image is decoded from a local file or the disk cache and compressed, with a bundled drawable
 * used when neither yields a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

/**
 * Share content for jokes
 */
@NBSInstrumented
class JokeShareContent extends ShareContent {

    JokeShareContent(NewsItem item, Channel channel) {
        super(item, channel);
    }

    @Override
    protected String getDefaultTitle() {
        String title = null;
        if (newsItem != null) {
            String channelTitle = null;
            if (channel != null) {
                channelTitle = channel.name;
            }
            // channel may be null; the channel test is then false, so only fromId can select the
            // unprefixed title.
            if (TextUtils.equals(channelTitle, "GIF\u56fe") || TextUtils.equals(newsItem.fromId, "p33356")) {
                title = ((ArticleItem) newsItem).title;
            } else {
                title = "\u3010\u6bb5\u5b50\u3011" + ((ArticleItem) newsItem).title;
            }
        }
        return title;
    }

    @Override
    protected Bitmap getShareImage() {
        return loadShareBitmap(newsItem.imageUrl);
    }

    private static Bitmap loadShareBitmap(String url) {
        Bitmap decoded = null;
        // An empty URL, or one equal to the configured default share image URL, skips all loading
        // and uses the bundled drawable.
        if (!TextUtils.isEmpty(url)
                && !url.equals(AppConfigProvider.getInstance().getConfig().getDefaultShareImageUrl())) {
            String localPath = ShareHelper.getLocalImagePath(url, false);
            if (localPath != null) {
                decoded = NBSBitmapFactoryInstrumentation.decodeFile(localPath);
                if (decoded != null) {
                    decoded = ShareHelper.compressBitmap(decoded);
                }
            } else {
                // With no local path, the image is looked up in the disk cache under a key derived
                // from the URL; decode exceptions are caught and leave decoded null.
                String key = FileCacheUtils.buildImageFileName(url, 3, null);
                if (DiskCacheUtils.exists(key)) {
                    byte[] data = DiskCacheUtils.readBytes(key);
                    if (data != null) {
                        try {
                            decoded = ShareHelper.compressBitmap(
                                    NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Any failed path falls back to the drawable, and every result passes through
            // compressBitmap again, including one already compressed above.
            if (decoded == null) {
                decoded = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.share_image_joke);
            }
            decoded = ShareHelper.compressBitmap(decoded);
        } else {
            decoded = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources(), R.drawable.share_image_joke);
        }
        return decoded;
    }

    @Override
    protected String getShareUrl() {
        String shareUrl = super.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            try {
                // A failed cast of newsItem is caught, and the unmodified superclass URL is
                // returned instead.
                return shareUrl + "&wellatro_dtype=" + ((ArticleItem) newsItem).dtype;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getShareUrl();
    }
}
