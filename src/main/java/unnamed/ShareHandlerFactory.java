/*
 * Maps a SharePlatform to a new instance of the matching BaseShareHandler subclass.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class ShareHandlerFactory {

    public static @Nullable
    Sharer createHandler(SharePlatform socialMedia) {
        // Stays null for a null platform and for any platform the switch does not list, so callers
        // must handle a null Sharer.
        BaseShareHandler handler = null;
        if (socialMedia != null) {
            // Each case builds a new handler, so handler state such as the stored listener is
            // never shared between two created handlers.
            switch (socialMedia) {
                case COPY_TO_CLIPBOARD:
                    handler = new CopyLinkShareHandler();
                    break;
                case DINGDING:
                    handler = new DingdingShareHandler();
                    break;
                case MAIL:
                    handler = new MailShareHandler();
                    break;
                case PENGYOUQUAN:
                    handler = new MomentsShareHandler();
                    break;
                case QQ:
                    handler = new QqShareHandler();
                    break;
                case QZONE:
                    handler = new QzoneShareHandler();
                    break;
                case SINA_WEIBO:
                    handler = new SinaWeiboShareHandler();
                    break;
                case SMS:
                    handler = new SmsShareHandler();
                    break;
                case SYS_SHARE:
                    handler = new SystemShareHandler();
                    break;
                case TENCENT_WEIBO:
                    handler = new TencentWeiboShareHandler();
                    break;
                case WEIXIN:
                    handler = new WechatShareHandler();
                    break;
                case XINMEITONG:
                    handler = new XinmeitongShareHandler();
                    break;
                case YOUDAO:
                    handler = new YoudaoShareHandler();
                    break;
                default:
                    break;
            }
        }
        // Returned as the Sharer interface; calling share on it runs BaseShareHandler's checks
        // before the platform's own work.
        return handler;
    }
}
