/*
 * Holder-based counterpart of the celebrity card base view. The constructor passes parent and
 * layoutId to ItemViewHolder3, creates a TweetPicturePresenter from the CardContext, finds the
 * shared header, counter and action views, and sends their clicks to onClick. bind stores the
 * card, fills the shared views in updateCardInfo, hands the subclass content to bindContent, then
 * sets the dislike toggle. Clicks go to liking, comment input, the tweet detail or the dislike
 * popup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.CardContext;
import unnamed.ArticleActionUtils;
import unnamed.DislikePopup;
import unnamed.IconResolver;
import unnamed.ItemViewHolder3;
import unnamed.LikeAnimator;
import unnamed.TweetPicturePresenter;
import unnamed.WeiboCelebrityCard;

/**
 * Base view holder of weibo card for celebrity
 *
 */
@NBSInstrumented
public abstract class WeiboCelebrityBaseViewHolder extends ItemViewHolder3<WeiboCelebrityCard> implements View.OnClickListener {

    /**
     * Null until the first bind; after that it holds the card that bind was last given.
     */
    protected WeiboCelebrityCard cardData = null;
    /**
     * Created once per holder from the CardContext; the null checks below handle a null result
     * from create.
     */
    protected TweetPicturePresenter actionHelper;
    protected YdRelativeLayout headerPanel;
    protected YdRoundedImageView profileImage;
    protected YdNetworkImageView profileVIcon;
    protected YdTextView nameText;
    private View toggleView;
    protected YdTextView thumbDesc;
    protected YdTextView commentDesc;
    protected YdTextView thumbUpText;
    protected YdTextView writeCommentText;
    private LikeAnimator likeAnimation;

    public WeiboCelebrityBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId, CardContext cardContext) {
        super(parent, layoutId);
        // Created before any view lookup, so that it exists before the first bind.
        actionHelper = TweetPicturePresenter.create(cardContext);
        headerPanel = (YdRelativeLayout) findView(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findView(R.id.weibo_card_profile);
        profileVIcon = (YdNetworkImageView) findView(R.id.weibo_card_profile_v_icon);
        nameText = (YdTextView) findView(R.id.weibo_card_name);
        toggleView = findView(R.id.btnToggle);
        thumbDesc = (YdTextView) findView(R.id.thumb_desc);
        commentDesc = (YdTextView) findView(R.id.comment_desc);
        thumbUpText = (YdTextView) findView(R.id.thumb_up);
        writeCommentText = (YdTextView) findView(R.id.write_comment);

        headerPanel.setOnClickListener(this);
        toggleView.setOnClickListener(this);
        thumbUpText.setOnClickListener(this);
        writeCommentText.setOnClickListener(this);

        // Wraps the Lottie view R.id.like; its clicks come back to onClick with that id.
        likeAnimation = new LikeAnimator(null, (LottieAnimationView) findView(R.id.like));
        likeAnimation.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case breaks and falls through to onClickEventExit, so each enter call gets its
        // matching exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.like:
            case R.id.thumb_up:
                likeCard(v);
                break;
            case R.id.write_comment:
                dispatchAction("iputbox");
                break;

            case R.id.weibo_header_panel_bg:
                onItemClick();
                break;

            case R.id.btnToggle:
                // The popup is anchored under the toggle button, found again by id.
                showMenu(toggleView.getRootView(), findView(R.id.btnToggle));
                break;

            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(WeiboCelebrityCard data) {
        // cardData is set first, because updateCardInfo and bindContent both read it; the subclass
        // content is bound after the shared views.
        cardData = data;
        updateCardInfo();
        bindContent();

        if (toggleView != null) {
            // Runs on every bind, so a reused holder does not keep the previous card's toggle
            // visibility.
            toggleView.setVisibility(cardData.hideDislikeButton ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Subclass hook called from bind after the shared views are filled, with cardData already set.
     */
    protected abstract void bindContent();

    private void updateCardInfo() {
        boolean isValid;
        if (actionHelper != null) {
            // Validity is checked after prepareCard. An invalid card, or a missing presenter,
            // leaves the shared views showing the previous card's values.
            actionHelper.prepareCard(cardData);
            isValid = actionHelper.isCardValid(cardData);
        } else {
            isValid = false;
        }
        if (isValid) {
            // For example, likeCount 7 gives "7赞" and commentCount 0 gives "0评".
            thumbDesc.setText(String.valueOf(cardData.likeCount + "赞"));
            commentDesc.setText(String.valueOf(cardData.commentCount + "评"));
            profileImage.setRoundAsCircle(true);
            profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            profileImage.setImageUrl(cardData.profileImageUrl, 4, true, true);
            profileVIcon.setImageResource(IconResolver.getVerifiedIconRes(cardData.author.verifiedType));
            nameText.setText(cardData.name);
            likeAnimation.setLiked(cardData.liked, false);
            if (cardData.liked) {
                thumbUpText.setText("已赞");
            } else {
                thumbUpText.setText("赞一个");
            }
        }
    }

    private void showMenu(View rootView, View viewBelow) {
        DislikePopup popup = new DislikePopup(getContext(), cardData);
        popup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (actionHelper != null) {
                    // Reports the holder's itemView as the view the feedback came from.
                    actionHelper.handleFeedback(itemView, cardData, reason);
                }
            }
        });
        popup.show(rootView, viewBelow);
    }

    private void likeCard(View v) {
        // thumbUp runs first, and the lines after it read the liked state and likeCount it left on
        // cardData.
        ArticleActionUtils.thumbUp(getContext(), cardData, 98, "tweet_picture", v, thumbDesc, 0, 0, 0, 0);
        likeAnimation.setLiked(cardData.liked, true);
        if (cardData.liked) {
            thumbUpText.setText("已赞");
        } else {
            thumbUpText.setText("赞一个");
        }

        // For example, setCountText writing "12" gives "12赞"; empty text falls back to "0赞".
        ArticleActionUtils.setCountText(thumbDesc, cardData.likeCount);
        String dianZhanStr = thumbDesc.getText().toString();
        if (TextUtils.isEmpty(dianZhanStr)) {
            thumbDesc.setText("0赞");
        } else {
            thumbDesc.setText(String.valueOf(dianZhanStr + "赞"));
        }
    }

    protected void onItemClick() {
        if (actionHelper != null) {
            actionHelper.openTweetDetail(cardData, null);
        }
    }

    /**
     * The channel lookup by fromId in "g181" runs on every call, before the action is chosen.
     */
    protected void dispatchAction(String actionType) {
        Channel channel = ChannelGroupManager.getInstance().findChannelInGroup(cardData.fromId, "g181");
        String channelId = "";
        if (channel != null) {
            channelId = channel.channelId;
        }

        // Unknown action strings fall through without doing anything.
        switch (actionType) {
            case "normal":
                if (actionHelper != null) {
                    actionHelper.openNewsDetail(cardData);
                    actionHelper.reportShare(cardData);
                }
                break;
            case "iputbox":
                if (actionHelper != null) {
                    actionHelper.openCommentWindow(cardData);
                    actionHelper.openCommentInput(cardData);
                }
                break;
        }
    }

}
