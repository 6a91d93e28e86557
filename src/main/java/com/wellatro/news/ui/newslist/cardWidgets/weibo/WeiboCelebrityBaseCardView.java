/*
 * Shared base for celebrity Weibo card views. It handles the header (profile picture, verified
 * icon, name), the like and comment counters, the animated like button, the comment entry and the
 * dislike toggle, and routes their clicks. The constructors that take attrs call the subclass's
 * initContext first and then initViews, so a subclass must have its children inflated inside
 * initContext for the lookups here to find them. setItemData stores a WeiboCelebrityCard, fills
 * the shared views in bindData, then calls refreshView for the subclass content. Actions go
 * through the TweetPicturePresenter given to setWeiboCelebrityCardViewActionHelper; without one,
 * no shared data is shown and header taps, comment taps and dislike choices do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.DislikePopup;
import unnamed.IconResolver;
import unnamed.LikeAnimator;
import unnamed.NewsItem;
import unnamed.TweetPicturePresenter;
import unnamed.ArticleActionUtils;
import unnamed.WeiboCelebrityCard;

/**
 * Base View of weibo card for celebrity
 *
 */
@NBSInstrumented
public abstract class WeiboCelebrityBaseCardView extends YdLinearLayout implements View.OnClickListener {

    /**
     * Assigned by the subclass in initContext.
     */
    protected Context context;
    /**
     * Lets a subclass's initContext inflate and look up its views only once.
     */
    protected boolean initialized;

    protected WeiboCelebrityCard cardData = null;
    /**
     * Must be set before setItemData, because bindData needs it to prepare and validate the card.
     */
    protected TweetPicturePresenter actionHelper;
    /**
     * Stored on every setItemData call, even when the item is not a WeiboCelebrityCard.
     */
    protected int position;

    protected YdRelativeLayout headerPanel;
    protected YdRoundedImageView profileImage;
    protected YdNetworkImageView profileVIcon;
    protected YdTextView nameText;
    private View toggleView;
    protected YdTextView thumbDesc;
    protected YdTextView commentDesc;
    protected YdTextView thumbUpText;
    protected YdTextView writeCommentText;
    /**
     * Wraps the Lottie view R.id.like and sends its clicks to this card, so onClick receives that
     * id.
     */
    private LikeAnimator likeAnimation;

    /**
     * Runs from the constructors before initViews, so it is where a subclass must inflate its
     * layout.
     */
    protected abstract void initContext(Context context);

    /**
     * Called right after bindData each time a WeiboCelebrityCard is bound, so cardData is already
     * set.
     */
    protected abstract void refreshView();

    public WeiboCelebrityBaseCardView(Context context) {
        this(context, null);
    }

