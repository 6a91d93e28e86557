package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a web page link, or a picture, to a WeChat chat through the WeChat OpenSDK.
 */
class WechatShareHandler extends BaseShareHandler {

    private final int scene;
    private final SharePlatform platform;

    WechatShareHandler() {
        this(SendMessageToWX.Req.WXSceneSession, SharePlatform.WEIXIN);
    }

    WechatShareHandler(int scene, SharePlatform platform) {
        this.scene = scene;
        this.platform = platform;
    }

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, config.getWechatAppId(), true);
        if (!api.isWXAppInstalled()) {
            notifyFail("WeChat is not installed");
            return;
        }
        ShareImageContent content = shareData instanceof ShareImageContent ? (ShareImageContent) shareData
                : ((ShareContent2) shareData).getImageContent(platform);
        if (content == null) {
            notifyFail("nothing to share to WeChat");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(content.url != null
                ? new WXWebpageObject(content.url) : new WXImageObject(content.image));
        message.title = content.title;
        message.description = content.description;
        if (content.thumbnail != null) {
            message.setThumbImage(ShareHelper.compressBitmap(content.thumbnail));
        }
        if (shareData instanceof ShareContent2) {
            ShareWeChatMomentsContent moments = platform == SharePlatform.PENGYOUQUAN
                    ? ((ShareContent2) shareData).getWeChatMomentsContent() : null;
            if (moments != null) {
                message.title = moments.title;
                message.description = moments.description;
                if (moments.thumbnail != null) {
                    message.setThumbImage(ShareHelper.compressBitmap(moments.thumbnail));
                }
            }
        }
        api.registerApp(config.getWechatAppId());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        if (api.sendReq(req)) {
            notifySuccess(null);
        } else {
            notifyFail("WeChat did not take the share");
        }
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2 || shareData instanceof ShareImageContent;
    }
}
