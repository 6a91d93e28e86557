/*
 * Runs the like, comment and share row at the bottom of a feed card. A card is bound either as a
 * comment entry through bindFeedItem or as a profile post through bindProfileItem. That choice
 * sets fromMainItem, and the like-state lookup, every click branch and sharing all read it. A like
 * updates the row at once from the count the FeedActionHandler returns. A LikeCallback that holds
 * the controller weakly rolls back the stored like state and the view if the request fails. A bind
 * call must come before any click, because the handlers read currentItem.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;

/**
 * 信息流卡片底部条
 */
@NBSInstrumented
@SuppressWarnings("all")
public class BottomBarController implements View.OnClickListener {
    private FeedActionHandler actionHandler;
    private FeedItem2 currentItem;
    /**
     * True after bindFeedItem and false after bindProfileItem. When true, the code reads
     * currentItem.commentData; when false, it reads currentItem.feedItem and meta.
     */
    private boolean fromMainItem = false;

    private LikeAnimator likeAnimator;
    protected YdTextView thumbUpDescView;
    protected YdTextView writeCommentView;
    protected YdTextView shareView;

    public BottomBarController(View rootView, FeedActionHandler listener) {
        // The animator wraps the thumb-up icon, and the animator, not the icon view, is given the
        // click listener below.
        likeAnimator = new LikeAnimator(null,
                (LottieAnimationView) rootView.findViewById(R.id.bottom_thumb_up_icon),
                "anims/like_anim_135_jike.json");
        thumbUpDescView = (YdTextView) rootView.findViewById(R.id.bottom_thumb_up_desc);
        writeCommentView = (YdTextView) rootView.findViewById(R.id.bottom_write_comment);
        shareView = (YdTextView) rootView.findViewById(R.id.bottom_share);

        likeAnimator.setOnClickListener(this);
        writeCommentView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        actionHandler = listener;
    }

    /**
     * Binds the card as a comment entry, with counts taken from commentData. The else branch turns
     * the actions back on, because a controller bound earlier to a deleted comment would otherwise
     * stay disabled.
     */
    public void bindFeedItem(FeedItem2 item) {
        currentItem = item;
        fromMainItem = true;
        showCounts(item.commentData.likeCount, item.commentData.replyCount);
        updateLikeState();

        if (item.commentData.isDeleted()) {
            setActionsEnabled(false);
        } else {
            setActionsEnabled(true);
        }
    }

    /**
     * Binds the card as a profile post, with counts from feedItem. It leaves the enabled state as
     * the last setActionsEnabled or updateThumbUp call set it.
     */
    public void bindProfileItem(FeedItem2 item) {
        currentItem = item;
        fromMainItem = false;
        showCounts(item.feedItem.likeCount, item.feedItem.commentCount);
        updateLikeState();
    }

    /**
     * A count below 1, including 0 and negatives, shows the plain label instead of a number.
     * Positive counts go through CommentTextBuilder.formatCount.
     */
    private void showCounts(int thumbUp, int comment) {
        if (thumbUp < 1) {
            thumbUpDescView.setText("赞");
        } else {
            thumbUpDescView.setText(CommentTextBuilder.formatCount(thumbUp));
        }
        if (comment < 1) {
            writeCommentView.setText("评论");
        } else {
            writeCommentView.setText(CommentTextBuilder.formatCount(comment));
        }
    }

