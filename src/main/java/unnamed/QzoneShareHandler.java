package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * Shares a link with its pictures, or local pictures, to Qzone through the QQ SDK.
 */
class QzoneShareHandler extends QqShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        QzoneParams params = ((ShareContent2) shareData).getQzoneContent();
        if (params == null) {
            notifyFail("nothing to share to Qzone");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", params.url);
        bundle.putString("title", params.title);
        bundle.putString("summary", params.content);
        bundle.putStringArrayList("imageUrl", params.imageUrls == null ? null : new ArrayList<>(params.imageUrls));
        createTencent(activity).shareToQzone(activity, bundle, this);
    }
}
