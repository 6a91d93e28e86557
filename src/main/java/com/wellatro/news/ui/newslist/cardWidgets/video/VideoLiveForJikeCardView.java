/*
 * Renders a video-live feed card as a custom view: an author header with avatar, verification
 * icon, name, publish time, optional authentication text and a follow button, then a title line,
 * then a bottom bar with like, comment and share actions. bindData acts only when the bound card
 * is a WeMediaCard2. It caches that card in weMediaCard, then fills the header, the bottom bar and
 * the title in that order. Every click goes through onClick, which dispatches by view id to the
 * like, comment, share, header and follow handlers and then passes the click to the base class.
 * Follow state lives in the followed field: toggleFollow re-reads it before sending a follow or
 * unfollow request, and followListener flips it on success, updates the card's channel id and
 * posts a ChannelChangeEvent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ChannelNewsCache;
import unnamed.CardStyleManager;
import unnamed.ActivityLauncher;
import unnamed.ArticleActionUtils;
import unnamed.ClickThrottle;
import unnamed.FollowAction;
import unnamed.FollowChecker;
import unnamed.FollowExecutor;
import unnamed.FollowRequest;
import unnamed.AccountManager;
import unnamed.IconResolver;
import unnamed.LikeAnimator;
import unnamed.NewsItem;
import unnamed.StatEvent;
import unnamed.StatsReporter2;
import unnamed.UnfollowRequest;
import unnamed.WeMediaCard2;

@NBSInstrumented
public class VideoLiveForJikeCardView extends VideoLiveBaseCardView implements CardStyleManager.StyleableGroup {
    /**
     * Bottom-bar text views. The text and colour of likeCountView follow the card's like count and
     * liked flag, and both bindBottomBar and onLikeClick redraw it.
     */
    protected YdTextView likeCountView;
    protected YdTextView commentView;
    protected YdTextView shareView;
    private TextView newsTitleView;
    /**
     * Wraps the Lottie like icon with a bundled animation asset and also serves as the click
     * target for the like button.
     */
    private LikeAnimator likeAnimation;

    protected YdLinearLayout headerPanel; // 作者信息区域
    protected YdRoundedImageView headerProfile; // 作者头像
    protected ImageView headerVerifiedIcon; // 作者认证V标
    protected YdTextView headerAuthorName; // 媒体名称
    protected YdTextView headerPublishDate; // 发布时间
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton headerFollowButton;

    /**
     * The bound card, cast once in bindData. It stays null until a WeMediaCard2 is bound. The
     * like, comment, header and follow handlers dereference it, so they assume bindData has
     * already run.
     */
    protected WeMediaCard2 weMediaCard = null;
    /**
     * Mirrors the follow button's selected state. It is set at bind time and again before each
     * toggle, and followListener.onSuccess inverts it, so onStart and onSuccess see the value from
     * before the request.
     */
    protected boolean followed = false;
    /**
     * Fixed codes: cardType and cardPosition go with the stat events and the follow and like
     * reports, the two share fields go to the share call, and reportSource goes to the like call.
     */
    protected int cardPosition = 49;
    protected int cardType = 129;
    protected int shareChannelType = 49;
    protected int shareSourceType = 1 ;
    protected String reportSource = "video_live";

    public VideoLiveForJikeCardView(Context context) {
        super(context);
    }

    public VideoLiveForJikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveForJikeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initPanels() {
        // Delegates panel setup to the shared CardStyleManager, passing this view as the
        // StyleableGroup.
        CardStyleManager.getInstance().inflateStyle(this);
    }

    @Override
    protected void initSubViews() {
        // Header and bottom-bar views are looked up first. The base class's middleDivider,
        // titleView and title background are then hidden, because this card shows its own
        // news_title view.
        initHeaderViews();
        findViews();
        newsTitleView = findViewById(R.id.news_title);
        newsTitleView.setOnClickListener(this);
        middleDivider.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);
    }

    private void initHeaderViews() {
        headerPanel = (YdLinearLayout) findViewById(R.id.short_article_header_panel_container);
        headerProfile = (YdRoundedImageView) findViewById(R.id.header_profile);
        headerVerifiedIcon = (ImageView) findViewById(R.id.header_icon_v);
        headerAuthorName = (YdTextView) findViewById(R.id.header_author_name);
        headerPublishDate = (YdTextView) findViewById(R.id.header_publish_date);
        headerAuthorDesc = (YdTextView) findViewById(R.id.header_author_desc);
        headerFollowButton = (YdProgressButton) findViewById(R.id.header_user_follow);
        // The panel and the follow button both send clicks to onClick, which tells them apart by
        // id.
        headerPanel.setOnClickListener(this);
        headerFollowButton.setOnClickListener(this);
    }

    protected void findViews() {
        // Because likeAnimation registers this view as its click listener, taps on the icon reach
        // onClick under the icon's id.
        likeAnimation = new LikeAnimator(null, (LottieAnimationView) findViewById(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
        likeCountView = findViewById(R.id.bottom_thumb_up_desc);
        commentView = findViewById(R.id.bottom_write_comment);
        shareView = findViewById(R.id.bottom_share);
        likeAnimation.setOnClickListener(this);

        commentView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        // A null card or any card that is not a WeMediaCard2 is skipped. The views and weMediaCard
        // then keep whatever the previous binding left.
        if (card == null || !(card instanceof WeMediaCard2)) {
            return;
        }
        weMediaCard = (WeMediaCard2) card;
        // The order is header, then bottom bar, then title; the title colour comes from isRead, so
        // a recycled view shows the read state of its new card.
        bindCard(weMediaCard);
        bindBottomBar();
        // An empty displayTitle clears the text from the previous binding.
        if (!TextUtils.isEmpty(weMediaCard.displayTitle)) {
            newsTitleView.setText(weMediaCard.displayTitle);
        } else {
            newsTitleView.setText("");
        }
        // openDetail switches this same view to the read colour the moment the title is tapped.
        setTitleColor(newsTitleView, isRead());
    }

    /**
     * Avatar, name, date and authentication come from the parameter, but followed and followable
     * come from the weMediaCard field. bindData passes that same object, so both sources agree.
     */
    protected void bindCard(WeMediaCard2 card) {
        headerPanel.setVisibility(VISIBLE);

        // The avatar is drawn as a centre-cropped circle.
        headerProfile.setRoundAsCircle(true);
        headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerProfile.setImageUrl(card.wemediaInfo.image, 4, true, true);
        //add V icon
        headerVerifiedIcon.setImageResource(IconResolver.getVerifiedIcon(card.wemediaInfo.plusVersion));

        headerAuthorName.setText(card.wemediaInfo.name);

        // The publish time is formatted relative to the account manager's timeBase.
        headerPublishDate.setText(ClickThrottle.formatDate(card.date, context, AccountManager.getInstance().timeBase));

        // An empty authentication hides the description with INVISIBLE, so it still keeps its
        // space in the row.
        if (!TextUtils.isEmpty(card.authentication)) {
            headerAuthorDesc.setVisibility(VISIBLE);
            headerAuthorDesc.setText(" \u2022 " + card.authentication);
        } else {
            headerAuthorDesc.setVisibility(View.INVISIBLE);
        }

        // A followable value of 0 hides the follow button but keeps its space, and any other value
        // shows it.
        followed = FollowChecker.isFollowed(weMediaCard.wemediaInfo, true);
        headerFollowButton.setSelected(followed);
        if (weMediaCard.followable == 0) {
            headerFollowButton.setVisibility(View.INVISIBLE);
        } else {
            headerFollowButton.setVisibility(View.VISIBLE);
        }
    }

    protected void bindBottomBar() {
        TextView pv = likeCountView;
        // The second argument is false here and true in onLikeClick, which is the tap path.
        likeAnimation.setLiked(weMediaCard.isLiked, false);
        // A count of zero or less shows the placeholder label. For example, likeCount 0 shows the
        // label, while 12 goes to setCountText.
        if (weMediaCard.likeCount > 0) {
            ArticleActionUtils.setCountText(pv, weMediaCard.likeCount);
        } else {
            pv.setText("赞");
        }
        // Liked cards colour the count red_first, and all others get gray_first_nt.
        if (weMediaCard.isLiked) {
            likeCountView.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            likeCountView.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
        // The same rule applies to comments: a positive count is shown, and otherwise the
        // placeholder label.
        if (weMediaCard.commentCount > 0) {
            ArticleActionUtils.setCountText(commentView, weMediaCard.commentCount);
        } else {
            commentView.setText("评论");
        }
    }

    @Override
    public void onClick(View v) {
        // The click-trace enter and exit calls bracket the whole handler, including the base-class
        // onClick.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // With no card bound, the detail opens with content type 1 and false. Otherwise
                // the card's video type and its autoPlay flag are passed.
                openDetail(weMediaCard == null ? 1 : weMediaCard.getVideoType(), (weMediaCard != null && weMediaCard.autoPlay));
                break;
            // Three ids map to the like action: the container, the icon and the count text.
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onLikeClick(v);
                break;
            case R.id.bottom_write_comment:
                onCommentClick();
                break;
            case R.id.bottom_share:
                onShareClick();
                break;
            case R.id.short_article_header_panel_container:
                onHeaderClick();
                break;
            case R.id.header_user_follow:
                toggleFollow();
                break;
            default:
                break;
        }
        // Every click, whether one of the cases above handled it or not, also reaches the base
        // class.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void openDetail(int contentType, boolean isAd) {
        // The title switches to the read colour as soon as the detail opens.
        setTitleColor(newsTitleView, true);
        super.openDetail(contentType, isAd);
    }

    protected void onHeaderClick() {
        // Opening the channel page needs wemediaInfo, but the stat event below is submitted even
        // when it is null.
        Channel wemediaInfo = weMediaCard.wemediaInfo;
        if (wemediaInfo != null) {
            String url = ChannelNewsCache.buildChannelUrl(wemediaInfo);
            // The intent targets the channel URL built from wemediaInfo and uses the transparent
            // style.
            Intent channelFeedIntent = ActivityLauncher.getInstance().from(getContext()).url(url).style("transparent").build();
            getContext().startActivity(channelFeedIntent);
        }
        // Stat event 300 carries this card's type, position, impression id and log meta.
        new StatEvent
                .StatEventBuilder(300).cardType(cardType).cardPosition(cardPosition)
                .impId(weMediaCard.impId).logMeta(weMediaCard.logMeta).submit();
    }

    private void toggleFollow() {
        // A request starts only when context is null or a HipuBaseAppCompatActivity, because both
        // request types take that activity type.
        if (context == null || (context instanceof HipuBaseAppCompatActivity)) {
            // followed is re-read from the subscription list rather than taken from bind time. A
            // source followed elsewhere since the bind therefore gets an unfollow request here.
            followed = ChannelGroupManager.getInstance().isSubscribed(weMediaCard.wemediaInfo);
            FollowAction followRequest = followed ? new UnfollowRequest((HipuBaseAppCompatActivity) context, weMediaCard.wemediaInfo, followListener)
                    : new FollowRequest((HipuBaseAppCompatActivity) context, weMediaCard.wemediaInfo, followListener);
            new FollowExecutor(followRequest).execute();
        }
    }

    /**
     * The callbacks read weMediaCard and followed when they run, so they act on whatever card is
     * bound at that moment.
     */
    protected FollowAction.FollowCallback followListener = new FollowAction.FollowCallback() {
        @Override
        public void onStart() {
            // followed still holds the value from before the request, so only follows are
            // reported, never unfollows. The report is tagged with the activity's current group
            // ids.
            if (!followed && (context instanceof HipuBaseAppCompatActivity)) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                NewsItem newsItem = new NewsItem();
                newsItem.groupFromId = activity.currentGroupFromId;
                newsItem.groupId = activity.currentGroupId;
                StatsReporter2.reportFollow(cardType, cardPosition, weMediaCard.wemediaInfo, newsItem, null, null, null);
            }
        }

        @Override
        public void onSuccess(Channel channel) {
            // A successful follow flips false to true and calls onFollowSucceeded. A successful
            // unfollow flips true to false and calls onUnfollowed.
            followed = !followed;
            headerFollowButton.finishSuccess();

            if (followed) {
                onFollowSucceeded(channel);
            } else {
                onUnfollowed();
            }
        }

        @Override
        public void onFailure() {
            // On failure, followed stays unchanged and only the button's progress state ends.
            headerFollowButton.finishFailure();
        }
    };

    protected void onFollowSucceeded(Channel followedWeMediaInfo) {
        // A null context or a null returned channel leaves the card unchanged.
        if (context == null || followedWeMediaInfo == null) {
            return;
        }
        // Only a non-empty channelId is copied onto the card. extraInfo is filled in only when the
        // card has none, and is never overwritten. The event carries true for a follow.
        if (!TextUtils.isEmpty(followedWeMediaInfo.channelId)) {
            weMediaCard.wemediaInfo.channelId = followedWeMediaInfo.channelId;
            if (weMediaCard.wemediaInfo.extraInfo == null && followedWeMediaInfo.extraInfo != null) {
                weMediaCard.wemediaInfo.extraInfo = followedWeMediaInfo.extraInfo;
            }
            EventBus.getDefault().post(new ChannelChangeEvent(followedWeMediaInfo.channelId, followedWeMediaInfo.name, true));
        }
    }

    private void onUnfollowed() {
        // The event uses fromId because channelId has just been emptied.
        weMediaCard.wemediaInfo.channelId = "";
        EventBus.getDefault().post(new ChannelChangeEvent(weMediaCard.wemediaInfo.fromId, weMediaCard.wemediaInfo.name, false));
    }

    protected void onCommentClick() {
        // The comment action needs the base class's actionHelper, but stat event 903 is sent
        // either way.
        if (actionHelper != null) {
            actionHelper.reportComment(card, this);
        }
        new StatEvent
                .StatEventBuilder(903).cardType(cardType).cardPosition(cardPosition).impId(weMediaCard.impId)
                .logMeta(weMediaCard.logMeta).submit();
    }

    protected void onShareClick() {
        ArticleActionUtils.share(getContext(), weMediaCard, shareChannelType, shareSourceType);
    }

    protected void onLikeClick(View v) {
        // thumbUp receives the card and likeCountView. The lines after it re-read isLiked and
        // likeCount from the card and redraw the icon, this time animated, along with the count
        // and its colour.
        ArticleActionUtils.thumbUp(getContext(), weMediaCard, cardPosition, reportSource, v, likeCountView, 0, 0, 0, 0);
        likeAnimation.setLiked(weMediaCard.isLiked, true);
        if (weMediaCard.likeCount > 0) {
            ArticleActionUtils.setCountText(likeCountView, weMediaCard.likeCount);
        } else {
            likeCountView.setText("赞");
        }
        if (weMediaCard.isLiked) {
            likeCountView.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            likeCountView.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_jike;
    }

    @Override
    public void bindViews() {

    }
}
