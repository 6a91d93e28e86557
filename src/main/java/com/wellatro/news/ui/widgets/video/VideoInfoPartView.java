/*
 * Builds the info row of a video card (avatar, source name, comment count, like, share and menu
 * buttons) and sends each tap to the presenter, the action handler or a share sheet. init inflates
 * the base layout and bindViews looks up the child views and wires their clicks. setCard must then
 * run before updateLike, updateComment or the scene methods, since all of them read card. In the
 * video-channel mode, setShownAtVideoChannelOrVideoTab fills the two scene roots with other
 * layouts, and showSubscribeScene later animates into a second scene that has a subscribe button
 * and direct share buttons. Both re-run bindViews and setCard because inflation replaces the views
 * they had found. Follow requests are tracked in attachDisposable, which is cleared on detach.
 */
package com.wellatro.news.ui.widgets.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.ClientInfoManager;
import unnamed.Channel;
import unnamed.ArticleHelper;
import unnamed.AccountUtils2;
import unnamed.ChannelGroupManager;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.VideoCard;
import unnamed.CommentCard;
import unnamed.ArticleCard2;
import unnamed.CardActionCallbacks;
import unnamed.CommentActionListener;
import unnamed.VideoCardPresenter3;
import unnamed.MediaActionHandler;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareResultListener;
import unnamed.ShareContent;
import unnamed.SkinResources;
import unnamed.WeMediaEntranceChecker;
import unnamed.WeMediaEntrance;
import unnamed.ToastUtils;
import unnamed.IconResolver;
import unnamed.ArticleActionUtils;
import unnamed.MiaopaiResolver;
import unnamed.StatEvent;
import unnamed.AppConfigProvider;
import unnamed.SharePlatform;
import unnamed.ShareTarget;

/**
 * All taps on the bound children arrive at the single onClick below, routed by view id and blocked
 * while clickable is false.
 */
@NBSInstrumented
public class VideoInfoPartView extends YdLinearLayout implements View.OnClickListener {
    /**
     * Scene roots whose children are swapped by the channel-mode methods; sceneHolder is created
     * in setShownAtVideoChannelOrVideoTab(true) and entered only by showSubscribeScene.
     */
    private ViewGroup sceneRootRight;
    private ViewGroup sceneRootLeft;
    private Scene sceneHolder;

    private YdRoundedImageView avatarImage;
    private TextView sourceName;
    private TextView commentCount;
    private ImageView likeButton;
    private ImageView toggleButton;
    private YdNetworkImageView vIcon;
    private CommentCard card;
    /**
     * Must be set before the share or more buttons are tapped, because those branches use it
     * without a null check.
     */
    private VideoCardPresenter3 videoLiveActionHelper;
    private CommentActionListener cardActionHelper;
    private String reportInfo;

    /**
     * Mirrors setEnabled and blocks only the shared onClick, not the listeners attached inside
     * showSubscribeScene.
     */
    private boolean clickable = true;
    private ImageView videoThumbnail = null;

    private View newsSpace = null;

    private ImageView moreButton = null;

    /**
     * showSubscribeScene does nothing unless this was set to true.
     */
    private boolean shownAtVideoChannel;
    private VideoCard videoCardView;

    /**
     * Holds follow subscriptions so that detaching cancels them.
     */
    private CompositeDisposable attachDisposable = new CompositeDisposable();

    public VideoInfoPartView(Context context) {
        super(context);
        init();
    }

