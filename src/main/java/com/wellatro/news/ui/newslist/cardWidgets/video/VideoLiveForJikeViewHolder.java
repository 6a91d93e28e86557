/*
 * Binds a WeMediaCard2 into the video-live card layout as a holder built on
 * VideoLiveBaseViewHolder. It has the same author header, title and like, comment and share bar as
 * the card-view version. The constructor passes the layout id and a presenter built from the
 * CardContext to the base class, then looks up and wires every sub-view once. bindSubViews then
 * fills the header, the bottom bar and the title from the typed card field on each bind. Clicks
 * are dispatched by view id in onClick. Follow state is held in followed: it is re-read before
 * each toggle and flipped in followListener.onSuccess, after which the card's channel id is
 * updated and a ChannelChangeEvent posted. The context is fetched with getContext() at each use.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.ActivityLauncher;
import unnamed.ArticleActionUtils;
import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ChannelNewsCache;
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
import unnamed.VideoCardPresenter3;
import unnamed.WeMediaCard2;

@NBSInstrumented
public class VideoLiveForJikeViewHolder extends VideoLiveBaseViewHolder<WeMediaCard2> implements CardStyleManager.StyleableGroup {
    /**
     * Wraps the Lottie like icon and forwards its clicks to this holder.
     */
    private LikeAnimator likeAnimation;
    private TextView newsTitleView;

    protected YdLinearLayout headerPanel; // 作者信息区域
    protected YdRoundedImageView headerProfile; // 作者头像
    protected ImageView headerVerifiedIcon; // 作者认证V标
    protected YdTextView headerAuthorName; // 媒体名称
    protected YdTextView headerPublishDate; // 发布时间
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton headerFollowButton;
    protected YdTextView likeCountView;
    protected YdTextView commentView;
    protected YdTextView shareView;

    /**
     * Mirrors the follow button's selected state. followListener inverts it only after a
     * successful request, so onStart still sees the pre-request value.
     */
    protected boolean followed = false;
    /**
     * Fixed codes for stat events, the follow and like reports, and the share call.
     */
    protected int cardPosition = 49;
    protected int cardType = 129;
    protected int shareChannelType = 49;
    protected int shareSourceType = 1 ;
    protected String reportSource = "video_live";

    public VideoLiveForJikeViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_video_live_jike, VideoCardPresenter3.create(context));

        // Views are looked up once, after the base constructor has the layout, so each rebind only
        // sets content.
        initHeaderViews();
        findViews();
        newsTitleView = findView(R.id.news_title);
        newsTitleView.setOnClickListener(this);
        // The base class's title views and divider are hidden because this layout shows its own
        // news_title view.
        middleDivider.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        findView(R.id.title_background).setVisibility(View.GONE);
    }

    private void initHeaderViews() {
        headerPanel = findView(R.id.short_article_header_panel_container);
        headerProfile = findView(R.id.header_profile);
        headerVerifiedIcon = findView(R.id.header_icon_v);
        headerAuthorName = findView(R.id.header_author_name);
        headerPublishDate = findView(R.id.header_publish_date);
        headerAuthorDesc = findView(R.id.header_author_desc);
        headerFollowButton = findView(R.id.header_user_follow);
        // The header panel and the follow button both route to onClick, which tells them apart by
        // id.
        headerPanel.setOnClickListener(this);
        headerFollowButton.setOnClickListener(this);
    }

    protected void findViews() {
        likeAnimation = new LikeAnimator(null, (LottieAnimationView) findView(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
        likeCountView = findView(R.id.bottom_thumb_up_desc);
        commentView = findView(R.id.bottom_write_comment);
        shareView = findView(R.id.bottom_share);
        // Taps on the like icon reach onClick under the icon's id.
        likeAnimation.setOnClickListener(this);

        commentView.setOnClickListener(this);
        shareView.setOnClickListener(this);

    }

    @Override
    protected void bindSubViews() {
        // card is already typed as WeMediaCard2, so no type check is made. The header binding
        // assumes card and its wemediaInfo are non-null.
        bindCard(card);
        bindBottomBar();
        // An empty displayTitle clears the text from the previous binding.
        if (!TextUtils.isEmpty(card.displayTitle)) {
            newsTitleView.setText(card.displayTitle);
        } else {
            newsTitleView.setText("");
        }
        // The title colour follows isRead, so a reused holder shows the new card's read state.
        setTitleColor(newsTitleView, isRead());
    }

    /**
     * Avatar, name, date and authentication come from the parameter, while followed and followable
     * come from this.card. bindSubViews passes this.card, so both are the same object.
     */
    protected void bindCard(WeMediaCard2 card) {
        headerPanel.setVisibility(View.VISIBLE);

        // The avatar is drawn as a centre-cropped circle.
        headerProfile.setRoundAsCircle(true);
        headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerProfile.setImageUrl(card.wemediaInfo.image, 4, true, true);
        //add V icon
        headerVerifiedIcon.setImageResource(IconResolver.getVerifiedIcon(card.wemediaInfo.plusVersion));

        headerAuthorName.setText(card.wemediaInfo.name);

        // The publish time is formatted relative to the account manager's timeBase.
        headerPublishDate.setText(ClickThrottle.formatDate(card.date, getContext(), AccountManager.getInstance().timeBase));

        // An empty authentication uses INVISIBLE, so the description keeps its layout space.
        if (!TextUtils.isEmpty(card.authentication)) {
            headerAuthorDesc.setVisibility(View.VISIBLE);
            headerAuthorDesc.setText(" \u2022 " + card.authentication);
        } else {
            headerAuthorDesc.setVisibility(View.INVISIBLE);
        }

        // A followable value of 0 hides the button but keeps its space, and any other value shows
        // it.
        followed = FollowChecker.isFollowed(this.card.wemediaInfo, true);
        headerFollowButton.setSelected(followed);
        if (this.card.followable == 0) {
            headerFollowButton.setVisibility(View.INVISIBLE);
        } else {
            headerFollowButton.setVisibility(View.VISIBLE);
        }
    }

    protected void bindBottomBar() {
        TextView pv = likeCountView;
        // false here marks a bind; onLikeClick passes true on a tap.
        likeAnimation.setLiked(card.isLiked, false);
        // A non-positive count shows the placeholder label. For example, 0 gives the label and 7
        // goes to setCountText.
        if (card.likeCount > 0) {
            ArticleActionUtils.setCountText(pv, card.likeCount);
        } else {
            pv.setText("赞");
        }
        // Liked cards colour the count red_first, and the rest get gray_first_nt.
        if (card.isLiked) {
            likeCountView.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            likeCountView.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
        // A positive comment count is shown, and otherwise the placeholder label.
        if (card.commentCount > 0) {
            ArticleActionUtils.setCountText(commentView, card.commentCount);
        } else {
            commentView.setText("评论");
        }
    }

    @Override
    public void onClick(View v) {
        // The click-trace enter and exit calls wrap the whole handler, including the base onClick.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // A null card opens with content type 1 and false. Otherwise the card's video type
                // and autoPlay flag are passed.
                openDetail(card, card == null ? 1 : card.getVideoType(),
                        (card != null && card.autoPlay));
                break;
            // The container, the icon and the count text all trigger the like action.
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
        // The base class sees every click after the switch.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void openDetail(WeMediaCard2 card, int contentType, boolean isAd) {
        // The title takes the read colour before the detail opens.
        setTitleColor(newsTitleView, true);
        super.openDetail(card, contentType, isAd);
    }

    protected void onHeaderClick() {
        Channel wemediaInfo = card.wemediaInfo;
        // Without wemediaInfo no page opens, but stat event 300 is still submitted.
        if (wemediaInfo != null) {
            String url = ChannelNewsCache.buildChannelUrl(wemediaInfo);
            Intent channelFeedIntent = ActivityLauncher.getInstance().from(getContext()).url(url).style("transparent").build();
            getContext().startActivity(channelFeedIntent);
        }
        new StatEvent
                .StatEventBuilder(300).cardType(cardType).cardPosition(cardPosition)
                .impId(card.impId).logMeta(card.logMeta).submit();
    }

    private void toggleFollow() {
        // Only a HipuBaseAppCompatActivity context starts a request. Any other context ignores the
        // tap.
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            // Subscription state is re-read here, so a change made elsewhere since the bind
            // decides between follow and unfollow.
            followed = ChannelGroupManager.getInstance().isSubscribed(card.wemediaInfo);
            FollowAction followRequest = followed ? new UnfollowRequest((HipuBaseAppCompatActivity) getContext(), card.wemediaInfo, followListener)
                    : new FollowRequest((HipuBaseAppCompatActivity) getContext(), card.wemediaInfo, followListener);
            new FollowExecutor(followRequest).execute();
        }
    }

    /**
     * The callbacks read card and followed when they fire, so they act on the card bound at that
     * moment.
     */
    protected FollowAction.FollowCallback followListener = new FollowAction.FollowCallback() {
        @Override
        public void onStart() {
            // Only follow requests are reported, tagged with the activity's current group ids.
            if (!followed && (getContext() instanceof HipuBaseAppCompatActivity)) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
                NewsItem newsItem = new NewsItem();
                newsItem.groupFromId = activity.currentGroupFromId;
                newsItem.groupId = activity.currentGroupId;
                StatsReporter2.reportFollow(cardType, cardPosition, card.wemediaInfo, newsItem, null, null, null);
            }
        }

        @Override
        public void onSuccess(Channel channel) {
            // Success flips the state: false to true calls onFollowSucceeded, and true to false
            // calls onUnfollowed.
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
            // Failure leaves followed unchanged and only ends the button's progress state.
            headerFollowButton.finishFailure();
        }
    };

    protected void onFollowSucceeded(Channel followedWeMediaInfo) {
        // Only a null channel returns early. A non-empty channelId is copied, and extraInfo is
        // filled only when the card lacks it.
        if (followedWeMediaInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(followedWeMediaInfo.channelId)) {
            card.wemediaInfo.channelId = followedWeMediaInfo.channelId;
            if (card.wemediaInfo.extraInfo == null && followedWeMediaInfo.extraInfo != null) {
                card.wemediaInfo.extraInfo = followedWeMediaInfo.extraInfo;
            }
            EventBus.getDefault().post(new ChannelChangeEvent(followedWeMediaInfo.channelId, followedWeMediaInfo.name, true));
        }
    }

    private void onUnfollowed() {
        // With channelId now empty, the unfollow event identifies the source by fromId and carries
        // false.
        card.wemediaInfo.channelId = "";
        EventBus.getDefault().post(new ChannelChangeEvent(card.wemediaInfo.fromId, card.wemediaInfo.name, false));
    }

    protected void onCommentClick() {
        // The comment action runs only with an actionHelper, but stat event 903 is always
        // submitted.
        if (actionHelper != null) {
            actionHelper.reportComment(card, this);
        }
        new StatEvent
                .StatEventBuilder(903).cardType(cardType).cardPosition(cardPosition).impId(card.impId)
                .logMeta(card.logMeta).submit();
    }

    protected void onShareClick() {
        ArticleActionUtils.share(getContext(), card, shareChannelType, shareSourceType);
    }

    protected void onLikeClick(View v) {
        // After thumbUp, isLiked and likeCount are re-read from the card to redraw the animated
        // icon, the count and its colour.
        ArticleActionUtils.thumbUp(getContext(), card, cardPosition, reportSource, v, likeCountView, 0, 0, 0, 0);
        likeAnimation.setLiked(card.isLiked, true);
        if (card.likeCount > 0) {
            ArticleActionUtils.setCountText(likeCountView, card.likeCount);
        } else {
            likeCountView.setText("赞");
        }
        if (card.isLiked) {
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
        // Each bind applies the style manager's edge padding to the item view.
        CardStyleManager.getInstance().applyEdgePadding(itemView);
    }
}
