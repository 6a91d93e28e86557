package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.youdao.note.sdk.openapi.YNoteAPI;

/**
 * Writes the share to Youdao Note: its form with a picture when it has one, else its note form.
 */
class YoudaoShareHandler extends BaseShareHandler {

    @Override
    protected void doShare(@NonNull Activity activity, @NonNull AppConfig config, @NonNull ShareData shareData) {
        YNoteAPI api = new YNoteAPI(activity);
        if (!api.isYNoteAppInstalled()) {
            notifyFail("Youdao Note is not installed");
            return;
        }
        ShareYoudaoContent content = ((ShareContent2) shareData).getYoudaoContent();
        ShareYoudaoNoteContent note = content == null ? ((ShareContent2) shareData).getYoudaoNoteContent() : null;
        boolean sent;
        if (content != null) {
            sent = api.sendNote(content.title, content.content, content.imageUrl);
        } else if (note != null) {
            sent = api.sendNote(note.title, note.content, null);
        } else {
            notifyFail("nothing to share to Youdao Note");
            return;
        }
        if (sent) {
            notifySuccess(null);
        } else {
            notifyFail("Youdao Note did not take the share");
        }
    }

    @Override
    protected boolean checkShareData(ShareData shareData) {
        return shareData instanceof ShareContent2;
    }
}
