/*
 * Supplies article share data by overriding ShareContent hooks. The title, summary, image and link
 * are read from the news item cast to ArticleItem, or to ArticleDetail for the title. Each falls
 * back to the superclass or a fixed value when its field is missing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * Share content for articles
 */
class ArticleShareContent2 extends ShareContent {

    ArticleShareContent2(NewsItem item, Channel channel) {
        super(item, channel);
    }

    @Override
    protected String getDefaultTitle() {
        // Only a detail with a non-empty media account name replaces the fixed fallback title
        // below.
        if (newsItem instanceof ArticleDetail) {
            ArticleDetail detail = (ArticleDetail) newsItem;
            if (detail.mediaAccount != null && !TextUtils.isEmpty(detail.mediaAccount.name)) {
                return detail.mediaAccount.name;
            }
        }
        return "\u7ed9\u4f60\u4e00\u70b9\u597d\u73a9\u7684";
    }

    @Override
    public int getType() {
        return 129;
    }

    @Override
    protected String getShareContent() {
        String summary;
        if (newsItem == null || TextUtils.isEmpty(((ArticleItem) newsItem).title)) {
            summary = super.getShareContent();
        } else {
            summary = ((ArticleItem) newsItem).title;
            // Titles over 23 characters are cut: a 30-character title becomes its first 23
            // characters plus "...", 26 characters in all.
            if (summary.length() > 23) {
                summary = summary.substring(0, 23) + "...";
            }
        }
        return summary;
    }

    @Override
    protected Bitmap getShareImage() {
        Bitmap bmp;
        // A null or empty image list still calls loadShareBitmap, passing an empty URL.
        if (((ArticleItem) newsItem).imageUrls == null || ((ArticleItem) newsItem).imageUrls.isEmpty()) {
            bmp = ShareHelper.loadShareBitmap("", false);
        } else {
            bmp = ShareHelper.loadShareBitmap(((ArticleItem) newsItem).imageUrls.get(0), false);
        }
        return bmp;
    }

    @Override
    protected String getShareUrl() {
        String shareUrl = super.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            // The catch covers a failed cast of newsItem, and the method then returns the
            // unmodified superclass URL.
            try {
                return shareUrl + "&wellatro_dtype=" + ((ArticleItem) newsItem).dtype;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getShareUrl();
    }
}
