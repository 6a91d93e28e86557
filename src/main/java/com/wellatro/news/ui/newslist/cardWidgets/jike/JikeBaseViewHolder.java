/*
 * Builds and binds the shared parts of a short-post feed card for an ArticleDetail: an author
 * header with a follow button, an optional highlighted comment, and a bottom bar with like,
 * comment and share counts. The constructor first calls the subclass's initView, which may switch
 * sections off through the show flags, and then looks up and wires the views of each enabled
 * section. bind stores the item, fills the header, bottom bar and comment, then hands off to the
 * subclass's bindContent. Clicks go to onClick or to the two listener fields and are passed on to
 * the NewsCardPresenter, whose follow results come back through followListener to keep followed
 * and the channel list in step.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.AccountManager;
import unnamed.ActionParams;
import unnamed.ArticleActionUtils;
import unnamed.ArticleDetail;
import unnamed.AuthorHolder;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ClickThrottle;
import unnamed.CommentItem;
import unnamed.CommentTextBuilder;
import unnamed.CardTypeUtil;
import unnamed.ClickListener;
import unnamed.FollowChecker;
import unnamed.IconResolver;
import unnamed.ItemViewHolder3;
import unnamed.LikeAnimator;
import unnamed.NewsCardPresenter;
import unnamed.StatEvent;
import unnamed.UserInfo;
import unnamed.WemediaUtils;

@NBSInstrumented
public abstract class JikeBaseViewHolder extends ItemViewHolder3<ArticleDetail> implements View.OnClickListener {
    /**
     * Header views stay null when showHeader is false, so bindHeader and the follow button
     * callbacks depend on that same flag.
     */
    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView headerAvatar;
    protected ImageView headerVerifyIcon;
    protected YdTextView headerAuthorName;
    protected YdTextView headerPublishDate;
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton followButton;

    /**
     * Highlighted-comment views stay null when showAmazingComment is off or the layout has no
     * container. bindAmazingComment and setThumbUpState check for null before they use them.
     */
    protected RelativeLayout amazingCommentContainer;
    protected ImageView amazingCommentTag;
    protected TextView amazingCommentText;
    protected TextView amazingCommentThumbUp;

    /**
     * Bottom-bar views are looked up only when showBottomBar is true. bindBottomBar and
     * onThumbUpClick use them without null checks.
     */
    protected YdTextView bottomThumbUpDesc;
    protected YdTextView bottomWriteComment;
    protected YdTextView bottomShare;

    /**
     * Drives the like icon. update is called with false on bind and with true after a successful
     * toggle.
     */
    private LikeAnimator thumbUpAnim;

    /**
     * Never assigned in this class. JikeNewsViewHolder sets it in initView, and bindHeader passes
     * it to the date formatter.
     */
    protected Context context;
    protected NewsCardPresenter callback;
    protected ArticleDetail item = null;
    /**
     * The comment shown in the highlighted area. It is kept from the last bind that had one and is
     * handed to likeComment when its thumb-up is tapped.
     */
    protected CommentItem cardData;

    protected boolean initialized = false;
    /**
     * The show flags are read once during construction, after initView, and again on every bind.
     * Turning one on later does not create its views.
     */
    protected boolean showHeader = true;
    protected boolean showAmazingComment = true;
    protected boolean showBottomBar = true;
    /**
     * Mirrors the follow state of the current media account. bindHeader sets it from FollowChecker
     * and followListener updates it.
     */
    protected boolean followed = false;

    protected int thumbUpPageId = 1033;
    protected int defaultPageEnumId = 129;
    /**
     * shareSourceId and shareType are passed unchanged to ArticleActionUtils.share.
     */
    protected int shareSourceId = 1033;
    protected int shareType = 1;
    protected String contentTypeKey = "duanneirong";

    /**
     * Order matters: initView runs first so a subclass can clear show flags and set context before
     * the init methods read them. Field initializers, including both listener fields, have already
     * run by this point.
     */
    public JikeBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId, NewsCardPresenter callback) {
        super(parent, layoutId);
        this.callback = callback;

        initView(itemView.getContext());
        initHeader();
        initBottomBar();
        initAmazingComment();
    }

    protected abstract void initView(Context context);

    protected abstract void bindContent();

    @Override
    public void bind(ArticleDetail data) {
        // Each bind step reads item, so it must be stored first. The subclass content is always
        // bound last.
        item = data;
        bindHeader();
        bindBottomBar();
        bindAmazingComment();
        bindContent();
    }

    private void initHeader() {
        if (showHeader) {
            headerPanel = (YdLinearLayout) findView(R.id.short_article_header_panel_container);
            headerAvatar = (YdRoundedImageView) findView(R.id.header_profile);
            headerVerifyIcon = (ImageView) findView(R.id.header_icon_v);
            headerAuthorName = (YdTextView) findView(R.id.header_author_name);
            headerPublishDate = (YdTextView) findView(R.id.header_publish_date);
            headerAuthorDesc = (YdTextView) findView(R.id.header_author_desc);
            followButton = (YdProgressButton) findView(R.id.header_user_follow);

            headerPanel.setOnClickListener(this);
            // The button's selected state equals followed (bindHeader sets it), so a click while
            // selected unfollows and a click while unselected subscribes. start shows progress
            // until followListener reports back.
            followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View v) {
                    followButton.start();
                    if (JikeBaseViewHolder.this.callback != null) {
                        JikeBaseViewHolder.this.callback.unfollowSource(item, followListener);
                    }
                }

                @Override
                public void onClickInUnSelectedState(View v) {
                    followButton.start();
                    if (JikeBaseViewHolder.this.callback != null) {
                        JikeBaseViewHolder.this.callback.subscribeSource(item, followListener);
                    }
                }
            });
        }
    }

    protected void initBottomBar() {
        if (showBottomBar) {
            // The animator gets this holder as its listener, and onClick sends the three thumb-up
            // ids to onThumbUpClick.
            thumbUpAnim = new LikeAnimator(null, ((LottieAnimationView) findView(R.id.bottom_thumb_up_icon)), "anims/like_anim_135_jike.json");
            bottomThumbUpDesc = (YdTextView) findView(R.id.bottom_thumb_up_desc);
            bottomWriteComment = (YdTextView) findView(R.id.bottom_write_comment);
            bottomShare = (YdTextView) findView(R.id.bottom_share);

            thumbUpAnim.setListener(this);
            bottomWriteComment.setOnClickListener(this);
            bottomShare.setOnClickListener(this);
        }
    }

    protected void initAmazingComment() {
        if (showAmazingComment) {
            amazingCommentContainer = (RelativeLayout) findView(R.id.short_article_amazing_comment_container);
            // A layout without the container returns here and leaves the other comment views null.
            if (!allNonNull(amazingCommentContainer)) {
                return;
            }

            amazingCommentText = (TextView) findView(R.id.amazing_comment_text);
            amazingCommentTag = (ImageView) findView(R.id.amazing_comment_tag);
            amazingCommentThumbUp = (TextView) findView(R.id.amazing_comment_thumb_up);

            amazingCommentContainer.setOnClickListener(this);
            // The thumb-up goes to actionClickListener rather than onClick, so liking the comment
            // stays separate from the card's own click switch.
            amazingCommentThumbUp.setOnClickListener(actionClickListener);
        }
    }

    protected void bindHeader() {
        if (showHeader) {
            // Theme cards and items with an author contact hide the whole header. AuthorHolder
            // items show the user's avatar, name and date. Other items use the media account, and
            // their follow selection comes from FollowChecker.
            if (CardTypeUtil.isThemeCard(item) || WemediaUtils.hasAuthorContact(item)) {
                headerPanel.setVisibility(View.GONE);
            } else {
                if (item instanceof AuthorHolder) {
                    UserInfo userInfo = ((AuthorHolder) item).getAuthor();
                    headerPanel.setVisibility(View.VISIBLE);
                    headerAvatar.setRoundAsCircle(true);
                    headerAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    headerAvatar.setImageUrl(userInfo.profile, 4, true, true);

                    headerVerifyIcon.setVisibility(View.INVISIBLE);

                    headerAuthorName.setText(userInfo.nickname);
                    headerPublishDate.setText(ClickThrottle.formatTime(item.date, context, AccountManager.getInstance().timeBase));
                    headerAuthorDesc.setVisibility(View.INVISIBLE);
                    // For author items the next line leaves the button invisible whatever
                    // followButtonFlag holds.
                    updateFollowButton();
                    followButton.setVisibility(View.INVISIBLE);
                } else {
                    headerPanel.setVisibility(View.VISIBLE);
                    headerAvatar.setRoundAsCircle(true);
                    headerAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    headerAvatar.setImageUrl(item.mediaAccount.image, 4, true, true);

                    headerVerifyIcon.setImageResource(IconResolver.resolveIcon(item.mediaAccount.plusVersion));
                    headerAuthorName.setText(item.mediaAccount.name);
                    headerPublishDate.setText(ClickThrottle.formatTime(item.date, context, AccountManager.getInstance().timeBase));
                    // The description gets a bullet prefix, so authentication "Editor" shows " •
                    // Editor". Empty or null text makes it invisible but keeps its layout space.
                    if (!TextUtils.isEmpty(item.authentication)) {
                        headerAuthorDesc.setVisibility(View.VISIBLE);
                        headerAuthorDesc.setText(" • " + item.authentication);
                    } else
                        headerAuthorDesc.setVisibility(View.INVISIBLE);

                    followed = FollowChecker.isFollowed(item.mediaAccount, true);
                    followButton.setSelected(followed);
                    updateFollowButton();
                }
            }
        }
    }

    private void updateFollowButton() {
        // A followButtonFlag of 0 hides the button and any other value shows it. Either way the
        // button keeps its layout space.
        if (item.followButtonFlag == 0) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    protected void bindBottomBar() {
        if (showBottomBar) {
            // A zero or negative count shows the fixed label instead of a number, and liked turns
            // that label red.
            thumbUpAnim.update(item.liked, false);
            if (item.likeCount > 0) {
                ArticleActionUtils.setCountText(bottomThumbUpDesc, item.likeCount);
            } else {
                bottomThumbUpDesc.setText("赞");
            }

            if (item.liked) {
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

    protected void bindAmazingComment() {
        if (showAmazingComment) {
            // Needs the text view, the container and item, or the section is left as it was.
            if (!allNonNull(amazingCommentText, amazingCommentContainer, item)) {
                return;
            }

            // Only a first comment with non-empty content is shown. A null presenter, no comment
            // or empty content falls through to hiding the container.
            if (callback != null) {
                CommentItem comment = callback.getFirstComment(item);
                if (comment != null && !TextUtils.isEmpty(comment.content)) {
                    cardData = comment;

                    amazingCommentContainer.setVisibility(View.VISIBLE);
                    amazingCommentText.setText(CommentTextBuilder.buildCommentText(cardData, amazingCommentText.getTextSize()));

                    // The liked flag comes from ActionParams.build for the article and comment
                    // ids.
                    setThumbUpState(ActionParams.build(item.docId, cardData.id), cardData.likeCount);
                    return;
                }
            }
            amazingCommentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit bracket the dispatch. Subclasses call this first and then handle
        // their own ids.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.short_article_header_panel_container:
                onHeaderClick();
                break;
            case R.id.bottom_share:
                share();
                break;
            case R.id.bottom_write_comment:
                // The write-comment click uses the "iputbox" key that dispatchAction matches.
                dispatchAction("iputbox");
                break;
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onThumbUpClick(v);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onHeaderClick() {
        // Author posts open the user's profile, and all other items open the article detail.
        if (item instanceof AuthorHolder) {
            openProfile();
        } else {
            openArticle();
        }
    }

    private void openProfile() {
        if (item instanceof AuthorHolder) {
            UserInfo userInfo = ((AuthorHolder) item).getAuthor();
            // Needs a user with a non-empty utk and a context. The event id is one of two values,
            // chosen by whether utk matches the current account's. The page id comes from the
            // hosting activity when it is a HipuBaseAppCompatActivity and from defaultPageEnumId
            // otherwise.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.utk) && getContext() != null) {
                ProfileFeedActivity.launchActivity(getContext(), userInfo.utk);
                int actionId = TextUtils.equals(userInfo.utk, AccountManager.getInstance().getCurrentAccount().utk) ?
                        910 : 913;
                int pageEnumId = defaultPageEnumId;
                if (getContext() instanceof HipuBaseAppCompatActivity) {
                    pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
                }
                new StatEvent.EventBuilder(actionId)
                        .setPageEnumId(pageEnumId)
                        .setDocId(item.sourceId)
                        .build();
            }
        }
    }

    protected void subscribeAuthor() {
        // Runs after a follow succeeds. It copies the matching channel's id onto the media
        // account, fills shareId only when the account has none, and posts a subscribe
        // ChannelChangeEvent. An unknown channel, or one without an id, changes nothing.
        Channel channel = ChannelGroupManager.getInstance().findChannel(item.mediaAccount.fromId);
        if (channel != null && !TextUtils.isEmpty(channel.channelId)) {
            item.mediaAccount.channelId = channel.channelId;

            if (item.mediaAccount.shareId == null && channel.shareId != null) {
                item.mediaAccount.shareId = channel.shareId;
            }

            EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
        }
    }

    /**
     * Assigned as a field initializer, so it exists before initAmazingComment attaches it. It
     * hands the item and cardData to the presenter.
     */
    protected View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // 点赞点评
            if (callback != null) {
                callback.likeComment(item, cardData);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * A network result restarts the progress and leaves followed unchanged. Otherwise the progress
     * stops. The result is the follow state after the request: one that differs from followed
     * subscribes when true and unsubscribes when false, then followed takes it; an equal one (the
     * request failed) changes nothing. Example: followed false with result true subscribes.
     */
    private ClickListener.ResultCallback followListener = new ClickListener.ResultCallback() {
        @Override
        public void onResult(boolean bResultOK, boolean bNetwork) {
            if (!bNetwork) {
                followButton.stop();
                if (followed != bResultOK) {
                    if (bResultOK) {
                        subscribeAuthor();
                    } else {
                        unsubscribeAuthor();
                    }
                    followed = bResultOK;
                }
            } else {
                followButton.start();
            }
        }
    };

    private void unsubscribeAuthor() {
        // Clears the channel id and posts an unsubscribe event keyed by fromId, the same key
        // subscribeAuthor looks up.
        item.mediaAccount.channelId = "";
        EventBus.getDefault().post(new ChannelChangeEvent(item.mediaAccount.fromId, item.mediaAccount.name, false));
    }

    private void share() {
        ArticleActionUtils.share(getContext(), item, shareSourceId, shareType);
    }

    private void onThumbUpClick(View v) {
        // The display refreshes only when toggleThumbUp returns true, and it reads item.liked and
        // likeCount after that call. It repeats bindBottomBar's label logic but animates the icon.
        boolean shouldUpdate = false;
        if (callback != null) {
            callback.onThumbDownClick(item);
            shouldUpdate = callback.toggleThumbUp(item);
        }

        if (shouldUpdate) {
            thumbUpAnim.update(item.liked, true);

            if (item.likeCount > 0) {
                ArticleActionUtils.setCountText(bottomThumbUpDesc, item.likeCount);
            } else {
                bottomThumbUpDesc.setText("赞");
            }
            if (item.liked) {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
            } else {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
            }
        }
    }

    protected void setThumbUpState(boolean liked, int thumbUpCount) {
        // A null comment thumb-up view skips the update. The highlighted small drawables come
        // first and the plain ones follow.
        if (allNonNull(amazingCommentThumbUp)) {
            ArticleActionUtils.setThumbDrawables(amazingCommentThumbUp,
                    liked, thumbUpCount,
                    R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small,
                    R.drawable.joke_thumb_up_small);
        }
    }

    protected void openArticle() {
        if (callback != null) {
            // No result callback is passed, so the holder gets no word of the outcome.
            callback.openDetail(item, (ClickListener.ResultCallback) null);
        }
    }

    protected void dispatchAction(String clickLocation) {
        // Only "iputbox" and "normal" act, and any other key does nothing. A null key throws
        // NullPointerException from the string switch.
        switch (clickLocation) {
            case "iputbox":
                if (callback != null) {
                    callback.openCommentActivity(item);
                    callback.logExposure(item);
                }
                break;
            case "normal":
                if (callback != null) {
                    callback.openNewsActivity(item);
                    callback.onShare(item);
                }
                break;
        }
    }

    private long lastClickTime = 0;
    /**
     * Every call records its time, whether or not it is accepted, so a burst stays rejected. Calls
     * at t, t+600 and t+1500 ms return false, true, true, because each gap is under 1000 ms. The
     * first call compares against 0 and is not rapid.
     */
    protected boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastDoubleClick = (currentTime - lastClickTime) < 1000;
        lastClickTime = currentTime;
        return isFastDoubleClick;
    }

    /**
     * Returns false for a null array or for any null element, and true when every element is set,
     * including for an empty argument list.
     */
    private boolean allNonNull(Object... vars) {
        boolean result = false;

        if (vars != null) {
            for (Object var : vars) {
                if (var == null) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
}