    public VideoInfoPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoInfoPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setVideoThumbnail(ImageView videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoCardView(VideoCard videoCardView) {
        this.videoCardView = videoCardView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear disposes pending follow requests so their callbacks do not touch views after
        // detach, and it leaves the container usable if the view is attached again.
        attachDisposable.clear();
        super.onDetachedFromWindow();
    }


    /**
     * Can be called more than once, because each scene inflation replaces children and the fields
     * must point at the new ones. The placeholder and the more button may be missing, so they are
     * null-checked; the other views are expected to exist.
     */
    private void bindViews() {
        avatarImage = (YdRoundedImageView) findViewById(R.id.source_image); // 用户头像
        avatarImage.setRoundAsCircle(true);

        vIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon); // V标
        sourceName = (TextView) findViewById(R.id.source_name); // 用户名
        commentCount = (TextView) findViewById(R.id.txtCommentCount); // 评论数
        likeButton = (ImageView) findViewById(R.id.ivLike); // 点赞
        ImageView shareButton = (ImageView) findViewById(R.id.shareBtn); // 分享
        toggleButton = (ImageView) findViewById(R.id.btnToggle); // 关闭
        if (findViewById(R.id.placeholder) != null) {
            findViewById(R.id.placeholder).setOnClickListener(this);
        }
        newsSpace = findViewById(R.id.news_space);
        newsSpace.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        moreButton = (ImageView) findViewById(R.id.btnMore);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    private void init() {
        if (!CardStyleManager.getInstance().isNewStyleSupported()) {
        }
        // The base layout is inflated straight into this layout before the scene roots and child
        // views are looked up.
        inflate(getContext(), R.layout.layout_video_info_ns, this);
        cardActionHelper = new MediaActionHandler(getContext());
        sceneRootRight = (ViewGroup) findViewById(R.id.scene_root_right);
        sceneRootLeft = (ViewGroup) findViewById(R.id.scene_root_left);
        bindViews();
    }

    /**
     * Fills avatar and name through AccountUtils2, then sets listeners and icons by whether the
     * card has WeMediaInfo.
     */
    public void setCard(CommentCard card) {
        this.card = card;
        AccountUtils2.bindUserInfo(avatarImage, sourceName, this.card);
        boolean isWemediaOffical = card.getWeMediaInfo() != null;
        // With WeMediaInfo present, the avatar and name lose this listener and the source icon is
        // left unchanged.
        avatarImage.setOnClickListener(isWemediaOffical ? null : this);
        sourceName.setOnClickListener(isWemediaOffical ? null : this);
        if (toggleButton != null) {
            toggleButton.setVisibility(this.card.hideToggle ? View.GONE : View.VISIBLE);
        }
        if (!isWemediaOffical) {
            vIcon.setImageResource(IconResolver.getIconRes(this.card.sourceIcon));
        }
        updateComment();
        updateLike();
    }

    @Override
    public void onClick(View v) {
        // Every exit from onClick, including the early return, is paired with onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!clickable) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.btnToggle:
                showMenu(toggleButton.getRootView(), toggleButton);
                break;
            case R.id.shareBtn:
                if (MiaopaiResolver.isMiaopai(card)) {
                    ToastUtils.showStringResToast(R.string.renren_sdk_provider_unsupport_share, false);
                } else {
                    // Uses the presenter's item source type, so videoLiveActionHelper must already
                    // be set.
                    int srcType = videoLiveActionHelper.getItemSource().type;
                    ArticleActionUtils.share(getContext(), card, 49, srcType);
                }
                break;
            case R.id.placeholder:
            // The placeholder and the empty space both start playback through the listener, if
            // there is one.
            case R.id.news_space:
                if (playVideoListener != null) {
                    playVideoListener.onPlayVideo();
                }
                break;
            case R.id.txtCommentCount:
                if (videoLiveActionHelper != null) {
                    videoLiveActionHelper.reportComment(card, this.videoCardView);
                }
                break;
            case R.id.btnMore:
                // The channel id comes from the presenter's item source and is resolved to a
                // Channel for the share content.
                String channelId = videoLiveActionHelper.getItemSource().source.channelId;
                Channel containingChannel = ChannelGroupManager.getInstance().findChannel(channelId);
                final ShareContent shareContent = ShareContent.create(card, containingChannel);

                ShareBottomSheetFragment sf = ShareBottomSheetFragment
                        .newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                                .setShareData(shareContent)
                                .setCardType(0)
                                .setScenario(1)
                                .setCard(card)
                                .setChannelId(channelId)
                                .setSrcType(videoLiveActionHelper.getItemSource().type));
                // Needs the context to be a FragmentActivity; the listener set after show sends
                // sheet actions to shareToPlatform.
                sf.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
                sf.setListener(new ShareBottomSheetFragment.ShareItemClickListener() {
                    @Override
                    public void onAction(int id) {
                        shareToPlatform(id);
                    }
                });
                break;
            case R.id.source_name:
            case R.id.source_image:
                // Reacts only in an Activity context, calling one of two handler methods depending
                // on whether the card carries WeMediaInfo.
                if (getContext() instanceof Activity) {
                    boolean isWemediaOffical = card != null && card.getWeMediaInfo() != null;
                    if (isWemediaOffical) {
                        cardActionHelper.onCommentReply(card);
                    } else {
                        cardActionHelper.onCommentLike(card);
                    }
                }
                break;
            case R.id.ivLike:
                toggleLike();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Keeps onClick's gate in step with the enabled state.
        clickable = b;
    }

