/*
 * Wraps one floating comment fragment for a comment activity. The constructor creates it with the
 * source in its arguments and wires its close and duration callbacks, and the public methods
 * forward listeners, open requests, enable flags and back presses to it. Reading time reported by
 * the fragment is sent as a realtime log entry.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentPanelController {
    private FloatCommentFragment commentFragment;
    private int source;
    private final View anchorView;
    private HipuBasedCommentActivity activity;
    private final int containerId;

    public CommentPanelController(HipuBasedCommentActivity activity, View anchorView, int container, int source) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.containerId = container;
        this.source = source;
        initFragment();
    }

    private void initFragment() {
        commentFragment = new FloatCommentFragment();
        Bundle arg = new Bundle();
        arg.putInt("source", source);
        commentFragment.setArguments(arg);
        commentFragment.setCloseListener(new FloatCommentFragment.CloseListener() {
            @Override
            public void onClose() {
                CommentPanelController.this.onClose();
            }
        });
        // Each duration the fragment reports goes to recordDuration together with the card it was
        // measured on.
        commentFragment.setCommentListener(new FloatCommentFragment.PageDurationListener() {
            @Override
            public void onDuration(long duration, NewsItem card) {
                recordDuration(duration, card);
            }
        });
    }

    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    /**
     * Forwards to the fragment's reply listener; the two setters below likewise map to the detail
     * helper and the publish listener.
     */
    public void setOnCommentListener(CommentActionController listener) {
        if (commentFragment != null) {
            commentFragment.setReplyListener(listener);
        }
    }

    public void setOnReplyListener(BaseCommentController listener) {
        if (commentFragment != null) {
            commentFragment.setDetailHelper(listener);
        }
    }

    public void setOnLikeListener(CardSelectListener listener) {
        if (commentFragment != null) {
            commentFragment.setPublishListener(listener);
        }
    }

    public void openComment(NewsItem item) {
        commentFragment.openCard(activity, item);
    }

    public void show() {
        if (!commentFragment.isAdded()) {
            // commitAllowingStateLoss lets this transaction run even after the activity has saved
            // its state, instead of throwing.
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, commentFragment).commitAllowingStateLoss();
        } else {
            commentFragment.showFloatComment(activity);
        }
    }

    public boolean handleBackPressed() {
        if (commentFragment != null && commentFragment.isVisible()) {
            // Back presses are offered to the fragment only while it is visible; otherwise false
            // tells the caller the press was not consumed.
            return commentFragment.handleBackPress();
        }
        return false;
    }


    private boolean onClose() {
        return false;
    }

    private void recordDuration(long duration, NewsItem card) {
        // Durations of zero or less, and of Integer.MAX_VALUE or more, are dropped. A null card is
        // logged with an empty doc id, and the request is sent only when logTimeElapsed accepts
        // the entry.
        if (duration > 0 && duration < Integer.MAX_VALUE) {
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            boolean valid = request.logTimeElapsed("PageCommentZone", card == null ? "" : card.docId, duration);

            if (valid) {
                request.send();
            }
        }
    }

    public void setEnabled(boolean enabled) {
        commentFragment.writeComment(enabled);
    }

    public void setEnabledWithListener(boolean enabled, BaseCommentController.CommentSentListener listener) {
        commentFragment.writeComment(enabled);
        commentFragment.setSentListener(listener);
    }
}
