package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Sends the text of the share to the Xinmeitong app.
 */
class XinmeitongShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareTextContent content = ((ShareContent2) shareData).getTextContent();
        if (content == null) {
            notifyFail("no text to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(ShareTarget.XINMEITONG.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, content.text);
        startShare(activity, intent);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
