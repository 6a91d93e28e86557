package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Opens a mail app with the subject and body of the share.
 */
class MailShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        MailParams params = ((ShareContent2) shareData).getMailContent();
        if (params == null) {
            notifyFail("no mail to write");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, params.subject);
        intent.putExtra(Intent.EXTRA_TEXT, params.body);
        startShare(activity, intent);
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