    public void updateLike() {
        // Reloads the liked flag through ArticleHelper before the icon is redrawn, so the icon
        // shows that state rather than the card's earlier value.
        card.liked = ArticleHelper.isLiked(this.card);
        ArticleActionUtils.updateLikeImage(likeButton, this.card);
    }

    public void updateComment() {
        ArticleActionUtils.updateCommentCount(commentCount, this.card);
        // When there is no count text, the generic comment label is shown instead.
        if (TextUtils.isEmpty(commentCount.getText())) {
            commentCount.setText(getContext().getString(R.string.comment));
        }
    }

    /**
     * The popup's dislike choice is passed on to onMenuItemSelected.
     */
    protected void showMenu(View parent, View token) {
        DislikePopup menu = new DislikePopup(getContext(), card);
        menu.setListener(new DislikePopup.DislikeListener() {

            @Override
            public void onDislike(DislikePopup.DislikeReason dislikeReason) {
                onMenuItemSelected(dislikeReason);
            }
        });

        menu.show(parent, token);
    }


    protected void onMenuItemSelected(DislikePopup.DislikeReason dislikeReason) {
        if (videoLiveActionHelper != null) {
            // Feedback goes through the presenter and is dropped silently if none is set.
            videoLiveActionHelper.handleFeedback(this, card, dislikeReason);
        }
    }

