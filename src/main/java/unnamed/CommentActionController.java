/*
 * Adds like handling and reply shortcuts on top of BaseCommentController. Likes are optimistic:
 * the local liked mark and count change at once, a LikeCommentRequest is sent and a
 * CommentLikeEvent is posted, and a static callback undoes all three if the request fails. The int
 * source set here is separate from the base class's String source and only shapes the stats
 * reports. A value of 5 adds a push click source, and 2 selects the full card report for replies.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import org.greenrobot.eventbus.EventBus;

public class CommentActionController extends BaseCommentController implements ActionDoneListener {
    private ActionDoneListener listener;
    /**
     * This field is separate from the base class's private String source. setSource(int) overloads
     * setSource(String) rather than replacing it.
     */
    private int source;

    public CommentActionController(HipuBasedCommentActivity activity) {
        super(activity);
    }

    public int isPaidFmLocked() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * The comment menu of a row: a reply of the user's own gets the delete-only menu, as in the
     * comment list; a top comment gets the full one.
     */
    public void onShowCommentMenu(View anchor, int position, CommentItem item, CommentItem parent, String cid) {
        showPopupMenu(anchor, position, item, parent != null && item.isMine, cid);
    }

    public void setListener(ActionDoneListener listener) {
        this.listener = listener;
    }

    /**
     * A null item, or one without a nickname, is ignored, because the input hint is built from the
     * nickname.
     */
    public void writeReply(CommentItem item, boolean isShowToast) {
        if (item != null && !TextUtils.isEmpty(item.nickname)) {
            Analytics.logEvent(activity, "replyComment", "inputbox");
            StatsReporter2.report(903, getPageId(), card, "inputbox", null,
                    0, null, 0,
                    ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
            String hintText = activity.getString(R.string.comment_re, item.nickname);
            // The dialog opens as a reply to item, with the hint as its reply text.
            onWriteComment(item, hintText, "CommentDetailActivity_inputbox", false);
        }
    }

    public boolean thumbUpComment(CommentItem comment) {
        boolean result = false;
        // Needs a comment plus some document id. The result is false only when these are missing;
        // it is true both when the comment was already liked and when it is liked now.
        if (comment != null && (!TextUtils.isEmpty(itemId) || card != null)) {
            // itemId is preferred over card.docId. ThumbUpFailureCallback chooses the same way, so
            // the mark it removes is the one set here.
            String docId = !TextUtils.isEmpty(itemId) ? itemId : (card != null) ? card.docId : null;
            String uniqueId = comment.id;
            boolean thumbed = ActionParams.isLiked(docId, uniqueId);
            result = thumbed;
            if (!thumbed) {
                // The mark and count change before the request is sent, so a second tap in the
                // meantime finds the comment already liked and sends nothing.
                ActionParams.markLiked(docId, uniqueId);
                comment.likeCount++;
                LikeCommentRequest request = new LikeCommentRequest(new ThumbUpFailureCallback(comment, itemId, card));
                request.setParams(uniqueId, null);
                request.send();
                EventBus.getDefault().post(new CommentLikeEvent(uniqueId, true, comment.likeCount));

                Analytics.logClick(activity, "thumbUpReply");
                reportThumbUp();
                result = true;
            }
        }
        return result;
    }

    protected void reportThumbUp() {
        ContentValues values = null;
        // Only source 5 adds extra values. Every other source reports with null values and the
        // card's fields, or blanks when there is no card.
        if (source == 5) {
            values = new ContentValues();
            values.put("click_source", "from_push");
        }
        new StatEvent.StatEventBuilder(902).pageEnumId(getPageId())
                .categoryId((card != null) ? card.categoryId : "")
                .categoryName((card != null) ? card.categoryName : "")
                .docId((card != null && !TextUtils.isEmpty(card.docId)) ? card.docId : itemId)
                .itemType((card != null) ? card.itemType : "")
                .itemSubtype((card != null) ? card.itemSubtype : "")
                .pageTitle((card != null) ? card.pageTitle : "")
                .withValues(values).report();
    }

    public boolean thumbUpReply(CommentItem reply) {
        boolean result = false;
        // Reply likes are keyed by the root comment's id and the reply's id, so a reply without a
        // root comment is not liked.
        if (reply != null && reply.rootComment != null) {
            String commentId = reply.rootComment.id;
            String replyId = reply.id;
            boolean thumbedUp = ActionParams.isLikedReply(commentId, replyId);
            result = thumbedUp;
            if (!thumbedUp) {
                ActionParams.markLikedReply(commentId, replyId);
                reply.likeCount++;

                LikeCommentRequest request = new LikeCommentRequest(new ThumbUpRevertCallback(reply));
                request.setParams(reply.id, reply.rootComment == null ? null : reply.rootComment.id);
                request.send();
                EventBus.getDefault().post(new CommentLikeEvent(reply.id, true, reply.likeCount));
                reportReplyThumbUp();
                result = true;
            }
        }
        return result;
    }

    protected void reportReplyThumbUp() {
        // Source 2 logs the full card fields. Every other source logs "from=dialog" with just the
        // doc id, plus the push click source when the source is 5.
        if (source == 2) {
            Analytics.logClick(activity, "thumbUpReply");
            new StatEvent.StatEventBuilder(902).pageEnumId(getPageId())
                    .categoryId((card != null) ? card.categoryId : "")
                    .categoryName((card != null) ? card.categoryName : "")
                    .docId((card != null && !TextUtils.isEmpty(card.docId)) ? card.docId : itemId)
                    .itemType((card != null) ? card.itemType : "")
                    .itemSubtype((card != null) ? card.itemSubtype : "")
                    .pageTitle((card != null) ? card.pageTitle : "")
                    .report();
        } else {
            ContentValues values = new ContentValues();
            values.put("from", "dialog");
            Analytics.logClick(activity, "thumbUpReply");
            if (source == 5) {
                values.put("click_source", "from_push");
            }
            new StatEvent.StatEventBuilder(902).pageEnumId(getPageId())
                    .withValues(values)
                    .docId((card != null && !TextUtils.isEmpty(card.docId)) ? card.docId : itemId)
                    .report();
        }
    }

    @Override
    public void onActionDone() {
        if (listener != null) {
            listener.onActionDone();
        }
    }

    static class ThumbUpFailureCallback implements RequestListener {
        private final CommentItem comment;
        private final String replyTo;
        private final NewsItem card;

        ThumbUpFailureCallback(CommentItem comment, String itemId, NewsItem card) {
            this.comment = comment;
            this.replyTo = itemId;
            this.card = card;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(RequestResult result) {
            // Success needs both the transport state and the API result to succeed. The first
            // failure's message is used, and a generic unknown-error text replaces an empty one.
            LikeCommentRequest request = (LikeCommentRequest) result;
            ResponseState state = request.getResponseState();
            ApiResult apiResult = request.getResult();
            boolean success = false;
            String message = null;
            if (!state.isSuccess()) {
                message = state.getException().getMessage();
            } else if (!apiResult.isSuccess()) {
                message = apiResult.getErrorMessage();
            } else {
                success = true;
            }
            if (!success) {
                if (TextUtils.isEmpty(message)) {
                    message = ResourceUtil.getString(com.wellatro.ad.R.string.unknown_error);
                }
                ToastUtils.showTextToast(message, false);
                // The mark is removed under the same doc id the like was stored under. The count
                // then drops by one and a "not liked" event carries the restored count.
                ActionParams.unmarkLiked(TextUtils.isEmpty(replyTo) ? (card != null ? card.docId : null) : replyTo, comment.id);
                comment.likeCount--;
                EventBus.getDefault().post(new CommentLikeEvent(comment.id, false, comment.likeCount));
            }
        }
    }

    static class ThumbUpRevertCallback implements RequestListener {
        private final CommentItem comment;

        ThumbUpRevertCallback(CommentItem comment) {
            this.comment = comment;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(RequestResult result) {
            LikeCommentRequest request = (LikeCommentRequest) result;
            ResponseState state = request.getResponseState();
            ApiResult apiResult = request.getResult();
            boolean success = false;
            String message = null;
            if (!state.isSuccess()) {
                message = state.getException().getMessage();
            } else if (!apiResult.isSuccess()) {
                message = apiResult.getErrorMessage();
            } else {
                success = true;
            }
            if (!success) {
                if (TextUtils.isEmpty(message)) {
                    message = ResourceUtil.getString(com.wellatro.ad.R.string.unknown_error);
                }
                ToastUtils.showTextToast(message, false);
                // The mark is removed by root id and reply id, matching the key markLikedReply
                // used.
                ActionParams.unmarkLikedReply(comment.rootComment.id, comment.id);
                comment.likeCount--;
                EventBus.getDefault().post(new CommentLikeEvent(comment.id, false, comment.likeCount));
            }
        }
    }
}
