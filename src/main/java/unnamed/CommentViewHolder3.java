/*
 * Binds one comment row from a CommentActionHelper that the owner fills with setData before
 * calling bindView. The row shows the author name, avatar, time, content, reply and like counts,
 * and an optional article entrance. Taps on the name, avatar, content, like, reply and share
 * controls go to that helper, which logs events and forwards to the CommentActionController. Two
 * EventBus handlers update the followed tag and the like state on outside events, matching against
 * the comment stored by the last bindView. The row also registers as a font size listener and
 * rescales the comment text whenever the global size changes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentViewHolder3 extends BaseCommentViewHolder implements DisplayUtil.FontSizeListener {
    protected YdTextView likeCountView;
    protected YdTextView writeCommentView;
    protected YdTextView shareView;
    private final boolean isCompact;
    private final YdRoundedImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;
    private final View followedTagView;
    /**
     * Created once per holder and shared by every click handler. Only its data changes between
     * binds.
     */
    private final CommentActionHelper actionHelper;
    /**
     * Copy of the helper's comment taken in bindView. The StateChangeEvent handler reads its
     * userId.
     */
    private CommentItem comment;
    private LikeAnimator likeButton;
    /**
     * Base comment text size in sp, captured once. A value of 0 means it has not been captured
     * yet.
     */
    private float fontSize;
    /**
     * Null until the article stub is first inflated. After that it is kept and shown or hidden on
     * later binds.
     */
    private View articleEntrance;

    public CommentViewHolder3(View itemView, CommentActionController listener) {
        super(itemView);
        isCompact = false;
        actionHelper = CommentActionHelper.create(itemView, listener);
        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.profile_icon);
        avatarView.setDisposeImageOnDetach(false);
        avatarView.setRoundAsCircle(true);

        timeView = (TextView) itemView.findViewById(R.id.comment_time);
        // Wraps the Lottie thumb icon with the named animation asset. setLiked later decides
        // whether that animation plays.
        likeButton = new LikeAnimator(null, (LottieAnimationView) itemView.findViewById(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
        likeCountView = (YdTextView) itemView.findViewById(R.id.bottom_thumb_up_desc);
        writeCommentView = (YdTextView) itemView.findViewById(R.id.bottom_write_comment);
        shareView = (YdTextView) itemView.findViewById(R.id.bottom_share);
        nameView = (TextView) itemView.findViewById(R.id.profile_name);
        contentView = (TextView) itemView.findViewById(R.id.comment);

        View followBtn = itemView.findViewById(R.id.profile_follow_btn);
        // The follow button may be absent from the layout, hence the null check. When present, it
        // is always hidden in this row.
        if(followBtn != null) followBtn.setVisibility(View.GONE);

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionHelper.onProfileClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionHelper.onProfileClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionHelper.replyComment();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Returning true consumes the long press, so releasing the finger does not also fire the
        // content's click and open a reply.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionHelper.showCommentMenu();
                return true;
            }
        });

        // The row is updated, with animation, only when the controller's canLike check returns
        // true. Otherwise nothing changes here.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(actionHelper.canLike()) {
                    updateLikeState(true);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        writeCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionHelper.replyComment();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Shares the helper's current news item with the fixed arguments 113 and 0.
                ArticleActionUtils.share(v.getContext(), actionHelper.getNewsItem(), 113, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        followedTagView = itemView.findViewById(R.id.is_followed_tag);
        // Registered before the first onFontSizeChange call, which captures the base size from the
        // layout's text size.
        DisplayUtil.addFontSizeListener(this);
        onFontSizeChange();
    }

    /**
     * Does nothing when the helper holds no comment, so setData must come first. The article
     * entrance appears only when the caller asks for it and a news item exists. Otherwise an
     * entrance that is already inflated is hidden, and one never inflated stays a stub.
     */
    public void bindView(boolean showArticleEntrance){
        final CommentItem comment = actionHelper.getComment();
        if (comment != null) {
            this.comment = comment;
            NewsItem newsItem = actionHelper.getNewsItem();
            if(!showArticleEntrance || newsItem == null){
                showArticleEntrance = false;
                if(articleEntrance != null){
                    articleEntrance.setVisibility(View.GONE);
                }
            }
            if(showArticleEntrance){
                if(articleEntrance != null){
                    articleEntrance.setVisibility(View.VISIBLE);
                }else{
                    // the article entrance is inflated lazily on first use
                    ViewStub articleStub = (ViewStub) itemView.findViewById(R.id.article_stub);
                    if(articleStub != null){
                        articleStub.inflate();
                    }

                    // After inflation, the stub is replaced by the view with the article_entrance
                    // id. That view is looked up once here and cached for later binds.
                    articleEntrance = itemView.findViewById(R.id.article_entrance);
                }
                YdNetworkImageView coverView = (YdNetworkImageView) articleEntrance.findViewById(R.id.news_cover);
                // Without an image URL the cover is not touched, so it keeps whatever it showed
                // before.
                if(!TextUtils.isEmpty(newsItem.imageUrl)){
                    coverView.setCustomizedImageSize(150, 150);
                    coverView.setImageUrl(newsItem.imageUrl, 5, false);
                }

                TextView titleView = (TextView) articleEntrance.findViewById(R.id.news_title);
                titleView.setText(newsItem.title);
                // A new listener is set on every bind. It calls the shared helper, which reads
                // whatever data was set last.
                articleEntrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        actionHelper.openDocument();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            String text;
            // An anonymous name takes precedence over the nickname, in line with openProfile,
            // which does not open profiles for anonymous comments.
            if (TextUtils.isEmpty(comment.anonymousName)) {
                text = comment.nickname;
            } else {
                text = comment.anonymousName;
            }
            // A non-empty name goes through TextTruncator with a limit of 20. An empty name is
            // shown as a single space.
            if (!TextUtils.isEmpty(text)) {
                int maxLength = 20;
                text = TextTruncator.truncate(text, maxLength, true);
                nameView.setText(text);
            } else {
                nameView.setText(" ");
            }
            // Verified comments get the verified badge. Otherwise setAuthorIcon sets or clears the
            // right drawable, so a reused row does not keep an earlier icon.
            if (comment.isVerified) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
            } else {
                setAuthorIcon(nameView, comment);
            }
            avatarView.setImageUrl(comment.profileImage, 4, true);
            timeView.setText(ClickThrottle.formatTime(comment.date, timeView.getContext(), GlobalDataCache.getInstance().serverTime));
            contentView.setText(EmotionHelper.replaceEmotionText(comment.content, contentView.getTextSize()));
            // Zero replies show a fixed label instead of a number. setLikeCount does the same for
            // likes.
            if (comment.replyCount < 1) {
                writeCommentView.setText("评论");
            } else {
                writeCommentView.setText(CommentTextBuilder.formatCount(comment.replyCount));
            }
            // The like state is applied without animation on bind. Only a successful tap animates.
            updateLikeState(false);
            likeButton.bindHolder(this);
            writeCommentView.setTag(this);
            // Sets the initial followed state. Later changes arrive through the StateChangeEvent
            // handler.
            followedTagView.setVisibility(comment.isFollowed ? View.VISIBLE : View.GONE);
        }
    }

    private void setLikeCount(int likeCount) {
        if (likeCount < 1) {
            likeCountView.setText("赞");
        } else {
            likeCountView.setText(CommentTextBuilder.formatCount(likeCount));
        }
    }

    /**
     * The count always comes from the comment's likeCount, while the liked look comes from the
     * helper's canReport check. When it is true, the count is marked selected, the button is
     * disabled and shown liked, animated only if withAnim is true. When it is false, the button is
     * enabled and shown unliked, with no animation.
     */
    private void updateLikeState(boolean withAnim) {
        CommentItem comment = actionHelper.getComment();
        setLikeCount(comment.likeCount);

        if (actionHelper.canReport()) {
            likeCountView.setSelected(true);
            likeButton.setEnabled(false);
            likeButton.setLiked(true, withAnim);
        } else {
            likeCountView.setSelected(false);
            likeButton.setEnabled(true);
            likeButton.setLiked(false, false);
        }
    }

    /**
     * Sets vertical centering and one right drawable: the author icon first, then the media icon,
     * else none.
     */
    private void setAuthorIcon(TextView textView, CommentItem item) {
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (item.isAuthor) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (item.isWeMedia) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public CommentActionHelper getActionHelper() {
        return actionHelper;
    }

    /**
     * Runs when an event's key equals the bound comment's userId. The event's selected flag
     * decides whether the followed tag is shown. Priority 100 and MAIN thread mode are the
     * EventBus delivery settings.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateChangeEvent event) {
        if (event != null && TextUtils.equals(event.key, comment.userId)) {
            followedTagView.setVisibility(event.selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reacts to like events for the bound comment's id, but rewrites the state only when canReport
     * now returns false. A row already shown as liked is not reset or animated again.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent likeEvent) {
        if (likeEvent != null && TextUtils.equals(likeEvent.commentId, actionHelper.getComment().id)) {
            if(!actionHelper.canReport()) {
                updateLikeState(false);
            }
        }
    }

    /**
     * The base size is read from the current text size only the first time. setTextSize changes
     * what getTextSize returns, so reusing the base keeps each change from compounding. For
     * example, a base of 16 sp always gives DisplayUtil.scaleFontSize(16), whatever size was
     * applied before.
     */
    @Override
    public final void onFontSizeChange() {
        if (fontSize == 0.0F) {
            fontSize = ScreenUtil.pxToSp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(fontSize));
    }
}
