package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The feedback menu of a feed ad: the reader picks why the ad is unwanted from the dislike menu,
 * and the listener hears the choice together with what to report for it.
 */
public class FeedbackMenu {
    private final DislikePopup popup;
    private FeedbackListener listener;

    public FeedbackMenu(Context context, AdvertisementCard ad) {
        popup = new DislikePopup(context, ad).setListener(reason -> {
            if (listener != null) {
                FeedbackResult result = new FeedbackResult();
                result.needReport = reason.selected;
                result.reason = reason.text;
                result.detail = reason.detail;
                listener.onFeedbackSelected(result);
            }
        });
    }

    public void setOnFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public void show(View target, View anchor) {
        popup.show(target, anchor);
    }

    public interface FeedbackListener {
        void onFeedbackSelected(FeedbackResult result);
    }

    public static class FeedbackResult {
        public boolean needReport;
        public String reason;
        public String detail;
    }
}
