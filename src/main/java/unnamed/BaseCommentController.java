/*
 * Drives writing, replying to and opening comments for one news item or item id, and passes
 * outcomes to a set of optional listeners. onWriteComment picks a draft key, showCommentDialog
 * opens a CommentDialog, and that dialog's result listener adds a posted comment to the local
 * thread, raises the card's count and posts EventBus events. The card, itemId and useItemId must
 * be set before a dialog opens, because they decide which id the dialog receives. Unsent drafts
 * are stored in the extras map, keyed by reply target or item id, and one popup menu is built on
 * first use and then reused.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseCommentController implements CommentAdapterCallback {
    protected final HipuBasedCommentActivity activity;
    protected String itemId;
    private String source;
    protected NewsItem card;
    private CommentUpdateListener updateListener;
    private SendFinishListener sendFinishListener;
    private DialogInterface.OnDismissListener dismissListener;
    private PreActionListener preActionListener;
    private CommentSentListener sentListener;
    private CommentLaunchListener launchListener;
    private CommentPopupMenu.MenuActionListener popupListener;

    private CommentAdapterCallback parent;

    /**
     * The comment being replied to; null means a top-level comment. The dialog result listener
     * reads it when the result arrives, not when the dialog opens.
     */
    private CommentItem replyComment;
    private String replyText;
    /**
     * Unsent draft text, keyed by the reply target's uid or id, or by itemId for the plain input
     * box. showCommentDialog reads it as the dialog's saved text.
     */
    private Map<String, String> extras;
    private CommentPopupMenu popup;
    private boolean popupShowing;
    /**
     * When true, the dialog is keyed by itemId and card may be null. When false, card must be
     * non-null and its docId is used instead.
     */
    protected boolean useItemId;

    public BaseCommentController(HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    public void setParent(CommentAdapterCallback parent) {
        this.parent = parent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setItemId(String item) {
        this.itemId = item;
    }

    public NewsItem getCard() {
        return card;
    }

    public void setCard(NewsItem card) {
        this.card = card;
    }

    public void setUpdateListener(CommentUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setSendFinishListener(SendFinishListener listener) {
        this.sendFinishListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setPreActionListener(PreActionListener listener) {
        this.preActionListener = listener;
    }

    public void setSentListener(CommentSentListener listener) {
        this.sentListener = listener;
    }

    public void setLaunchListener(CommentLaunchListener listener) {
        this.launchListener = listener;
    }

    public void setPopupListener(CommentPopupMenu.MenuActionListener listener) {
        this.popupListener = listener;
    }

    /**
     * The map is created even for an empty key, but an empty key is then ignored. An empty value
     * deletes the key instead of storing an empty draft.
     */
    public void putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(value)) {
                extras.put(key, value);
            } else if (extras.containsKey(key)) {
                extras.remove(key);
            }
        }
    }

    public boolean isReplyDisabled() {
        return false;
    }

    public void onCardBound(NewsItem converter) {

    }

    public void reportWriteClick(boolean isLive) {
        StatsReporter2.report(912, getPageId(), card, "inputbox", null,
                0, null, 0,
                ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
    }

    public void onWriteComment(boolean isLive) {
        // onWriteComment(CommentItem, ...) and showCommentDialog notify this listener again, so
        // one call to this method reaches it three times.
        if (preActionListener != null) {
            preActionListener.onBeforeAction();
        }
        // The checks run in order. A comment-disabled article is tested before the paid-audio
        // lock, and only when both pass is the click reported and the dialog opened.
        boolean disabled = (card instanceof ArticleItem) && ((ArticleItem) card).commentDisabled;
        if (disabled) {
            ToastUtils.showStringResToast(R.string.comment_is_not_allow, false);
        } else if (isPaidFmLocked()) {
            ToastUtils.showStringResToast(R.string.paid_fm_comment_hint, false);
        } else {
            reportWriteClick(isLive);
            onWriteComment(null, "", "inputbox", isLive);
        }
    }

    public void onWriteComment(CommentItem commentItem, String content, String src, boolean isLive) {
        if (preActionListener != null) {
            preActionListener.onBeforeAction();
        }
        this.replyComment = commentItem;
        this.replyText = content;
        if (extras == null) {
            extras = new HashMap<>();
        }
        // Draft key: the target's uid, else its id. For the input box with no target it is itemId;
        // otherwise it stays empty. For example, a reply to a comment whose uid is "u1" saves and
        // restores its draft under "u1".
        String key = "";
        if (commentItem != null) {
            if (!TextUtils.isEmpty(commentItem.uid)) {
                key = commentItem.uid;
            } else if (!TextUtils.isEmpty(commentItem.id)) {
                key = commentItem.id;
            }
        } else if ("inputbox".equals(src)) {
            key = itemId;
        }
        showCommentDialog(key, src, isLive);
    }

    public boolean showCommentDialog(String key, final String src, boolean isLive) {
        if (preActionListener != null) {
            preActionListener.onBeforeAction();
        }
        // Without the id this mode needs, no dialog opens and the caller gets false.
        boolean valid = true;
        if (useItemId) {
            if (TextUtils.isEmpty(itemId)) {
                valid = false;
            }
        } else {
            if (card == null) {
                valid = false;
            }
        }
        if (!valid) {
            return false;
        }

        Account2 account = AccountManager.getInstance().getAccount();
        // extras must already exist at this point. onWriteComment and putExtra are the methods
        // that create it.
        String savedText = extras.containsKey(key) ? extras.get(key) : "";
        // Account type 0 marks a tourist. CommentPoster uses the same test to send the user to
        // login before posting.
        boolean isTourist = account.accountType == 0;
        final CommentDialog dialog = CommentDialog.create(isLive, card,
                (useItemId) ? itemId : card.docId, savedText,
                replyText, replyComment, source, key,
                src, isTourist, useItemId);
        dialog.setDismissListener(dismissListener);
        dialog.show(activity.getSupportFragmentManager(), null);
        dialog.setResultListener(new CommentDialog.ResultListener() {

            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // 111 is the request code CommentPoster passes to setResult after a successful
                // send. Any other code, or a null intent, leaves everything untouched.
                if (requestCode == 111 && data != null) {
                    CommentItem item = (CommentItem) data.getSerializableExtra("comment");
                    if (item != null) {
                        item.isNew = true;

                        // A top-level comment goes to the parent list. The list also scrolls to it
                        // when the parent is the recycler view itself.
                        if (replyComment == null) {
                            if (parent != null) {
                                parent.onCommentAdded(item);
                                if (parent instanceof CommentRecyclerView) {
                                    ((CommentRecyclerView) parent).scrollToComment(item);
                                }
                            }
                        } else {
                            item.parent = replyComment;

                            replyComment.replyCount++;
                            // Replies stay one level deep under the top comment. Replying to reply
                            // R, whose root is C, gives the new item root C and appends it to
                            // C.replies, while R.replyCount goes up by one.
                            if (replyComment.rootComment == null) {
                                item.rootComment = replyComment;
                            } else {
                                item.rootComment = replyComment.rootComment;
                            }
                            if (item.rootComment.replies == null) {
                                item.rootComment.replies = new ArrayList<>();
                            }
                            item.rootComment.replies.add(item);

                            if (updateListener != null) {
                                updateListener.onCommentUpdate(item);
                            }
                            EventBus.getDefault().post(new CommentCountEvent(replyComment.id, replyComment.replyCount, item));
                        }
                        // Only these four sources ask the parent to reload. A reply sent through
                        // writeReply uses "CommentDetailActivity_inputbox" and so skips the
                        // refresh.
                        if ("inputbox".equalsIgnoreCase(src)
                                || "commentIcon".equalsIgnoreCase(src)
                                || "dialog".equalsIgnoreCase(src)
                                || "popup_replyComment".equalsIgnoreCase(src)) {
                            if (parent != null) {
                                parent.refresh();
                            }
                        }
                        if (sentListener != null) {
                            sentListener.onCommentSent(item);
                        }
                    }
                    // This runs whenever the code and intent match, even when the intent carried
                    // no comment.
                    if (card != null) {
                        // A negative count is raised by two, so -1 becomes 1. Any other value is
                        // raised by one.
                        if (card.commentCount < 0) {
                            card.commentCount += 2;
                        } else {
                            card.commentCount++;
                        }
                    }

                    if (sendFinishListener != null) {
                        sendFinishListener.onSendFinish(data);
                    }
                    if (card != null) {
                        // The event carries itemId, not card.docId, together with the updated
                        // count.
                        EventBus.getDefault().post(new CommentUpdateEvent(itemId, card.commentCount));
                    }
                }
            }
        });
        if (isLive) {
            new StatEvent.StatEventBuilder(3264).withSource("EmotionIcon").report();
        }
        return true;
    }

    public void openCommentDetail(Activity activity, CommentItem comment, CommentItem rootComment, NewsItem card, int connectedCount) {
        if (preActionListener != null) {
            preActionListener.onBeforeAction();
        }
        // A launch listener replaces the default navigation entirely. CommentDetailActivity is not
        // started when one is set.
        if (launchListener != null) {
            launchListener.onLaunchComment(comment, rootComment, card, connectedCount);
            return;
        }
        if (rootComment == null) {
            CommentDetailActivity.launchActivity(activity, comment, card, connectedCount);
        } else {
            CommentDetailActivity.launchActivity(activity, comment, rootComment, card, connectedCount);
        }
    }

    public void showPopupMenu(View anchor, int position, CommentItem item, boolean authorized, String cid) {
        // The popup is built only once, so the id chosen on the first call (cid, else card.docId)
        // stays fixed. With neither id available, the call returns without showing anything.
        if (popup == null) {
            String id = cid;
            if (TextUtils.isEmpty(id)) {
                if (card == null) {
                    return;
                }
                id = card.docId;
            }
            popup = new CommentPopupMenu(activity, id);
            popup.setMenuListener(popupListener);
        }
        // A menu already on screen is dismissed before it is shown again at the new anchor.
        if (popupShowing) {
            popup.dismiss();
            popupShowing = false;
        }
        popup.show(anchor, position, item, authorized);
        popupShowing = true;
    }

    protected int getPageId() {
        // Pages that do not provide a page enum report as 0.
        return (activity instanceof PageEnumProvider) ? activity.getPageEnumId() : 0;
    }

    private boolean isPaidFmLocked() {
        // If no audio item matches itemId, or the card is not audio, commenting is allowed. A
        // matching item is locked only when it is neither purchased nor previewed.
        if (card instanceof AudioCard) {
            for (AudioCard.AudioItem audio : ((AudioCard) card).audioItems) {
                if (TextUtils.equals(audio.id, itemId)) {
                    return !audio.purchased && !audio.previewed;
                }
            }
        }
        return false;
    }

    /**
     * Both callback methods only forward to the parent and do nothing when no parent is set.
     */
    @Override
    public void onCommentAdded(CommentItem commentItem) {
        if (parent != null) {
            parent.onCommentAdded(commentItem);
        }
    }

    @Override
    public void refresh() {
        if (parent != null) {
            parent.refresh();
        }
    }

    public interface PreActionListener {
        void onBeforeAction();
    }

    public interface SendFinishListener {
        void onSendFinish(Intent data);
    }

    public interface CommentLaunchListener {
        void onLaunchComment(CommentItem comment, CommentItem rootComment, NewsItem card, int connectedCount);
    }

    public interface CommentSentListener {
        void onCommentSent(CommentItem item);
    }
}
