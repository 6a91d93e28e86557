package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;

/**
 * Sends a link, or a local picture, to DingTalk through the DingTalk SDK.
 */
class DingdingShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareLinkParams params = ((ShareContent2) shareData).getLinkContent();
        if (params == null) {
            notifyFail("nothing to share to DingTalk");
            return;
        }
        IDDShareApi api = DDShareApiFactory.createDDShareApi(activity,
                AppConfigProvider.getInstance().getShareConfig().getDingTalkAppId(), true);
        if (!api.isDDAppInstalled() || !api.isDDSupportAPI()) {
            notifyFail("DingTalk is not installed");
        } else if (api.share(params.url, params.title, params.content, params.imageUrl, params.imagePath)) {
            notifySuccess(null);
        } else {
            notifyFail("DingTalk did not take the share");
        }
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