    public void setVideoLiveCardViewActionHelper(VideoCardPresenter3 videoLiveActionHelper) {
        this.videoLiveActionHelper = videoLiveActionHelper;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * Applies to the name and count labels only, not to the view as a whole.
     */
    public void setTextColor(int color) {
        sourceName.setTextColor(color);
        commentCount.setTextColor(color);
    }

    OnPlayVideoListener playVideoListener = null;

    public void setOnPlayVideoListener(OnPlayVideoListener listener) {
        playVideoListener = listener;
    }

    public interface OnPlayVideoListener {
        void onPlayVideo();
    }

    public void setImmerStyle() {
        if (likeButton != null) {
            likeButton.setVisibility(VISIBLE);
        }
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    /**
     * false keeps the base layout: it hides the placeholder, shows like and hides more. true
     * replaces both scene roots' children, so card must already be set, since setCard runs on the
     * new views.
     */
    public void setShownAtVideoChannelOrVideoTab(boolean shown) {
        shownAtVideoChannel = shown;
        if (!shownAtVideoChannel) {
            if (findViewById(R.id.placeholder) != null) {
                findViewById(R.id.placeholder).setVisibility(View.GONE);
            }
            if (likeButton != null) {
                likeButton.setVisibility(VISIBLE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(GONE);
            }
        } else {
            sceneRootRight.removeAllViews();
            inflate(getContext(), R.layout.layout_video_info_scene_1, sceneRootRight);
            // Scene 2 is only prepared here for the right root; showSubscribeScene is what enters
            // it.
            sceneHolder = Scene.getSceneForLayout(sceneRootRight, R.layout.layout_video_info_scene_2, getContext());
            sceneRootLeft.removeAllViews();
            inflate(getContext(), R.layout.layout_video_info_scene_3, sceneRootLeft);
            if (sourceName != null) {
                sourceName.setVisibility(VISIBLE);
            }
            TextView mSubscribeButton = (TextView) findViewById(R.id.subscribeTv);
            if (mSubscribeButton != null) {
                mSubscribeButton.setVisibility(GONE);
            }

            // Rebinding is needed because the inflations above replaced the views found before.
            bindViews();
            setCard(card);
            if (toggleButton != null) {
                toggleButton.setVisibility(GONE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(VISIBLE);
            }
        }
    }

    public void showSubscribeScene() {
        // sceneHolder exists only after the channel mode was switched on, which this flag also
        // marks.
        if (shownAtVideoChannel) {
            // Comment count and both share buttons slide in from the right while bounds animate,
            // all together over 350 ms.
            TransitionSet set = new TransitionSet();
            Slide slide = new Slide(Gravity.RIGHT);
            slide.addTarget(R.id.txtCommentCount);
            slide.addTarget(R.id.shareWeChatBtn);
            slide.addTarget(R.id.shareWechatFriendsBtn);
            set.addTransition(slide);
            set.addTransition(new ChangeBounds());
            set.setOrdering(TransitionSet.ORDERING_TOGETHER);
            set.setDuration(350L);
            // Replaces the right root's children with the scene 2 layout.
            TransitionManager.go(sceneHolder, set);
            moreButton.requestLayout();
            sourceName.setVisibility(GONE);

            final WeMediaEntrance weMedia = new WeMediaEntranceChecker();
            // Counts as subscribed only when the card has a weMediaId and the entrance reports it
            // as followed.
            final boolean mSubscribed = !TextUtils.isEmpty(card.weMediaId)
                    && weMedia.isFollowed(weMedia.getWeMedia(card.weMediaId));
            ViewGroup vg = (ViewGroup) findViewById(R.id.scene_root_left);
            final TextView mSubscribeButton = (TextView) vg.findViewById(R.id.subscribeTv);
            updateSubscribeButton(mSubscribeButton, mSubscribed);

            // Animates the subscribe button's visibility change that follows.
            TransitionManager.beginDelayedTransition(vg, new Slide(Gravity.RIGHT));
            mSubscribeButton.setVisibility(VISIBLE);
            mSubscribeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // mSubscribed is fixed when the scene is shown; after a successful follow the
                    // button is instead made unclickable.
                    if (mSubscribed) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Channel mChannel = new Channel();
                    mChannel.fromId = card.weMediaId;
                    // The button shows subscribed before the request finishes and is reverted on a
                    // false result or an error.
                    updateSubscribeButton(mSubscribeButton, true);
                    new StatEvent.StatEventBuilder(301)
                            .setPosition(17)
                            .setItemId(card.docId)
                            .setChannelId(card.channelId)
                            .setSessionId(ClientInfoManager.getInstance().sessionId)
                            .setSourceId(card.sourceId)
                            .send();
                    // doOnSubscribe registers the request so detaching cancels it, and results are
                    // observed on the main thread because they change the button.
                    weMedia.follow(mChannel)
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    attachDisposable.add(disposable);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean subSuccess) throws Exception {
                                    if (subSuccess) {
                                        mSubscribeButton.setClickable(false);
                                    } else {
                                        ToastUtils.showToast("订阅未成功", false);
                                        updateSubscribeButton(mSubscribeButton, false);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.showToast("订阅未成功", false);
                                    updateSubscribeButton(mSubscribeButton, false);
                                }
                            });
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Runs again after the transition because scene 2 brought in new child views.
            bindViews();
            setCard(card);
            if (toggleButton != null) {
                toggleButton.setVisibility(GONE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(VISIBLE);
            }
            if (sourceName != null) {
                sourceName.setVisibility(GONE);
            }

            // The direct share buttons may be missing, so they are only wired when found; they
            // pass codes 10 and 11.
            View wechat = findViewById(R.id.shareWeChatBtn);
            if (wechat != null) {
                wechat.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        shareToPlatform(10);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            View wechatTimeLine = findViewById(R.id.shareWechatFriendsBtn);
            if (wechatTimeLine != null) {
                wechatTimeLine.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        shareToPlatform(11);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }


    /**
     * Switches text, colour and background between the subscribed and unsubscribed looks; a null
     * button is ignored.
     */
    private void updateSubscribeButton(TextView mSubscribeButton, boolean subscribed) {
        if (mSubscribeButton != null) {
            if (subscribed) {
                mSubscribeButton.setText(R.string.wemedia_booked);
                mSubscribeButton.setTextColor(mSubscribeButton.getResources().getColor(R.color.subscribed_text_color));
                mSubscribeButton.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
            } else {
                mSubscribeButton.setText(R.string.wemedia_book);
                mSubscribeButton.setTextColor(mSubscribeButton.getResources().getColor(R.color.unsubscribe_text_color));
                mSubscribeButton.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
            }
        }
    }


    /**
     * Maps an action code to a share target. 10 and 11 choose two ShareTarget platforms, 30 and 31
     * toggle like without sharing, and 32 or any other code does nothing. Example: the sheet's
     * action 31 calls toggleLike and trigShare ends up false.
     */
    private void shareToPlatform(int shareTo) {
        SharePlatform sharePlatform = null;
        boolean trigShare = true;
        switch (shareTo) {
            case 10: // 微信好友
                sharePlatform = ShareTarget.WECHAT.toSocialMedia();
                break;
            case 11: // 朋友圈
                sharePlatform = ShareTarget.MOMENTS.toSocialMedia();
                break;
            case 30:
                toggleLike();
                trigShare = false;
                break;
            case 31:
                toggleLike();
                trigShare = false;
                break;
            case 32:
                trigShare = false;
                break;
            default:
                trigShare = false;
                break;
        }
        if (trigShare) {
            // The share content uses the card's own channelId, unlike the more button, which uses
            // the presenter's channel; the context must be an Activity.
            final ShareContent shareContent = ShareContent.create(card,
                    ChannelGroupManager.getInstance().findChannel(card.channelId));
            AppConfigProvider.getInstance()
                    .share((Activity) getContext(), shareContent, sharePlatform, new ShareResultListener((Activity) getContext(), shareContent, sharePlatform, false, null));
        }
    }

    /**
     * Does nothing without both a presenter and a card. The liked flag, the count and the icon
     * change only when the presenter calls onAction, while the tracking call after each submit
     * runs at once.
     */
    private void toggleLike() {
        if (videoLiveActionHelper != null && card != null) {
            if (card.liked) {
                videoLiveActionHelper.submitFeedback(card, new CardActionCallbacks.ActionListener() {
                    @Override
                    public void onAction() {
                        card.liked = false;
                        card.likeCount--;
                        ArticleActionUtils.updateLikeImage(likeButton, card);
                        // Clamping happens after the icon update, so a count that was already 0
                        // stops at 0 rather than -1.
                        if (card.likeCount < 0)
                            card.likeCount = 0;
                    }

                    @Override
                    public void onActionAt(int current) {

                    }
                });
                videoLiveActionHelper.trackVideoExposure(card);
            } else {
                videoLiveActionHelper.submitVideoAction(card, new CardActionCallbacks.ActionListener() {
                    @Override
                    public void onAction() {
                        card.liked = true;
                        card.likeCount++;
                        ArticleActionUtils.updateLikeImage(likeButton, card);
                        // The recommendation toast appears only for ArticleCard2 cards.
                        if (card instanceof ArticleCard2) {
                            ToastUtils.showToast(getContext().getString(R.string.feedback_like_recommend_tip), true);
                        }
                    }

                    @Override
                    public void onActionAt(int current) {

                    }
                });
                videoLiveActionHelper.trackVideoShare(card);
            }
        }
    }

}
