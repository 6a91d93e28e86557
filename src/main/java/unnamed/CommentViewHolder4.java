/*
 * Binds one comment row: the constructor finds the views, sends taps on the name, avatar, reply
 * target, body and like icon to a CommentActionHelper, and registers for font size changes.
 * bindData reads the helper's current comment and fills in the row. Like state is recomputed by
 * updateLikeState from that comment and isFollowingAuthor() on bind, on the like tap and on a
 * matching CommentLikeEvent, so all three paths agree.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentViewHolder4 extends BaseCommentViewHolder implements DisplayUtil.FontSizeListener {
    /**
     * Base body size in sp; 0 means not captured yet. Scaling always starts from it, so repeated
     * font changes never compound.
     */
    private float fontSize;
    /**
     * Owns the comment shown in this row; every click handler and bind reads it through
     * getComment() at that moment.
     */
    private final CommentActionHelper presenter;

    private final TextView contentView, nameView, timeView, replyToView, likeCountView;
    private final TextView replyTextView;
    private final YdRoundedImageView avatarView;
    private final ImageView likeIconView, verifiedIconView;
    private final LottieAnimationView likeAnimView;
    private final LikeAnimator likeAnimator;
    private final boolean isExpanded = false;

    public CommentViewHolder4(View itemView, CommentActionController controller) {
        super(itemView);
        presenter = CommentActionHelper.create(itemView, controller);
        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.imgIcon);
        avatarView.setDisposeImageOnDetach(false);
        avatarView.setRoundAsCircle(true);
        verifiedIconView = (ImageView) itemView.findViewById(R.id.img_v_icon);
        timeView = (TextView) itemView.findViewById(com.wellatro.ad.R.id.time);
        likeIconView = (ImageView) itemView.findViewById(R.id.like);
        likeAnimView = (LottieAnimationView) itemView.findViewById(R.id.like2);
        likeCountView = (TextView) itemView.findViewById(R.id.likeCount);
        nameView = (TextView) itemView.findViewById(R.id.name);
        replyTextView = (TextView) itemView.findViewById(R.id.reply_txt);
        replyToView = (TextView) itemView.findViewById(R.id.reply_to);
        contentView = (TextView) itemView.findViewById(R.id.comment);
        // Name and avatar taps both open the commenter's profile. Each handler runs its action
        // between the NBSEventTraceEngine enter and exit calls.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.onProfileClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.onProfileClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        replyToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                presenter.openProfile(presenter.getComment().parent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.replyCommentFromIcon();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Returning true consumes the long press, so Android does not also fire the body's click
        // listener and start a reply.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                presenter.showCommentMenuFromIcon();
                return true;
            }
        });
        likeAnimator = new LikeAnimator(likeIconView, likeAnimView, "anims/like_anim_135_bright.json");
        likeAnimator.setOnLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tap refreshes state only when canDislike() is true, and the animation plays
                // only if isFollowingAuthor() then reports true.
                if (presenter.canDislike()) {
                    updateLikeState(true);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        DisplayUtil.registerListener(this);
        onFontSizeChange();
    }

    /**
     * Does nothing while the helper has no comment, so the comment must be set on the presenter
     * before binding.
     */
    public void bindData() {
        CommentItem item = presenter.getComment();
        if (null != item) {
            // Nickname wins over userName; a present name goes through TextTruncator with limit
            // 20, and a missing one shows a single space.
            String username = TextUtils.isEmpty(item.nickname) ? item.userName : item.nickname;
            if (!TextUtils.isEmpty(username)) {
                username = TextTruncator.truncate(username, 20, true);
                nameView.setText(username);
            } else {
                nameView.setText(" ");
            }
            timeView.setText(ClickThrottle.formatTime(item.date, timeView.getContext(), AccountManager.getInstance().timeBase));
            if (item.isVerified) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
            } else {
                setNameIcon(nameView, item);
            }
            avatarView.setImageUrl(item.profileImage, 4, true);
            verifiedIconView.setImageResource(IconResolver.getVIconResource(item.verifiedType));
            // Hide the "reply to" part when the comment answers the root comment itself
            if (item.rootComment == item.parent) {
                replyTextView.setVisibility(View.GONE);
                replyToView.setVisibility(View.GONE);
            } else {
                // The check above compares object identity, so only the root instance itself as
                // parent hides the reply target; here parent must be non-null.
                replyTextView.setVisibility(View.VISIBLE);
                replyToView.setVisibility(View.VISIBLE);
                replyToView.setText(item.parent.nickname);
                replyToView.setCompoundDrawablesWithIntrinsicBounds(0, 0, IconResolver.getSmallVIconResource(item.parent.verifiedType), 0);
            }
            // replaceEmotionText gets the current text size, which the constructor has already
            // scaled through onFontSizeChange.
            contentView.setText(EmotionHelper.replaceEmotionText(item.content, contentView.getTextSize()));
            updateLikeState(false);
            likeAnimator.bindHolder(this);
        }
    }

    /**
     * Zero or negative counts leave the label empty; anything else goes through
     * CommentTextBuilder.formatCount.
     */
    private void setLikeCount(int likeCount) {
        if (likeCount < 1) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(CommentTextBuilder.formatCount(likeCount));
        }
    }

    /**
     * When isFollowingAuthor() is true the count is selected, taps are disabled and the icon set
     * liked, animated if asked; otherwise taps are re-enabled and the icon reset without
     * animation.
     */
    private void updateLikeState(boolean withAnimation) {
        setLikeCount(presenter.getComment().likeCount);
        if (presenter.isFollowingAuthor()) {
            likeCountView.setSelected(true);
            likeAnimator.setClickEnabled(false);
            likeAnimator.setLiked(true, withAnimation);
        } else {
            likeCountView.setSelected(false);
            likeAnimator.setClickEnabled(true);
            likeAnimator.setLiked(false, false);
        }
    }

    private static void setNameIcon(TextView v, CommentItem item) {
        // Author wins over wemedia, and with neither, any trailing drawable is cleared.
        v.setGravity(Gravity.CENTER_VERTICAL);
        if (item.isAuthor) {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (item.isWeMedia) {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public CommentActionHelper getPresenter() {
        return presenter;
    }

    /**
     * Runs on the main thread at priority 100; a null event is ignored, and only events about this
     * row's comment refresh it, only while isFollowingAuthor() is false.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (event != null && TextUtils.equals(event.commentId, presenter.getComment().id) && !presenter.isFollowingAuthor()) {
            updateLikeState(false);
        }
    }

    @Override
    public final void onFontSizeChange() {
        // E.g. a 16sp layout size is captured once, so each call sets scaleTextSize(16) rather
        // than scaling an already scaled size.
        if (fontSize == 0) {
            fontSize = ScreenUtil.pxToSp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleTextSize(fontSize));
    }
}