    public WeiboCelebrityBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initViews();
    }

    public WeiboCelebrityBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setWeiboCelebrityCardViewActionHelper(TweetPicturePresenter helper) {
        this.actionHelper = helper;
    }

    /**
     * Only a WeiboCelebrityCard replaces cardData and triggers binding; any other item keeps the
     * previous card's data on screen, and the toggle below still reads that earlier card.
     */
    public void setItemData(final NewsItem item, int position) {
        this.position = position;
        if (item != null && item instanceof WeiboCelebrityCard) {
            cardData = (WeiboCelebrityCard) item;
            bindData();
            refreshView();
        }

        if (toggleView != null) {
            toggleView.setVisibility(cardData.hideDislikeButton ? GONE : VISIBLE);
        }
    }

    private void initViews() {
        headerPanel = (YdRelativeLayout) findViewById(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
        profileVIcon = (YdNetworkImageView) findViewById(R.id.weibo_card_profile_v_icon);
        nameText = (YdTextView) findViewById(R.id.weibo_card_name);
        toggleView = findViewById(R.id.btnToggle);
        thumbDesc = (YdTextView) findViewById(R.id.thumb_desc);
        commentDesc = (YdTextView) findViewById(R.id.comment_desc);
        thumbUpText = (YdTextView) findViewById(R.id.thumb_up);
        writeCommentText = (YdTextView) findViewById(R.id.write_comment);

        // The header, toggle, like text, comment text and Lottie view all send their clicks to
        // onClick, which tells them apart by view id.
        headerPanel.setOnClickListener(this);
        toggleView.setOnClickListener(this);
        thumbUpText.setOnClickListener(this);
        writeCommentText.setOnClickListener(this);

        likeAnimation = new LikeAnimator(null, (LottieAnimationView) findViewById(R.id.like));
        likeAnimation.setClickListener(this);
    }

    /**
     * prepareCard runs before isCardValid, so validity is judged on the prepared card. An invalid
     * card changes none of the shared views, which keep what the previous bind set.
     */
    private void bindData() {
        boolean isValid;
        if (actionHelper != null) {
            actionHelper.prepareCard(cardData);
            isValid = actionHelper.isCardValid(cardData);
        } else {
            isValid = false;
        }
        if (isValid) {
            // The count and the suffix are joined as a string; for example, likeCount 12 gives
            // "12赞" and commentCount 3 gives "3评".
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

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The Lottie view and the like text share one handler, so tapping either one has the
            // same effect.
            case R.id.like:
            case R.id.thumb_up:
                likeCard(v);
                break;
            case R.id.write_comment:
                // This string must match the case in dispatchAction that opens the comment window
                // and input.
                dispatchAction("iputbox");
                break;

            case R.id.weibo_header_panel_bg:
                onItemClick();
                break;

            case R.id.btnToggle:
                // The popup is anchored under the toggle button, which is found again by id, and
                // the root view is passed as its host.
                showMenu(toggleView.getRootView(), findViewById(R.id.btnToggle));
                break;

            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    private void showMenu(View rootView, View viewBelow) {
        // A new popup is built on every tap and reads the current cardData.
        DislikePopup popup = new DislikePopup(getContext(), cardData);
        popup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (actionHelper != null) {
                    // Reports this card view together with the chosen reason, but only when a
                    // presenter is set.
                    actionHelper.handleFeedback(WeiboCelebrityBaseCardView.this, cardData, reason);
                }
            }
        });
        popup.show(rootView, viewBelow);
    }

    private void likeCard(View v) {
        // thumbUp runs first, so the liked state and likeCount read on the next lines are the
        // values it left on cardData.
        ArticleActionUtils.thumbUp(getContext(), cardData, 98, "tweet_picture", v, thumbDesc, 0, 0, 0, 0);
        likeAnimation.setLiked(cardData.liked, true);
        if (cardData.liked) {
            thumbUpText.setText("已赞");
        } else {
            thumbUpText.setText("赞一个");
        }

        // setCountText fills thumbDesc with the count, and the suffix is then added to that text;
        // for example, "5" becomes "5赞", and empty text falls back to "0赞".
        ArticleActionUtils.setCountText(thumbDesc, cardData.likeCount);
        String dianZhanStr = thumbDesc.getText().toString();
        if (TextUtils.isEmpty(dianZhanStr)) {
            thumbDesc.setText("0赞");
        } else {
            thumbDesc.setText(String.valueOf(dianZhanStr + "赞"));
        }
    }

    /**
     * Opens the tweet detail through the presenter. Protected, so a subclass can change what a
     * header tap does.
     */
    protected void onItemClick() {
        if (actionHelper != null) {
            actionHelper.openTweetDetail(cardData, null);
        }
    }

    /**
     * Looks up the card's source channel in group "g181" by fromId before the action runs.
     */
    protected void dispatchAction(String actionType) {
        Channel channel = ChannelGroupManager.getInstance().findChannelInGroup(cardData.fromId, "g181");
        String channelId = "";
        if (channel != null) {
            channelId = channel.channelId;
        }

        // Only "normal" and "iputbox" are handled; any other string does nothing.
        switch (actionType) {
            // Opens the news detail and then reports a share through the presenter.
            case "normal":
                if (actionHelper != null) {
                    actionHelper.openNewsDetail(cardData);
                    actionHelper.reportShare(cardData);
                }
                break;
            // Opens the comment window first and then the comment input.
            case "iputbox":
                if (actionHelper != null) {
                    actionHelper.openCommentWindow(cardData);
                    actionHelper.openCommentInput(cardData);
                }
                break;
        }
    }

}
