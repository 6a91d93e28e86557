/*
 * Renders one comment row: name, avatar, time, text with emotion replacement, like state, and up
 * to three inline replies inflated on first need from a ViewStub. bind() stores the comment and
 * feed item and registers the holder with EventBus. The reply-count, like and follow-state
 * handlers update the row only when an event's id matches the bound comment or its author. Clicks
 * and long-presses on the comment, the replies and the "more" button go to two shared listener
 * objects. They read this holder back from the view tag and pass the request to the
 * BaseCommentController. Font-size changes rescale text from base dp sizes captured once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentViewHolder2 extends BaseCommentViewHolder implements DisplayUtil.FontSizeListener {
    public static final String TAG = CommentViewHolder2.class.getSimpleName();
    public int viewType = 113;
    /**
     * One instance serves the comment view and all reply views; it remembers the last touch Y so a
     * long-press popup can be placed near the finger.
     */
    private final TouchListener longPressListener = new TouchListener();
    /**
     * One instance serves every clickable child; it dispatches on view id and casts the view tag
     * to this holder, so each view it is set on must carry the holder as its tag.
     */
    private final View.OnClickListener clickListener = new ClickHandler();
    private final Context context;
    private final View commentIconView;
    private final TextView commentView;
    private final View followedTagView;
    private final YdRoundedImageView avatarView;
    private final YdNetworkImageView verifiedIconView;
    private final TextView timeView;
    private final TextView likeCountView;
    private final TextView nameView;
    /**
     * Receives popup-menu, write-reply and open-detail requests from the listeners.
     */
    private BaseCommentController actionHandler;
    private final LikeAnimator likeAnimator;
    /**
     * Base comment size in dp, 0 until first read from the view; scaling always starts from it so
     * repeated font changes do not compound.
     */
    @Dimension(unit = Dimension.DP)
    private float commentTextSize;
    /**
     * Set by bind; a comment click opens the detail page when true and starts a reply when false.
     */
    private boolean hasReplies;
    /**
     * Base size for reply rows and the "more" button, captured from the first inflated "more"
     * button or from a reply view.
     */
    @Dimension(unit = Dimension.DP)
    private float replyTextSize;
    private NewsItem feedItem;
    /**
     * Null until a comment with replies is first bound; the stub is then inflated and the
     * reference kept for later binds.
     */
    private View repliesContainer;
    private TextView[] replyViews;
    /**
     * Null until the reply stub is inflated, which is why onFontSizeChange checks it.
     */
    public TextView moreRepliesView;
    View accuseView;
    public CommentItem comment;


    /**
     * feedItem given here is replaced by each bind; comment stays null until bind, so the click
     * handlers assume bind has run first.
     */
    public CommentViewHolder2(final View view, final NewsItem feedItem, final BaseCommentController actionHandler) {
        super(view);

        this.actionHandler = actionHandler;

        context = view.getContext();
        itemView.setTag(R.id.expose_tag, "comment");
        avatarView = (YdRoundedImageView) view.findViewById(com.wellatro.news.R.id.imgIcon);
        avatarView.setTag("avatar");
        avatarView.setDisposeImageOnDetach(false);
        avatarView.setRoundAsCircle(true);
        // Avatar and name clicks both go to handleClickEvent, which opens the author's profile.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                handleClickEvent(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        verifiedIconView = (YdNetworkImageView) view.findViewById(com.wellatro.news.R.id.imgIconV);
        timeView = (TextView) view.findViewById(R.id.time);
        likeCountView = (TextView) view.findViewById(com.wellatro.news.R.id.likeCount);
        nameView = (TextView) view.findViewById(com.wellatro.news.R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                handleClickEvent(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        commentIconView = view.findViewById(com.wellatro.news.R.id.comment_icon);

        commentView = (TextView) view.findViewById(com.wellatro.news.R.id.comment);
        // The shared listeners cast the tag back to this holder; without it their cast fails.
        commentView.setTag(this);
        this.feedItem = feedItem;
        commentView.setOnClickListener(clickListener);
        commentView.setOnTouchListener(longPressListener);
        commentView.setOnLongClickListener(longPressListener);
        commentIconView.setOnClickListener(clickListener);

        final ImageView likeView = (ImageView) view.findViewById(com.wellatro.news.R.id.like);
        final LottieAnimationView likeAnimView = (LottieAnimationView) view.findViewById(com.wellatro.news.R.id.like2);
        // Pairs the static like image with a Lottie animation loaded from the given asset.
        likeAnimator = new LikeAnimator(likeView, likeAnimView,
                "anims/like_anim_135_bright.json");
        // A like sends a request whose work runs on the io scheduler and whose callbacks run on
        // the main thread. On completion the like state is refreshed with animation. Errors
        // carrying a coded message are shown as a toast. The analytics calls below run at once,
        // before the request finishes.
        likeAnimator.setOnLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // act is null when the context is not a comment activity; the page name then stays
                // "".
                final HipuBasedCommentActivity act = context instanceof HipuBasedCommentActivity ? (HipuBasedCommentActivity) context : null;
                new ItemClickPresenter(act, Schedulers.io(), AndroidSchedulers.mainThread())
                        .execute(SearchRequest.builder().setItem(CommentViewHolder2.this.feedItem).setSource(comment).build(), new ChannelObserver<SearchResult>() {
                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof CodedException) {
                                    final CodedException ce = (CodedException) e;
                                    if (!TextUtils.isEmpty(ce.message)) {
                                        ToastUtils.showTextToast(ce.message, false);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                refreshLikeState(true);
                            }
                        });
                String pageName = "";
                if (act != null) {
                    pageName = act.getActionSrc();
                }
                Analytics.onEventWithLabel(context, "likeComment", pageName);
                // The page id falls back to 0 when the context does not supply one.
                StatsReporter2.reportWithExtras(902,
                        context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0,
                        CommentViewHolder2.this.feedItem, null, null, 0, null, 0,
                        ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        followedTagView = view.findViewById(com.wellatro.news.R.id.is_followed_tag);
        // Applied once right away so sizes match the current setting; comment is still null here,
        // so only the comment view's size changes.
        DisplayUtil.addFontSizeListener(this);
        onFontSizeChange();

        accuseView = view.findViewById(com.wellatro.news.R.id.comment_accuse_text_view);
        accuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the report flow for the bound comment and its article's docId.
                ReportHelper.showReport(context, false, comment.id, CommentViewHolder2.this.feedItem.docId);
                new StatEvent.StatEventBuilder(801).addParam("click_report", comment.id).send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Re-applies scaled sizes and rebuilds the comment and reply text, since the emotion and reply
     * builders take the text size as input.
     */
    @Override
    public final void onFontSizeChange() {
        // The first call records the layout size, e.g. 48px at density 3 gives 16dp; later calls
        // scale 16dp, not the already-scaled size.
        if (commentTextSize == 0) {
            commentTextSize = ScreenUtil.pxToDp(commentView.getTextSize());
        }
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(commentTextSize));
        if (moreRepliesView != null) {
            moreRepliesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(replyTextSize));
        }

        if (comment != null) {
            commentView.setText(EmotionHelper.replaceEmotionText(comment.content, commentView.getTextSize()));
            if (comment.replies != null && !comment.replies.isEmpty()) {
                // At most three replies, one per reply slot; when comment came from bind with a
                // non-empty list, bind has already inflated replyViews.
                for (int i = 0; i < comment.replies.size() && i < 3; i++) {
                    TextView textview = replyViews[i];
                    if (replyTextSize == 0) {
                        replyTextSize = ScreenUtil.pxToDp(textview.getTextSize());
                    }
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(replyTextSize));
                    textview.setText(CommentTextBuilder.buildReplyText(comment.replies.get(i), comment, textview.getTextSize()));
                }
            }
        }
    }

    /**
     * Both fields are stored before the null check, so a null comment clears the row's model and
     * the event handlers then ignore events.
     */
    public void bind(CommentItem comment, NewsItem feedItem) {
        this.feedItem = feedItem;
        this.comment = comment;
        // EventBus rejects registering the same subscriber twice, and recycled holders are bound
        // many times, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (comment == null) {
            return;
        }

        // The alias wins over the nickname; an empty name still sets a space so a recycled row
        // does not keep the previous author's name.
        String name = TextUtils.isEmpty(comment.alias) ? comment.nickname : comment.alias;
        if (!TextUtils.isEmpty(name)) {
            name = TextTruncator.truncate(name, 20, true);
            nameView.setText(name);
        } else {
            nameView.setText(" ");
        }

        timeView.setText(ClickThrottle.formatTime(comment.date, timeView.getContext(), AccountManager.getInstance().timeBase));
        commentView.setText(EmotionHelper.replaceEmotionText(comment.content, commentView.getTextSize()));
        // The verified badge takes precedence over the author or we-media icon.
        if (comment.isVerified) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.wellatro.news.R.drawable.comment_v_icon, 0);
        } else {
            applyAuthorIcon(nameView, comment);
        }
        setLikeCount(comment.likeCount);

        avatarView.setImageUrl(comment.profileImage, 4, true);
        verifiedIconView.setImageResource(IconResolver.getVerifiedIcon(comment.verifiedType));

        // Tags and reset come before refreshLikeState(false), so a recycled row shows the new
        // comment's like state without replaying an animation.
        likeAnimator.setTag(this);
        likeAnimator.reset();
        commentIconView.setTag(this);

        refreshLikeState(false);


        // Without replies the container is hidden if it was ever inflated, and hasReplies=false
        // makes a comment click start a reply.
        if (comment.replies == null || comment.replies.isEmpty()) {
            if (repliesContainer != null) {
                repliesContainer.setVisibility(View.GONE);
            }
            hasReplies = false;
        } else {
            // A ViewStub can be inflated only once, so the inflated container and its views are
            // kept and reused for every later bind.
            if (repliesContainer == null) {
                ViewStub viewStub = (ViewStub) itemView.findViewById(com.wellatro.news.R.id.stub);
                View inflatedView = viewStub.inflate();
                repliesContainer = inflatedView;
                replyViews = new TextView[3];
                replyViews[0] = (TextView) inflatedView.findViewById(com.wellatro.news.R.id.tvReply1);
                replyViews[1] = (TextView) inflatedView.findViewById(com.wellatro.news.R.id.tvReply2);
                replyViews[2] = (TextView) inflatedView.findViewById(com.wellatro.news.R.id.tvReply3);
                for (TextView replyView : replyViews) {
                    replyView.setOnClickListener(clickListener);
                    replyView.setOnTouchListener(longPressListener);
                    replyView.setOnLongClickListener(longPressListener);
                    // Each reply view also gets the reply itself under the R.id.comment key on
                    // every bind, which the listeners read back.
                    replyView.setTag(this);
                }

                moreRepliesView = (TextView) inflatedView.findViewById(com.wellatro.news.R.id.btnMore);

                moreRepliesView.setOnClickListener(clickListener);
                moreRepliesView.setOnTouchListener(longPressListener);
                moreRepliesView.setTag(this);
                if (replyTextSize == 0) {
                    replyTextSize = ScreenUtil.pxToDp(moreRepliesView.getTextSize());
                }

            }

            repliesContainer.setVisibility(View.VISIBLE);
            int i = 0;
            // Fills up to three slots; with 2 replies slots 0 and 1 are shown, i ends at 2 and the
            // next loop hides slot 2.
            for (; i < comment.replies.size() && i < 3; i++) {
                TextView textView = replyViews[i];
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(replyTextSize));
                textView.setVisibility(View.VISIBLE);
                CommentItem reply = comment.replies.get(i);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(CommentTextBuilder.buildReplyText(reply, comment, textView.getTextSize()));
                textView.setTag(com.wellatro.news.R.id.comment, reply);
            }

            for (; i < replyViews.length; i++) {
                replyViews[i].setVisibility(View.GONE);
            }
            moreRepliesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(replyTextSize));
            // With more than three replies the button appears, e.g. 5 replies fill three slots and
            // the button shows comment.replyCount, which CommentCountEvent may have updated. The
            // flag is also written to the comment model.
            if (comment.replies.size() > 3) {
                comment.hasMoreReplies = true;
                moreRepliesView.setVisibility(View.VISIBLE);
                // more replies than can be shown
                moreRepliesView.setText(String.format(itemView.getResources().getString(com.wellatro.news.R.string.news_reply_count), comment.replyCount));
            } else {
                moreRepliesView.setVisibility(View.GONE);
                for (; i <= 2; i++) {
                    replyViews[i].setVisibility(View.GONE);
                }
            }
            hasReplies = true;
        }
        // The report link is hidden on the user's own comments.
        followedTagView.setVisibility(comment.isFollowed ? View.VISIBLE : View.GONE);
        accuseView.setVisibility(comment.isMine ? View.GONE : View.VISIBLE);
    }

    /**
     * isAuthor takes precedence over isWeMedia; otherwise all compound drawables are cleared so a
     * recycled view does not keep an old icon.
     */
    private static void applyAuthorIcon(TextView textView, CommentItem comment) {
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.isAuthor) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    com.wellatro.news.R.drawable.author2, 0);
        } else if (comment.isWeMedia) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    com.wellatro.news.R.drawable.explore_wemedia, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                    0);
        }
    }


    /**
     * Opens the profile only for comments without an alias. Event 910 is sent when the author is
     * the current user, 913 otherwise, with the page id from the activity or 34.
     */
    private void handleClickEvent(View v) {
        if (null != comment && TextUtils.isEmpty(comment.alias)) {
            ProfileFeedActivity.launchActivity(v.getContext(), comment.userId);
            int eventId;
            String analyticId;
            if (TextUtils.equals(comment.userId, String.valueOf(AccountManager.getInstance().getCurrentUser().userId))) {
                eventId = 910;
                analyticId = "showProfile";
            } else {
                eventId = 913;
                analyticId = "showProfileGuest";
            }
            int sourcePageType = v.getContext() instanceof HipuBaseAppCompatActivity
                    ? ((PageEnumProvider) v.getContext()).getPageEnumId() : 34;
            Analytics.onEvent(v.getContext(), analyticId);
            new StatEvent.StatEventBuilder(eventId).setPageId(sourcePageType).send();
        }
    }

    /**
     * Only the model's replyCount changes; the "more" text picks it up on the next bind.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommentCountEvent event) {
        if (null != event && null != comment) {
            if (TextUtils.equals(comment.id, event.getCommentId())) {
                comment.replyCount = event.getCount();
            }
        }
    }

    /**
     * Zero or negative counts show empty text instead of a number.
     */
    private void setLikeCount(int likeCount) {
        if (likeCount < 1) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(CommentTextBuilder.formatCount(likeCount));
        }
    }

    /**
     * refreshLikeState first writes comment.likeCount, then the event's count overwrites it;
     * reversing the order would show the stale model count.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CommentLikeEvent event) {
        if (null != event && null != comment) {
            if (TextUtils.equals(comment.id, event.commentId)) {
                refreshLikeState(false);
                setLikeCount(event.likeCount);
            }
        }
    }

    /**
     * Requires a bound comment. A liked comment makes the like control unclickable, so the same
     * comment cannot be liked twice from this row; the animation plays only when requested and
     * only for the liked state.
     */
    private void refreshLikeState(boolean showAnimation) {
        setLikeCount(comment.likeCount);
        if (null == feedItem) {
            return;
        }
        if (ActionParams.isLiked(feedItem.docId, comment.id)) {
            likeCountView.setSelected(true);
            likeAnimator.setClickable(false);
            likeAnimator.setLiked(true, showAnimation);
        } else {
            likeCountView.setSelected(false);
            likeAnimator.setClickable(true);
            likeAnimator.setLiked(false, false);
        }
    }

    /**
     * Keyed by user id, so every visible row by that author updates its followed tag together.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StateChangeEvent event) {
        if (null != event && null != comment) {
            if (TextUtils.equals(event.key, comment.userId)) {
                followedTagView.setVisibility(event.selected ? View.VISIBLE : View.GONE);
            }

        }
    }

    class TouchListener implements View.OnLongClickListener, View.OnTouchListener {
        /**
         * -1 until the first touch on a view using this listener.
         */
        private int touchY = -1;

        private TouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch go on to normal click and long-click handling.
            touchY = (int) event.getY();
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            CommentViewHolder2 holder = (CommentViewHolder2) v.getTag();
            if (id == com.wellatro.news.R.id.comment) { // onLongClick single-line comment item
                // The popup offset is the distance from the touch to the view's bottom, e.g.
                // height 120 and touch at 30 give 90.
                actionHandler.showPopupMenu(v, v.getHeight() - touchY, holder.comment, false, feedItem.docId);
            } else { // onLongClick reply
                CommentItem reply = (CommentItem) v.getTag(com.wellatro.news.R.id.comment);
                // A reply passes its own isMine, while the comment branch always passes false.
                actionHandler.showPopupMenu(v, v.getHeight() - touchY, reply, reply.isMine, feedItem.docId);
            }
            return true;
        }
    }

    @NBSInstrumented
    class ClickHandler implements View.OnClickListener {
        private ClickHandler() {
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            CommentViewHolder2 holder = (CommentViewHolder2) v.getTag();
            CommentItem comment = holder.comment;
            switch (id) {
                case com.wellatro.news.R.id.comment_icon:
                case com.wellatro.news.R.id.comment: // onClick single-line comment item
                    Analytics.onEventWithLabel(context, "replyComment", "commentBtn");
                    // When replies are disabled, onCardBound runs in place of the 903 report; the
                    // hasReplies check below runs either way.
                    if (actionHandler.isReplyDisabled()) {
                        actionHandler.onCardBound(feedItem);
                    } else
                        StatsReporter2.report(903,
                                ((PageEnumProvider) context).getPageEnumId(), feedItem, "commentIcon", null);
                    // With replies the detail page opens on this comment; without, a reply editor
                    // opens with the comment_re text formatted with the author's nickname.
                    if (holder.hasReplies) {
                        actionHandler.openCommentDetail((Activity) context, comment, comment, feedItem, 1);
                    } else {
                        actionHandler.onWriteComment(comment,
                                context.getString(com.wellatro.news.R.string.comment_re, comment.nickname),
                                "commentIcon", false);
                    }
                    break;
                // Opens the detail page with no reply singled out.
                case com.wellatro.news.R.id.btnMore: { // onClick more replies button
                    actionHandler
                            .openCommentDetail((Activity) context, comment, null, feedItem, 1);
                    break;
                }
                // Reached by reply views; the detail page opens on the tapped reply.
                default: { // onClick single reply
                    CommentItem reply = (CommentItem) v.getTag(com.wellatro.news.R.id.comment);
                    Analytics.onEventWithLabel(context, "replyComment", "dialog");
                    StatsReporter2.reportWithExtras(903,
                            ((PageEnumProvider) context).getPageEnumId(), feedItem, "dialog", null, 0, null, 0,
                            ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken);
                    actionHandler.openCommentDetail((Activity) context, comment, reply,
                            feedItem, 1);
                    break;
                }

            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
