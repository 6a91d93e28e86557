/*
 * Decides which wemedia author details can be shown. The first three helpers need a WemediaItem
 * whose source is exactly "wemedia", compared case-sensitively, and otherwise return false or an
 * empty string. They read the media account without a null check.
 */
package unnamed;

import android.text.TextUtils;

public class WemediaUtils {

    /**
     * Is the extra info (who is the media author) displayed
     */
    public static boolean hasExtraInfo(NewsItem item) {
        boolean hasExtraInfo = false;
        if ((item instanceof WemediaItem)
                && "wemedia".equals(item.source)) {
            Channel channel = ((WemediaItem) item).getMediaAccount();
            // Needs both the display flag and a non-empty fromId on the account.
            hasExtraInfo = (((WemediaItem) item).isDisplayed() &&
                    !TextUtils.isEmpty(channel.fromId));
        }
        return hasExtraInfo;
    }

    public static boolean hasAuthorContact(NewsItem item) {
        boolean hasAuthor = false;
        if (!(item instanceof WemediaItem) ||
                !"wemedia".equals(item.source)) {
            return hasAuthor;
        }

        Channel channel = ((WemediaItem) item).getMediaAccount();
        if (!TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image)) {
            hasAuthor = true;
        }

        return hasAuthor;
    }

    /**
     * 获取媒体所展示的领域
     */
    public static String getMediaDomain(NewsItem item) {
        String domain = "";
        if (!(item instanceof WemediaItem) ||
                !"wemedia".equals(item.source)) {
            return domain;
        }
        Channel channel = ((WemediaItem) item).getMediaAccount();
        domain = channel.categoryId;
        // A null categoryId is returned as an empty string.
        return TextUtils.isEmpty(domain) ? "" : domain;
    }

    public static boolean isWemedia(NewsItem item) {
        // Checks only the source, not the item's class.
        return (item != null && "wemedia".equals(item.source));
    }
}
