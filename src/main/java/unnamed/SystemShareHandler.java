package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Offers the text of the share to any app through the system share sheet.
 */
class SystemShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareTextContent content = ((ShareContent2) shareData).getTextContent();
        if (content == null) {
            notifyFail("no text to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.text);
        startShare(activity, Intent.createChooser(intent, null));
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
