package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.wellatro.news.share.R;

/**
 * Copies the text of the share, with its link, to the clipboard.
 */
class CopyLinkShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        ShareTextContent content = ((ShareContent2) shareData).getTextContent();
        if (content == null) {
            notifyFail("no text to copy");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content.text));
        notifySuccess(activity.getString(R.string.share_success));
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
