/*
 * Lists the share options, each with a key, a display label, an icon resource, and a package and
 * activity name. A static block fills visibleTargets once, when the class loads: some entries are
 * added every time, others only after a package check or a channel check. toSocialMedia maps an
 * option to the SharePlatform that ShareHandlerFactory turns into a handler, and getShareTypeId
 * maps it to a numeric id.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.share.R;

import java.util.ArrayList;
import java.util.Collection;

public enum ShareTarget {
    // 朋友圈分享
    MOMENTS("moments", "朋友圈", R.drawable.round_share_friends,
            "com.tencent.mm", "com.tencent.mm.ui.tools.pengyou"),

    // 微信好友分享
    WECHAT("wechat", "微信好友", R.drawable.round_share_wechat,
            "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),

    // QQ分享
    QQ("qq", "QQ", R.drawable.round_share_qq,
            "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"),

    // 保存图片分享
    SAVE("save", "保存图片", R.drawable.save_share_bitmap,
            "save_local", "save_local"),

    // 微博分享
    WEIBO("weibo", "新浪微博", R.drawable.round_share_sina,
            null, null),

    // QQ空间分享
    QQ_ZONE("qqzone", "QQ空间", R.drawable.round_share_qzone,
            "com.qzone", "com.qzone.ui.operation.QZonePublishMoodActivity"),

    // 邮箱分享
    MAIL("mail", "邮箱", R.drawable.round_share_mail,
            "com.android.email", "com.android.email.activity.MessageCompose"),

    // 转发链接
    SHARE_LINK("share_link", "转发链接", R.drawable.round_share_copy,
            "share_link", "share_link"),

    // 短信分享
    SMS("sms", "短信", R.drawable.round_share_sms,
            "com.android.mms", "com.android.mms.ui.ComposeMessageRouterActivity"),

    // 有道云笔记
    YOUDAO("youdao", "有道笔记", R.drawable.round_share_youdao,
            "com.youdao.note", "com.youdao.note"),

    // 新媒通
    XINMEITONG("xinmeitong", "新媒通", R.drawable.round_share_xinmeitong,
            "cn.fxtone.activity", "cn.isimba.activitys.ForwardActivity"),

    // 钉钉
    DINGDING("dingding", "钉钉", R.drawable.round_share_dingding,
            "com.alibaba.android.rimet", "com.alibaba.android.dingtaikim.activities.MsgForwardActivity"),

    // 转发内容
    SHARE_CONTENT("share_content", "转发内容", R.drawable.round_share_copy_content,
            "share_content", "share_content"),

    // 共享到兴趣圈
    SHARE_COLLECTION("share_collection", "兴趣圈", R.drawable.selector_share_collection,
            "share_collection", "share_collection"),

    // 共享到兴趣圈
    SHARE_COLLECTION_NOT_CLICKED("share_collection", "兴趣圈", R.drawable.selector_share_collection_not_clicked,
            "share_collection", "share_collection"),

    // 复制链接到系统剪切板
    SHARE_COPY_URL_TO_CLIPBOARD("cp_url_to_clpbd", "复制链接", R.drawable.share_copy_content,
            "share_copy_url", "share_copy_url"),

    /**
     * Transparent icon, empty label and no package; toSocialMedia returns null for it and
     * getShareTypeId returns 0.
     */
    NULL("null", "", android.R.color.transparent,
            null, null),

    // 更多
    MORE("more", "更多", R.drawable.round_share_more,
            null, null);

    /**
     * Filled once in the static block and keeps the order of the add calls; getVisibleTargets
     * returns this same list object.
     */
    private static final Collection<ShareTarget> visibleTargets = new ArrayList<>();
    private final String displayName;
    private final int iconRes;
    /**
     * Not unique: SHARE_COLLECTION and SHARE_COLLECTION_NOT_CLICKED carry the same key.
     */
    private final String key;
    /**
     * Null for WEIBO, NULL and MORE; for SAVE, SHARE_LINK and the other in-app entries it holds
     * the same text as the key.
     */
    private final String packageName;
    private final String activityName;

    static {
        visibleTargets.add(MOMENTS);
        visibleTargets.add(WECHAT);
        visibleTargets.add(QQ);
        visibleTargets.add(WEIBO);
        visibleTargets.add(QQ_ZONE);
        visibleTargets.add(MAIL);
        // The install checks run only once, when the enum is first loaded, so installing YOUDAO or
        // XINMEITONG later does not change the list within the same process.
        if (AppInstallUtil.isAppInstalled(YOUDAO.packageName)) {
            visibleTargets.add(YOUDAO);
        }
        visibleTargets.add(SMS);
        visibleTargets.add(SHARE_COPY_URL_TO_CLIPBOARD);

        if (AppInstallUtil.isAppInstalled(XINMEITONG.packageName)) {
            visibleTargets.add(XINMEITONG);
        }
        // Loading this enum reads AppConfigProvider's config, so that config must be available
        // before ShareTarget is first used.
        AppConfig appConfig = AppConfigProvider.getInstance().getConfig();
        // DINGDING is added only for the two listed channels, and only when ShareAppChecker
        // reports the platform as installed.
        if ((TextUtils.equals(appConfig.getChannel(), "wellatro")
                || TextUtils.equals(appConfig.getChannel(), "xiaomi"))
                && ShareAppChecker.isPlatformInstalled(SharePlatform.DINGDING)) {
            visibleTargets.add(DINGDING);
        }
    }

    /**
     * Arguments come in the order key, label, icon, package, activity, matching each constant
     * above.
     */
    ShareTarget(String key, String displayName, int iconRes, String packageName, String activityName) {
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.key = key;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public static Collection<ShareTarget> getVisibleTargets() {
        return visibleTargets;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * WEIBO, SAVE, both collection entries, NULL and MORE return null here, so ShareHandlerFactory
     * gives no handler for them. SHARE_LINK and SHARE_CONTENT both map to the system share.
     */
    public SharePlatform toSocialMedia() {
        switch (this) {
            case MOMENTS:
                return SharePlatform.PENGYOUQUAN;

            case WECHAT:
                return SharePlatform.WEIXIN;

            case QQ:
                return SharePlatform.QQ;

            case QQ_ZONE:
                return SharePlatform.QZONE;

            case MAIL:
                return SharePlatform.MAIL;

            case SHARE_LINK:
            case SHARE_CONTENT:
                return SharePlatform.SYS_SHARE;

            case SMS:
                return SharePlatform.SMS;

            case YOUDAO:
                return SharePlatform.YOUDAO;

            case XINMEITONG:
                return SharePlatform.XINMEITONG;

            case DINGDING:
                return SharePlatform.DINGDING;

            case SHARE_COPY_URL_TO_CLIPBOARD:
                return SharePlatform.COPY_TO_CLIPBOARD;

            default:
                return null;
        }
    }

    /**
     * Share type Id.
     * 1 - Wechat share
     * 2 - QQ share
     * 3 - QQ zone
     * 4 - Sina weibo share
     * 5 - Email share
     * 8 - phone sms share
     * 9 - WeChat moment
     * 18 - copy article url link
     * 24 - 新媒通分享
     * 25 - 钉钉分享
     */
    public int getShareTypeId() {
        // Entries not in the list above, such as YOUDAO, SAVE, SHARE_LINK and MORE, return 0.
        switch (this) {
            case WECHAT:
                return 1;
            case QQ:
                return 2;
            case QQ_ZONE:
                return 3;
            case WEIBO:
                return 4;
            case MAIL:
                return 5;
            case SMS:
                return 8;
            case MOMENTS:
                return 9;
            case SHARE_COPY_URL_TO_CLIPBOARD:
                return 18;
            case XINMEITONG:
                return 24;
            case DINGDING:
                return 25;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        // Returns the key, not the constant name, so valueOf on this text does not give the
        // constant back; both collection constants print as share_collection.
        return key;
    }
}
