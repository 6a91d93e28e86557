package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Opens the messaging app with the text of the share.
 */
class SmsShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareSmsContent content = ((ShareContent2) shareData).getSmsContent();
        if (content == null) {
            notifyFail("no text message to send");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content.text);
        startShare(activity, intent);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
