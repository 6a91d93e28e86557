/*
 * Records a share of an ad-card article at the moment sharing starts. It uses the platform and the
 * card and URL taken from an ArticleShareContent at construction; the result callbacks do nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class ShareStatReporter implements ShareListener {

    private final SharePlatform platform;
    private final AdvertisementCard article;
    private final String url;

    public ShareStatReporter(@NonNull SharePlatform platform, @NonNull ArticleShareContent content) {
        this.platform = platform;
        this.article = content.getArticle();
        this.url = content.getUrl();
    }

    @Override
    public void onStart() {
        // A record is made only when a card is attached and the platform is one of the nine
        // listed, so TENCENT_WEIBO and the others record nothing.
        if (article != null) {
            switch (platform) {
                case SINA_WEIBO:
                case WEIXIN:
                case MAIL:
                case SMS:
                case PENGYOUQUAN:
                case QQ:
                case QZONE:
                case YOUDAO:
                case COPY_TO_CLIPBOARD:
                    AdCardConfig.recordShare(article, System.currentTimeMillis(), url, getShareCount());
                    return;
            }
        }
    }

    @Override
    public void onSuccess(@Nullable String message) {
        //do nothing
    }

    @Override
    public void onFailure(int errorCode, @Nullable String message) {
        //do nothing
    }

    @Override
    public void onCancel() {
        //do nothing
    }

    /**
     * Parses the platform code string as an int; for example "3" gives 3, while an empty or
     * non-numeric code gives 0.
     */
    private int getShareCount() {
        String shareCount = ShareHelper.getPlatformCode(platform);
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                return Integer.parseInt(shareCount);
            } catch (Throwable t) {
                //ignore
            }
        }
        return 0;
    }
}
