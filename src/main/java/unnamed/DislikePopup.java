/*
 * Shows a dislike feedback popup for one news item and dims the screen behind it. The constructor
 * copies the item's fields into an ItemInfo. show adds a translucent mask over the activity's
 * decor view and opens a popup through PopupMenuHelper, choosing the variant with a content view
 * only when the item has tags. One shared callback removes the popup and mask on dismiss, and on a
 * chosen reason shows a confirmation toast and passes the reason to the listener set through
 * setListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatro.news.R;

import java.util.HashMap;
import java.util.List;

public class DislikePopup {
    private PopupWindow popup;
    private Context context;
    private DislikeListener listener;
    private ItemInfo data;
    private View maskView;

    public DislikePopup(Context context, NewsItem item) {
        popup = null;
        listener = null;
        this.context = context;
        this.data = new ItemInfo(item);
    }

    public void show(View contentView, View anchor) {
        // Ignored without an anchor or while a popup from this instance is still showing, so
        // repeated taps do not stack popups or masks.
        if (anchor == null || (popup != null && popup.isShowing())) {
            return;
        }

        addMask();
        if (data.tags != null && data.tags.size() != 0) {
            popup =  PopupMenuHelper.show(context, contentView, anchor, data, callback);
        } else {
            popup = PopupMenuHelper.show(context, anchor, callback);
        }
    }

    /**
     * Does nothing unless the context is an Activity, because the mask is attached to that
     * activity's window decor view.
     */
    private void addMask() {
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        // Any earlier mask is removed first, so this instance never has more than one mask
        // attached.
        removeMask();
        maskView = new View(activity);
        // ARGB colour with a partial alpha, giving a translucent black overlay.
        maskView.setBackgroundColor(0x5b000000);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(maskView);
    }

    private void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        removeMask();
    }

    private void removeMask() {
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (maskView != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(maskView);
            maskView = null;
        }
    }

    /**
     * Single callback object passed to both show variants.
     */
    private PopupMenuHelper.PopupCallback callback = new PopupMenuHelper.PopupCallback() {
        @Override
        public void onDismiss() {
            DislikePopup.this.dismiss();
        }

        @Override
        public void onReasonSelected(DislikeReason reason) {
            ToastUtils.showStringResToast(R.string.feedback_dislike_tip, true);
            if (listener != null) {
                listener.onDislike(reason);
            }
        }
    };

    public DislikePopup setListener(DislikeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DislikeListener {
        void onDislike(DislikeReason reason);
    }

    public static class DislikeReason {

        public boolean selected = false;
        public String text = "";
        public String reasonId = "";
        public String detail = "";
        public boolean visible = true;

        DislikeReason() {}

    }

    /**
     * Inner class, so each instance belongs to a DislikePopup. A null item leaves every field
     * null, imageUrl is filled only for an ArticleItem, and tags and extras refer to the item's
     * own list and map.
     */
    public class ItemInfo {
        NewsItem item = null;
        String title = null;
        String source = null;
        String author = null;
        String summary = null;
        String imageUrl = null;
        List<String> tags = null;
        HashMap<String, String> extras = null;

        ItemInfo(NewsItem item) {
            if (item != null) {
                this.item = item;
                this.title = item.title;
                this.source = item.source;
                this.author = item.author;
                this.summary = item.summary;
                this.tags = item.tags;
                this.extras = item.extras;
                if (item instanceof ArticleItem) {
                    this.imageUrl = ((ArticleItem) item).imageUrl;
                }
            }
        }
    }
}
