/*
 * Defines the entries of share and action menus: each ShareItem pairs a label, an icon resource
 * and a numeric id. Static factories build a fixed array for each menu. Some factories size their
 * arrays from app channel and installed-app checks, and each fills every slot it allocates. The id
 * is what ShareItemViewHolder reports to its listener. The same action keeps the same id across
 * menus, as 32 and 33 do in getFavoriteItems and getToolbarItems.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

public class ShareItem {

    private String label;
    private int iconRes;
    private int shareId;

    /**
     * The constructor is private, so instances come only from the static factories below.
     */
    private ShareItem(String label, int iconRes, int shareId) {
        this.label = label;
        this.iconRes = iconRes;
        this.shareId = shareId;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getShareId() {
        return shareId;
    }

    public static ShareItem[] getShareItems() {
        // DingDing is added only when the channel check passes and the platform is installed, and
        // the array gets one extra slot for it.
        boolean dingdingAvaibale = isDingdingAvailable() && ShareAppChecker.isPlatformInstalled(SharePlatform.DINGDING);
        ShareItem[] result = dingdingAvaibale ? new ShareItem[6] : new ShareItem[5];
        int i = 0;
        result[i++] = new ShareItem("\u5fae\u4fe1\u597d\u53cb", R.drawable.share_wechat, 10);
        result[i++] = new ShareItem("\u5fae\u4fe1\u670b\u53cb\u5708", R.drawable.share_friends, 11);
        result[i++] = new ShareItem("\u624b\u673aQQ", R.drawable.share_qq, 12);
        result[i++] = new ShareItem("QQ\u7a7a\u95f4", R.drawable.share_qzone, 13);
        result[i++] = new ShareItem("\u65b0\u6d6a\u5fae\u535a", R.drawable.share_new_sina, 14);
        if (dingdingAvaibale) {
            result[i++] = new ShareItem("\u9489\u9489\u5206\u4eab", R.drawable.share_dingding, 15);
            // Id 15 is added at index 5 and then swapped with index 4, so the array ends with 15
            // then 14; without it the array ends with 14.
            ShareItem temp = result[i - 2];
            result[i - 2] = result[i - 1];
            result[i - 1] = temp;
        }

        return result;
    }

    public static ShareItem[] getFavoriteItems(NewsItem item) {
        // With disableFeedback the array holds two items, the favorite toggle and id 34; otherwise
        // ids 32 and 33 sit between them.
        ShareItem[] result =  item.disableFeedback ? new ShareItem[2] : new ShareItem[4];
        int i = 0;
        // The favorite flag selects id 31 with the cancel icon, or id 30 with the add icon.
        if (item.favorite) {
            result[i++] = new ShareItem("\u53d6\u6d88\u6536\u85cf", R.drawable.share_favorite_cancel, 31);
        } else {
            result[i++] = new ShareItem("\u52a0\u5165\u6536\u85cf", R.drawable.share_favorite, 30);
        }
        // Testing the array length ties this branch to the disableFeedback choice made above.
        if (result.length != 2) {
            result[i++] = new ShareItem("\u4e0d\u611f\u5174\u8da3", R.drawable.share_dislike, 32);
            result[i++] = new ShareItem("\u4e3e\u62a5\u95ee\u9898", R.drawable.share_report, 33);
        }
        result[i++] = new ShareItem("\u590d\u5236\u94fe\u63a5", R.drawable.share_copy, 34);

        return result;
    }

    public static ShareItem[] getShareTargetItems() {
        boolean dingdingAvailable = isDingdingAvailable() && ShareAppChecker.isPlatformInstalled(SharePlatform.DINGDING);
        boolean xinmeitongAvailable = AppInstallUtil.isAppInstalled("cn.fxtone.activity");
        boolean youdaoAvailable = AppInstallUtil.isAppInstalled("com.youdao.note");
        // Five targets are fixed, and each optional target that passes its check adds one slot.
        int size = 5;
        if (dingdingAvailable) {
            ++size;
        }
        if (xinmeitongAvailable) {
            ++size;
        }
        if (youdaoAvailable) {
            ++size;
        }

        ShareItem[] result = new ShareItem[size];
        int resIndex = 0;
        result[resIndex++] = new ShareItem("\u5fae\u4fe1\u597d\u53cb", R.drawable.share_wechat, 10);
        result[resIndex++] = new ShareItem("\u5fae\u4fe1\u670b\u53cb\u5708", R.drawable.share_friends, 11);
        result[resIndex++] = new ShareItem("\u624b\u673aQQ", R.drawable.share_qq, 12);
        result[resIndex++] = new ShareItem("QQ\u7a7a\u95f4", R.drawable.share_qzone, 13);
        result[resIndex++] = new ShareItem("\u65b0\u6d6a\u5fae\u535a", R.drawable.share_new_sina, 14);
        // Optional targets fill the array from the end; DingDing then swaps places with Weibo.
        resIndex = size;
        if (youdaoAvailable) {
            // This icon comes from com.wellatro.ad.R, not the imported R class.
            result[--resIndex] = new ShareItem("\u6709\u9053\u7b14\u8bb0", com.wellatro.ad.R.drawable.round_share_youdao, 17);
        }
        if (xinmeitongAvailable) {
            result[--resIndex] = new ShareItem("\u65b0\u5a92\u901a", com.wellatro.ad.R.drawable.round_share_xinmeitong, 16);
        }
        // Trace with all three optional targets: size is 8, id 17 goes to 7, id 16 to 6 and id 15
        // to 5, and the swap gives 10, 11, 12, 13, 15, 14, 16, 17. With only DingDing, size is 6
        // and id 15 moves from 5 to 4.
        if (dingdingAvailable) {
            result[--resIndex] = new ShareItem("\u9489\u9489\u5206\u4eab", R.drawable.share_dingding, 15);
            ShareItem temp = result[4];
            result[4] = result[resIndex];
            result[resIndex] = temp;
        }
        return result;

    }

    public static ShareItem[] getToolbarItems(NewsItem item, boolean nightMode) {
        // Three fixed items come first, followed by ids 32 and 33 unless feedback is disabled.
        ShareItem[] result = item.disableFeedback ? new ShareItem[3] : new ShareItem[5];
        int resIndex = 0;
        result[resIndex++] = new ShareItem("\u5237\u65b0", R.drawable.share_refresh, 40);
        result[resIndex++] =  new ShareItem("\u8c03\u6574\u5b57\u4f53", R.drawable.share_font, 35);
        // Both branches use id 36; only the label and icon depend on nightMode, and
        // ShareItemViewHolder flips them after a toggle.
        if (nightMode) {
            result[resIndex++] =  new ShareItem("\u591c\u95f4\u6a21\u5f0f", R.drawable.share_night, 36);
        } else {
            result[resIndex++] =  new ShareItem("\u65e5\u95f4\u6a21\u5f0f", R.drawable.share_day, 36);
        }

        if (!item.disableFeedback) {
            result[resIndex++] = new ShareItem("\u4e0d\u611f\u5174\u8da3", R.drawable.share_dislike, 32);
            result[resIndex++] = new ShareItem("\u4e3e\u62a5\u95ee\u9898", R.drawable.share_report, 33);
        }
        return result;
    }

    public static ShareItem[] getMailAndSmsItems() {
        ShareItem[] result =  new ShareItem[3];
        int resIndex = 0;
        result[resIndex++] = new ShareItem("\u90ae\u7bb1", R.drawable.share_mail, 18);
        result[resIndex++] =  new ShareItem("\u77ed\u4fe1", R.drawable.share_sms, 19);
        result[resIndex++] =  new ShareItem("\u590d\u5236\u94fe\u63a5", com.wellatro.ad.R.drawable.share_copy_content, 20);
        return result;
    }

    public static ShareItem[] getRefreshItems() {
        ShareItem[] result =  new ShareItem[1];
        int resIndex = 0;
        result[resIndex++] = new ShareItem("\u5237\u65b0", R.drawable.share_refresh, 40);
        return result;
    }

    public static ShareItem[] getRefreshAndMailItems() {
        ShareItem[] result =  new ShareItem[4];
        int resIndex = 0;
        result[resIndex++] = new ShareItem("\u5237\u65b0", R.drawable.share_refresh, 40);
        result[resIndex++] = new ShareItem("\u90ae\u7bb1", R.drawable.share_mail, 18);
        result[resIndex++] =  new ShareItem("\u77ed\u4fe1", R.drawable.share_sms, 19);
        result[resIndex++] =  new ShareItem("\u590d\u5236\u94fe\u63a5", com.wellatro.ad.R.drawable.share_copy_content, 20);
        return result;
    }

    public static ShareItem[] getWechatItems() {
        ShareItem[] result =  new ShareItem[2];
        int index = 0;
        result[index++] = new ShareItem("\u5fae\u4fe1\u597d\u53cb", R.drawable.share_wechat, 10);
        result[index++] = new ShareItem("\u5fae\u4fe1\u670b\u53cb\u5708", R.drawable.share_friends, 11);

        return result;
    }

    public static ShareItem[] getSaveItems() {
        boolean dingdingAvaibale = isDingdingAvailable() && ShareAppChecker.isPlatformInstalled(SharePlatform.DINGDING);
        // Unlike getShareItems, id 15 is placed before the final id 21 item, with no swap.
        int size = dingdingAvaibale ? 6 : 5;
        ShareItem[] result = new ShareItem[size];
        int i = 0;
        result[i++] = new ShareItem("\u5fae\u4fe1\u597d\u53cb", R.drawable.share_wechat, 10);
        result[i++] = new ShareItem("\u5fae\u4fe1\u670b\u53cb\u5708", R.drawable.share_friends, 11);
        result[i++] = new ShareItem("\u624b\u673aQQ", R.drawable.share_qq, 12);
        result[i++] = new ShareItem("QQ\u7a7a\u95f4", R.drawable.share_qzone, 13);
        if (dingdingAvaibale) {
            result[i++] = new ShareItem("\u9489\u9489\u5206\u4eab", R.drawable.share_dingding, 15);
        }
        result[i++] = new ShareItem("\u4fdd\u5b58\u56fe\u7247", com.wellatro.ad.R.drawable.save_share_bitmap, 21);
        return result;
    }

    private static boolean isDingdingAvailable() {
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        // True only for the two listed app channel values; a null channel compares as not equal.
        return TextUtils.equals(appConfig.getAppChannel(), "wellatro") || TextUtils.equals(appConfig.getAppChannel(), "xiaomi");
    }
}
