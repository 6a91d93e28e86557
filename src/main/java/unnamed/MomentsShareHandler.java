package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Posts the share to WeChat Moments, with the title and description of its Moments form.
 */
class MomentsShareHandler extends WechatShareHandler {

    MomentsShareHandler() {
        super(SendMessageToWX.Req.WXSceneTimeline, SharePlatform.PENGYOUQUAN);
    }
}
