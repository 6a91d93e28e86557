/*
 * A base card view for short-article feed items with three parts: an author header with a follow
 * button, a bottom bar for like, comment and share, and an optional highlighted comment. The
 * constructor asks the subclass for its layout, then wires up each part that is enabled.
 * setItemData stores the article and binds the header, bottom bar, comment area and subclass
 * content, in that order. Clicks are routed by view id through onClick to the NewsCardPresenter
 * held in actionHelper. Follow requests report back through followCallback, which keeps the
 * followed flag and the channel data in step.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ArticleActionUtils;
import unnamed.ArticleDetail;
import unnamed.AuthorHolder;
import unnamed.CardTypeUtil;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ClickListener;
import unnamed.ClickThrottle;
import unnamed.CommentItem;
import unnamed.CommentTextBuilder;
import unnamed.FollowChecker;
import unnamed.AccountManager;
import unnamed.IconResolver;
import unnamed.LikeAnimator;
import unnamed.NewsCardPresenter;
import unnamed.NewsItem;
import unnamed.ActionParams;
import unnamed.StatEvent;
import unnamed.UserInfo;
import unnamed.WemediaUtils;

@NBSInstrumented
public abstract class JikeBaseCardView extends YdLinearLayout implements View.OnClickListener {

    //-------------fields----------------------------------------------------
    protected Context context;
    protected ArticleDetail item = null;     // 外面需要及时设置

    // 点赞动画
    private LikeAnimator thumbUpAnim;
    // 头像所在的控件
    protected boolean inProgress = false;
    /**
     * The enable flags are read while the constructor runs. A subclass can switch them off inside
     * initLayout, which runs before the views are bound.
     */
    protected boolean headerEnabled = true;

    // 出彩评论
    protected boolean commentEnabled = true;
    protected CommentItem commentInfo;
    // 底部的布局
    protected boolean bottomEnabled = true;
    // 点击动作
    protected NewsCardPresenter actionHelper;

    /**
     * The position is recorded by setItemData for subclasses to use. Nothing here reads it.
     */
    protected int cardPosition;
    //--------------header widgets-----------------------------------------------
    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView headerProfile;
    protected ImageView headerIconV;
    protected YdTextView headerAuthorName;
    protected YdTextView headerPublishDate;
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton headerFollowButton;
    /**
     * followed mirrors the follow state shown by the button. bindHeader sets it from
     * FollowChecker, and followCallback updates it after a request.
     */
    protected boolean followed = false;

    // 评论Item
    protected RelativeLayout amazingCommentContainer;
    protected ImageView amazingCommentTag;
    protected TextView amazingCommentThumbUp;
    protected TextView amazingCommentText;

    // 底部控件
    protected YdTextView bottomThumbUpDesc;
    protected YdTextView bottomWriteComment;
    protected YdTextView bottomShare;
    // 分享
    protected int defaultPageId = 1033;
    /**
     * commentPageEnumId is the page id openProfile uses when the hosting context supplies none.
     */
    protected int commentPageEnumId = 129;
    /**
     * shareSceneId and shareSceneType are passed as-is to ArticleActionUtils.share.
     */
    protected int shareSceneId = 1033;
    protected int shareSceneType = 1;
    protected String contentType = "duanneirong";
    /**
     * isFollow true only starts the spinner. Otherwise the spinner stops. success is the follow
     * state after the request: if it differs from followed, applyFollowState runs when true and
     * cancelFollowState when false, and followed takes it; an equal one changes nothing.
     */
    private ClickListener.ResultCallback followCallback = new ClickListener.ResultCallback() {
        @Override
        public void onResult(boolean success, boolean isFollow) {
            if (isFollow) {
                headerFollowButton.start();
            } else {
                headerFollowButton.stop();
                if (followed != success) {
                    if (success) {
                        applyFollowState();
                    } else {
                        cancelFollowState();
                    }
                    followed = success;
                }
            }
        }
    };
    /**
     * lastClickTime holds the timestamp of the previous isDoubleClick call.
     */
    private long lastClickTime = 0;

    //-------------construction and initialization methods-------------------
    public JikeBaseCardView(Context context) {
        this(context, null);
    }

    public JikeBaseCardView(Context context, AttributeSet attrs) {
        // Field initializers have already run at this point. The subclass's own field initializers
        // have not yet run when initLayout is called, so initLayout cannot rely on them.
        super(context, attrs);
        initLayout(context);
        bindViews();
        initBottomBar();
        initCommentArea();
    }

    public JikeBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
        bindViews();
        initBottomBar();
        initCommentArea();
    }

    protected abstract void initLayout(Context context);

    public void setJikeCardViewActionHelper(NewsCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    //--------------------API method--------------------
    public void setItemData(NewsItem item, int position) {
        // Only ArticleDetail items are bound. Any other item, or null, leaves the previous item
        // and views unchanged.
        if (item != null && item instanceof ArticleDetail) {
            this.item = (ArticleDetail) item;
            this.cardPosition = position;

            // bind
            bindHeader();
            // The order matters: bindContent comes last, after the shared parts are filled.
            bindBottomBar();
            bindCommentArea();
            bindContent();
        }
    }


    private void bindViews() {
        if (headerEnabled) {
            headerPanel = (YdLinearLayout) findViewById(R.id.short_article_header_panel_container);
            headerProfile = (YdRoundedImageView) findViewById(R.id.header_profile);
            headerIconV = (ImageView) findViewById(R.id.header_icon_v);
            headerAuthorName = (YdTextView) findViewById(R.id.header_author_name);
            headerPublishDate = (YdTextView) findViewById(R.id.header_publish_date);
            headerAuthorDesc = (YdTextView) findViewById(R.id.header_author_desc);
            headerFollowButton = (YdProgressButton) findViewById(R.id.header_user_follow);

            headerPanel.setOnClickListener(this);
            // The selected state means the source is already followed, so a click sends
            // unfollowSource. The unselected state sends subscribeSource. Both start the spinner
            // before the request, and followCallback stops it.
            headerFollowButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    headerFollowButton.start();
                    if (actionHelper != null) {
                        actionHelper.unfollowSource(item, followCallback);
                    }
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    headerFollowButton.start();
                    if (actionHelper != null) {
                        actionHelper.subscribeSource(item, followCallback);
                    }
                }
            });
        }
    }

    protected void initBottomBar() {
        if (bottomEnabled) {
            // Clicks on the like icon are set through the animator wrapper. The label views
            // themselves only get their text here.
            thumbUpAnim = new LikeAnimator(null, (LottieAnimationView) findViewById(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
            bottomThumbUpDesc = (YdTextView) findViewById(R.id.bottom_thumb_up_desc);
            bottomWriteComment = (YdTextView) findViewById(R.id.bottom_write_comment);
            bottomShare = (YdTextView) findViewById(R.id.bottom_share);

            // 点击事件全部分配到最后的View上
            thumbUpAnim.setOnClickListener(this);
            bottomWriteComment.setOnClickListener(this);
            bottomShare.setOnClickListener(this);
        }
    }

    protected void initCommentArea() {
        if (commentEnabled) {
            // The comment container is optional in a subclass layout. When it is missing, the
            // other comment views stay null, and bindCommentArea and showAmazingThumbUp skip their
            // work.
            amazingCommentContainer = (RelativeLayout) findViewById(R.id.short_article_amazing_comment_container);

            if (areAllNonNull(amazingCommentContainer)) {
                amazingCommentText = (TextView) findViewById(R.id.amazing_comment_text);
                amazingCommentTag = (ImageView) findViewById(R.id.amazing_comment_tag);
                amazingCommentThumbUp = (TextView) findViewById(R.id.amazing_comment_thumb_up);

                amazingCommentContainer.setOnClickListener(this);
                amazingCommentThumbUp.setOnClickListener(amazingThumbUpListener);
            }
        }
    }

    protected abstract void bindContent();

    protected void bindHeader() {
        if (headerEnabled) {
            // A theme card, or an item with an author contact, hides the header. AuthorHolder
            // items show the user's profile. Everything else shows the media account with its
            // verification icon, authentication text and follow state.
            if (CardTypeUtil.isThemeCard(item) || WemediaUtils.hasAuthorContact(item)) {
                headerPanel.setVisibility(GONE);
            } else if (item instanceof AuthorHolder) {

                AuthorHolder holder = (AuthorHolder) item;
                UserInfo userInfo = holder.getAuthor();

                headerPanel.setVisibility(VISIBLE);

                headerProfile.setRoundAsCircle(true);
                headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                headerProfile.setImageUrl(userInfo.profile, 4, true, true);
                headerIconV.setVisibility(View.INVISIBLE);

                headerAuthorName.setText(userInfo.nickname);
                headerPublishDate.setText(ClickThrottle.formatPublishTime(item.date, context, AccountManager.getInstance().timeBase));

                headerAuthorDesc.setVisibility(View.INVISIBLE);
                // The later setVisibility call leaves the follow button invisible in this branch,
                // whatever followButtonFlag says.
                updateFollowButtonVisibility();
                headerFollowButton.setVisibility(View.INVISIBLE);
            } else {
                headerPanel.setVisibility(VISIBLE);
                headerProfile.setRoundAsCircle(true);
                headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                headerProfile.setImageUrl(item.mediaAccount.image, 4, true, true);
                headerIconV.setImageResource(IconResolver.getVIconResId(item.mediaAccount.plusVersion));
                headerAuthorName.setText(item.mediaAccount.name);
                headerPublishDate.setText(ClickThrottle.formatPublishTime(item.date, context, AccountManager.getInstance().timeBase));

                if (!TextUtils.isEmpty(item.authentication)) {
                    headerAuthorDesc.setVisibility(View.VISIBLE);
                    // The authentication text is shown after a bullet separator. INVISIBLE rather
                    // than GONE keeps the header layout's spacing.
                    headerAuthorDesc.setText(" • " + item.authentication);
                } else {
                    headerAuthorDesc.setVisibility(View.INVISIBLE);
                }
                followed = FollowChecker.isFollowed(item.mediaAccount, true);
                // Selecting the button to match followed decides which branch of the follow click
                // listener fires next.
                headerFollowButton.setSelected(followed);
                updateFollowButtonVisibility();
            }
        }
    }

    private void updateFollowButtonVisibility() {
        // A flag of 0 hides the button but keeps its space. Any other value shows it.
        if (item.followButtonFlag == 0) {
            headerFollowButton.setVisibility(View.INVISIBLE);
        } else {
            headerFollowButton.setVisibility(View.VISIBLE);
        }
    }

    protected void bindBottomBar() {
        if (bottomEnabled) {
            // Passing false sets the like state without playing the animation. onThumbUpClick
            // passes true.
            thumbUpAnim.setLiked(item.isLiked, false);

            // A positive count is shown as a number. Zero or a negative count shows the fixed text
            // label instead.
            if (item.likeCount > 0) {
                ArticleActionUtils.setCountText(bottomThumbUpDesc, item.likeCount);
            } else {
                bottomThumbUpDesc.setText("赞");
            }

            if (item.isLiked) {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
            } else {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
            }

            if (item.commentCount > 0) {
                ArticleActionUtils.setCountText(bottomWriteComment, item.commentCount);
            } else {
                bottomWriteComment.setText("评论");
            }
        }
    }

    protected void bindCommentArea() {
        // Runs only when the comment area is enabled and the comment views exist.
        if (commentEnabled && areAllNonNull(amazingCommentText, amazingCommentContainer, item)) {
            if (actionHelper != null) {
                // The first comment that has content is kept in commentInfo, so the comment
                // thumb-up listener can act on it. If actionHelper is null or no such comment
                // exists, the container is hidden.
                CommentItem commentItem = actionHelper.getFirstComment(item);
                if (commentItem != null && !TextUtils.isEmpty(commentItem.content)) {
                    // 获取CommentText
                    commentInfo = commentItem;
                    amazingCommentContainer.setVisibility(VISIBLE);
                    amazingCommentText.setText(CommentTextBuilder.buildCommentText(commentInfo, amazingCommentText.getTextSize()));
                    showAmazingThumbUp(ActionParams.isCommentLiked(item.docId, commentInfo.id), commentInfo.likeCount);
                    return;
                }
            }
            amazingCommentContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both the write-comment button and the comment container lead to the "iputbox" action.
        // Unknown ids are ignored.
        switch (view.getId()) {
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onThumbUpClick(view);
                break;
            case R.id.bottom_write_comment:
                onCommentAction("iputbox");
                break;
            case R.id.bottom_share:
                onShareClick();
                break;
            case R.id.short_article_header_panel_container:
                onHeaderPanelClick();
                break;
            case R.id.short_article_amazing_comment_container:
                onCommentAction("iputbox");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onHeaderPanelClick() {
        // Author items open the user's profile page. All other items open the article detail.
        if (item instanceof AuthorHolder) {
            openProfile();
        } else {
            openDetail();
        }
    }

    private void openProfile() {
        if (item instanceof AuthorHolder) {
            UserInfo userInfo = ((AuthorHolder) item).getAuthor();
            // Nothing happens without an author, a non-empty utk or a context.
            if (userInfo == null || TextUtils.isEmpty(userInfo.utk) || getContext() == null) {
                return;
            }

            ProfileFeedActivity.launchActivity(getContext(), userInfo.utk);
            // The event id depends on whether the profile belongs to the current account. The page
            // id comes from the hosting activity when it provides one, and otherwise from
            // commentPageEnumId.
            int eventId = (TextUtils.equals(userInfo.utk, AccountManager.getInstance().getCurrentAccount().utk)) ? 910 : 913;

            int pageId = commentPageEnumId;
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                pageId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
            }

            new StatEvent.StatEventBuilder(eventId)
                    .setPageId(pageId)
                    .setImpressionId(item.impId)
                    .submit();
        }
    }

    protected void applyFollowState() {
        // The followed channel is looked up by the media account's fromId. If no channel with an
        // id is found, neither the item nor the event bus is touched.
        Channel c = ChannelGroupManager.getInstance().findChannel(item.mediaAccount.fromId);
        if (c != null && !TextUtils.isEmpty(c.channelId)) {
            item.mediaAccount.channelId = c.channelId;
            // 设置shareId
            if ((item.mediaAccount.shareId == null) && (c.shareId != null)) {
                item.mediaAccount.shareId = c.shareId;
            }
            EventBus.getDefault().post(new ChannelChangeEvent(c.channelId, c.name, true));
        }
    }

    private void cancelFollowState() {
        // Clearing channelId marks the account as no longer followed. The event carries fromId,
        // because the channel id has just been cleared.
        item.mediaAccount.channelId = "";
        EventBus.getDefault().post(new ChannelChangeEvent(item.mediaAccount.fromId, item.mediaAccount.name, false));
    }

    private void onShareClick() {
        ArticleActionUtils.share(getContext(), item, shareSceneId, shareSceneType);
    }

    private void onThumbUpClick(View view) {
        boolean result = false;
        if (actionHelper != null) {
            actionHelper.onThumbDownClick(item);
            // The bar is refreshed, with the animation, only when toggleThumbUp reports true. The
            // count and colour rules match bindBottomBar.
            result = actionHelper.toggleThumbUp(item);
        }
        if (result) {
            thumbUpAnim.setLiked(item.isLiked, true);
            if (item.likeCount > 0) {
                ArticleActionUtils.setCountText(bottomThumbUpDesc, item.likeCount);
            } else {
                bottomThumbUpDesc.setText("赞");
            }

            if (item.isLiked) {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
            } else {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
            }
        }
    }

    protected void showAmazingThumbUp(boolean thumbUp, int count) {
        // When thumbUp is true, the highlighted small thumb drawables are used. Otherwise the
        // plain ones are shown next to the count.
        if (areAllNonNull(amazingCommentThumbUp)) {
            ArticleActionUtils.setThumbDrawables(amazingCommentThumbUp, thumbUp, count, R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small_hl, R.drawable.joke_thumb_up_small, R.drawable.joke_thumb_up_small);
        }
    }

    protected View.OnClickListener amazingThumbUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (actionHelper != null) {
                // After likeComment, the icon is forced into the liked state using the current
                // likeCount of the comment stored by bindCommentArea.
                actionHelper.likeComment(item, commentInfo);
                showAmazingThumbUp(true, commentInfo.likeCount);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    protected void openDetail() {
        if (actionHelper != null) {
            // No result callback is passed, so the card is not told when the detail page opens.
            actionHelper.openDetail(item, (ClickListener.ResultCallback) null);
        }
    }

    protected void onCommentAction(String action) {
        // "normal" opens the comment page and logs exposure. "iputbox" opens the news page and
        // calls onShare. Any other string does nothing.
        switch (action) {
            case "normal":
                if (actionHelper != null) {
                    actionHelper.openCommentActivity(item);
                    actionHelper.logExposure(item);
                }
                break;
            case "iputbox":
                if (actionHelper != null) {
                    actionHelper.openNewsActivity(item);
                    actionHelper.onShare(item);
                }
                break;
            default:
                break;
        }
    }

    protected boolean isDoubleClick() {
        // Every call records its own time, so the threshold is measured from the previous call,
        // not the previous true result. For example, calls at 0, 600 and 1700 ms return false,
        // true, false.
        long curT = System.currentTimeMillis();
        boolean isDouble = curT - lastClickTime < 1000;
        lastClickTime = curT;
        return isDouble;
    }

    /**
     * A null array returns false, while an empty array returns true because the loop never runs.
     * Each element must be non-null for the result to be true.
     */
    private boolean areAllNonNull(Object... param) {
        if (param == null) {
            return false;
        }

        for (Object p : param) {
            if (p == null) {
                return false;
            }
        }
        return true;
    }

}
