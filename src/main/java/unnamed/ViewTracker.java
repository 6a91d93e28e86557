package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * Logs which documents the lists show and open, and names the images a card has on screen.
 */
public class ViewTracker {

    /** A card that can say which images it currently shows. */
    public interface ExposureTrackable {
        List<String> getDisplayesImages();
    }

    /** The images the card shows, joined by commas, to go with its click log. */
    public static String track(ExposureTrackable view) {
        List<String> images = view.getDisplayesImages();
        return images == null ? "" : TextUtils.join(",", images);
    }

    /** Logs that a document was opened from the list of the given source type and title. */
    public static void track(Context context, NewsItem item, ChannelView host, int srcType, String actionSrc) {
        if (item == null) {
            return;
        }
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logClickDoc(item.docId, item, srcType, actionSrc, item.cardType);
        request.send();
    }

    /** Logs that a document was shown in the list of the given source type and title. */
    public static void trackExposure(Context context, NewsItem item, ChannelView host, int srcType, String actionSrc) {
        if (item == null) {
            return;
        }
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.logViewDoc(item, item.date, item.impId, new JSONArray().put(item.docId), item.cardType, actionSrc, null);
        request.send();
    }
}
