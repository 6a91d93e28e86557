/*
 * Builds share data from the news item: a title made of a fixed prefix plus the caption, and a
 * summary replaced by a fixed line when it is empty or starts with a fixed prefix. It also builds
 * a plain-text body joining the summary, the tracked link and an app string.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.R;

class BeautyShareContent extends ShareContent {

    BeautyShareContent(NewsItem item, Channel channel) {
        super(item, channel);
    }

    @Override
    protected String getDefaultTitle() {
        String s = null;
        // A null newsItem yields a null title, and an empty caption yields a fixed title instead
        // of the prefix plus caption.
        if (newsItem != null) {
            if (TextUtils.isEmpty(((ArticleItem) newsItem).caption)) {
                s = "\u3010\u7f8e\u5973\u3011\u4e00\u70b9\u8d44\u8baf\u7f8e\u5973\u56fe";
            } else {
                s = "\u3010\u7f8e\u5973\u3011" + ((ArticleItem) newsItem).caption;
            }
        }
        return s;
    }

    @Override
    public String getShareText(SharePlatform sharePlatform) {
        StringBuilder sb = new StringBuilder();
        // getShareContent never returns an empty string, so the delimited line is always added;
        // the newline follows either way.
        if (!TextUtils.isEmpty(getShareContent())) {
            sb.append('\u3010').append(getShareContent()).append('\u3011');
        }
        sb.append('\n');

        // The link is tracked through ShareHelper.buildShareUrl for the given platform, and
        // getShareUrl returns null when newsItem is null.
        sb.append(ShareHelper.buildShareUrl(getShareUrl(), sharePlatform, this));
        sb.append(' ').append(ResourceUtil.getString(R.string.share_from_wellatro));
        return sb.toString();
    }

    @Override
    protected String getShareUrl() {
        return newsItem != null ? ShareHelper.getArticleUrl(newsItem.docId) : null;
    }

    @Override
    protected String getShareContent() {
        // newsItem must be non-null here. Zero-width spaces are stripped only for the prefix test;
        // the summary is returned unchanged.
        if (TextUtils.isEmpty(newsItem.summary)
                || newsItem.summary.replaceAll("\u200b", "").startsWith("\u4e00\u70b9\u7cbe\u9009")) {
            return "\u63a8\u8350\u4f60\u67e5\u770b\u7cbe\u9009\u7f8e\u56fe";
        } else {
            return newsItem.summary;
        }
    }
}