    /**
     * Restores the like look without animation. Comment entries ask the handler; profile posts
     * compare the stored like state for meta.docId with THUMB_UP.
     */
    private void updateLikeState() {
        boolean thumbUp;
        if (fromMainItem) {
            thumbUp = actionHandler.isCommentLiked(currentItem.commentData);
        } else {
            thumbUp = (ActionParams.getLikeState(currentItem.meta.docId) == ActionParams.LikeState.THUMB_UP);
        }
        likeAnimator.setLiked(thumbUp, false);
        thumbUpDescView.setTextColor(thumbUp
                ? thumbUpDescView.getContext().getResources().getColor(com.wellatro.ad.R.color.red_first)
                : thumbUpDescView.getContext().getResources().getColor(com.wellatro.ad.R.color.gray_first_nt));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                // -1 means no like was sent, for example a profile post whose review has not
                // passed. In that case the row is left untouched.
                int count = -1;
                if (fromMainItem) {
                    // Comment entries skip the review check that profile posts need.
                    count = actionHandler.likeComment(currentItem.commentData, new LikeCallback(this, currentItem.commentData));
                } else if (checkReviewState()) {
                    NewsItem newsItem = currentItem.feedItem;
                    count = actionHandler.thumbUpNews(currentItem.feedItem.docId,
                            newsItem.impId, newsItem.logMeta, newsItem.channelId, newsItem.likeCount,
                            new LikeCallback(this, newsItem));
                    // The returned count is written back to the item so a failed request can roll
                    // back from it. For example, 5 becomes 6 here, and LikeCallback turns it back
                    // to 5.
                    newsItem.likeCount = count;
                }

                if (count != -1) {
                    // Marks the item liked and disables the icon, so it cannot be tapped again
                    // while in the liked state.
                    updateThumbUp(true, count, true);
                }
                break;

            case R.id.bottom_write_comment:
                if (fromMainItem) {
                    actionHandler.openCommentThread(v.getContext(), currentItem.commentData);
                } else {
                    if (checkReviewState()) {
                        // Live-video posts open the video card; other posts open the article at
                        // its comments.
                        if (currentItem.isVideoLive()) {
                            actionHandler.openVideoCard((VideoCard2) currentItem.feedItem, true);
                        } else {
                            actionHandler.openArticleWithComment(currentItem.feedItem.docId);
                        }
                    }
                }
                break;

            case R.id.bottom_share:
                onShareClick(v);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Comment entries share the card attached to the comment. Profile posts share their own feed
     * item only after passing the review check, and the two kinds pass different numeric
     * arguments.
     */
    private void onShareClick(View v) {
        if (fromMainItem) {
            ArticleActionUtils.share(v.getContext(), currentItem.commentData.card, 113, 0);
        } else {
            if (checkReviewState()) {
                ArticleActionUtils.share(v.getContext(), currentItem.feedItem, 41, 0);
            }
        }
    }

    /**
     * Returns true only for an item whose review passed. A failed review is tested first, so it
     * gets the failure toast rather than the pending one.
     */
    private boolean checkReviewState() {
        boolean result = false;
        if (currentItem.isReviewFailed()) {
            ToastUtils.showStringResToast(R.string.ugc_review_fail_prompt, false);
        } else if (!currentItem.isReviewPassed()) {
            ToastUtils.showStringResToast(R.string.ugc_under_review_prompt, false);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * When userAction is true, the row shows the liked state: icon disabled, red text. When false,
     * it resets to unliked: icon enabled again, gray text. The count uses String.valueOf rather
     * than formatCount, and a value below 1 shows the label instead.
     */
    void updateThumbUp(boolean userAction, int count, boolean animate) {
        thumbUpDescView.setText((count < 1) ? ("赞") : String.valueOf(count));
        if (userAction) {
            likeAnimator.setEnabled(false);
            likeAnimator.setLiked(true, animate);
            thumbUpDescView.setTextColor(thumbUpDescView.getContext().getResources().getColor(com.wellatro.ad.R.color.red_first));
        } else {
            likeAnimator.setEnabled(true);
            likeAnimator.setLiked(false, false);
            thumbUpDescView.setTextColor(thumbUpDescView.getContext().getResources().getColor(com.wellatro.ad.R.color.gray_first_nt));
        }
    }

    /**
     * Turns the icon and all three text views on or off together.
     */
    public void setActionsEnabled(boolean enabled) {
        likeAnimator.setEnabled(enabled);
        thumbUpDescView.setEnabled(enabled);
        writeCommentView.setEnabled(enabled);
        shareView.setEnabled(enabled);
    }

    /**
     * Holds the controller through a WeakReference so a pending request does not keep the card's
     * views reachable. target is the CommentItem3 or NewsItem that was liked.
     */
    static class LikeCallback implements RequestListener {
        private final WeakReference<BottomBarController> controllerRef;
        private final Object target;

        LikeCallback(BottomBarController controller, Object target) {
            controllerRef = new WeakReference<>(controller);
            this.target = target;
        }

        @Override
        public void onResult(final RequestResult result) {
            ApiRequestTask task = (ApiRequestTask) result;
            ResponseState state = task.getResponseState();
            ApiResult apiResult = task.getResult();

            // A transport failure takes its message from the response state. Otherwise the API
            // result decides success and supplies the message. An empty message falls back to the
            // unknown_error string.
            String errText = null;
            boolean success = state.isSuccess();
            if (!success) {
                errText = state.getError().getMessage();
            } else {
                success = apiResult.isSuccess();
                if (!success) {
                    errText = apiResult.getMessage();
                }
            }

            if (!success) {
                ToastUtils.showTextToast(TextUtils.isEmpty(errText) ? ResourceUtil.getString(com.wellatro.ad.R.string.unknown_error) : errText, false);
                if (target instanceof CommentItem3) {
                    CommentItem3 comment = (CommentItem3) target;
                    // A comment with an empty replyId is cancelled as a top-level comment like;
                    // otherwise the reply's like is cancelled.
                    if (TextUtils.isEmpty(comment.replyId)) {
                        ActionParams.cancelCommentThumbUp(comment.commentId, comment.docId);
                    } else {
                        ActionParams.cancelReplyThumbUp(comment.replyId, comment.docId);
                    }

                    BottomBarController controller = controllerRef.get();
                    if (controller != null) {
                        // Pre-decrement lowers the stored count before showing it. For example, 6
                        // becomes 5 and the row turns gray and clickable again. The decrement sits
                        // inside the null check, so it runs only while the controller is still
                        // reachable.
                        controller.updateThumbUp(false, --comment.likeCount, false);
                    }
                } else if (target instanceof NewsItem) {
                    NewsItem item = (NewsItem) target;
                    ActionParams.setLikeState(item.docId, ActionParams.LikeState.NO_THUMB);

                    BottomBarController controller = controllerRef.get();
                    if (controller != null) {
                        controller.updateThumbUp(false, --item.likeCount, false);
                    }
                }
            }
        }

        /**
         * A cancelled request rolls nothing back.
         */
        @Override
        public void onCancel() {
        }
    }
}
