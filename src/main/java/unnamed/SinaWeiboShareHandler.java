package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Posts the text and picture of the share to Sina Weibo through the Weibo SDK.
 */
class SinaWeiboShareHandler extends BaseShareHandler implements WbShareCallback {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareWeiboContent content = ((ShareContent2) shareData).getWeiboContent();
        if (content == null) {
            notifyFail("no Weibo post");
            return;
        }
        String edited = ((ShareContent2) shareData).getWeiboText();
        new WbShareHandler(activity).shareMessage(edited != null ? edited : content.text, content.imageUrl, this);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }

    @Override
    public void onWbShareSuccess() {
        notifySuccess(null);
    }

    @Override
    public void onWbShareCancel() {
        notifyCancel();
    }

    @Override
    public void onWbShareFail() {
        notifyFail("Weibo post failed");
    }
}
