package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a link, or a local picture, to a QQ chat through the QQ SDK, which tells how it went.
 */
class QqShareHandler extends BaseShareHandler implements IUiListener {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        QqParams params = ((ShareContent2) shareData).getQqContent();
        if (params == null) {
            notifyFail("nothing to share to QQ");
            return;
        }
        Bundle bundle = new Bundle();
        if (params.mode == ShareMode.IMAGE) {
            bundle.putString("imageLocalUrl", params.imagePath);
        } else {
            bundle.putString("targetUrl", params.url);
            bundle.putString("title", params.title);
            bundle.putString("summary", params.content);
            bundle.putString("imageUrl", params.imageUrl);
        }
        createTencent(activity).shareToQQ(activity, bundle, this);
    }

    Tencent createTencent(Activity activity) {
        return Tencent.createInstance(AppConfigProvider.getInstance().getShareConfig().getQqAppId(), activity);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }

    @Override
    public void onComplete(Object response) {
        notifySuccess(null);
    }

    @Override
    public void onError(UiError error) {
        notifyError(error.errorCode, error.errorMessage);
    }

    @Override
    public void onCancel() {
        notifyCancel();
    }
}
