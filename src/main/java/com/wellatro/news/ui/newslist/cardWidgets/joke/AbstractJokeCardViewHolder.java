/*
 * Binds a joke article to a list card and routes the card's clicks to the presenter given at
 * construction. The card shows a summary with a hot or recommend flag, an optional user-post
 * header, a top comment with its own thumb-up, and tag chips. Subclasses first assign the
 * container fields, then call the init*Views methods to find children and wire listeners, then
 * call the bind* methods for each item; each of these steps checks its views with allNonNull and
 * quietly does nothing when one is missing. bind registers the holder on the default EventBus so
 * follow-state and comment-like events can refresh the card, and onDetached unregisters it and
 * releases the impression helpers. The action handlers run two review checks first, which show a
 * toast and stop the action for a CommentItem4 whose review failed or is still pending.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.support.annotation.Dimension;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.ShortArticleCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentItem;
import unnamed.GlobalDataCache;
import unnamed.ActionParams;
import unnamed.CommentLikeEvent;
import unnamed.CommonImplicitImpression;
import unnamed.ImpressionTracker;
import unnamed.StateChangeEvent;
import unnamed.NewsArticle;
import unnamed.CommentItem4;
import unnamed.CardActionCallbacks;
import unnamed.JokeCardPresenter;
import unnamed.ClickListener;
import unnamed.EditModeEvent;
import unnamed.SkinResources;
import unnamed.CommentTextBuilder;
import unnamed.ToastUtils;
import unnamed.ScreenUtil;
import unnamed.DisplayUtil;
import unnamed.ClickThrottle;
import unnamed.ArticleActionUtils;
import unnamed.NightModeManager;
import unnamed.StatEvent;

/**
 * Implements ResultCallback so that followUser can report whether the follow button should show,
 * and FontSizeListener so the summary and top comment text follow the app's font scale.
 */
@NBSInstrumented
public abstract class AbstractJokeCardViewHolder<Item extends NewsArticle> extends ShortArticleCardViewHolder<Item> implements ClickListener.ResultCallback, DisplayUtil.FontSizeListener {
    /**
     * Set back to false at the start of every bind.
     */
    private AtomicBoolean isBound = new AtomicBoolean(false);
    /**
     * Guards registerNightMode so the font-size listener is added at most once, even though
     * initSummaryViews and initTopCommentViews both call it.
     */
    private boolean nightModeRegistered;
    protected int styleId = 0;
    /** Page and action source ids a card reports its clicks under. */
    protected int pageEnumId, actionSource;
    protected ExpandableTextView summary;
    protected YdRoundedImageView avatar;
    protected TextView topCommentText;
    protected ImageView topCommentTag;
    protected TextView userName;
    protected TextView ugcText;
    private TextView likeCount;
    protected ImageView selectImage;
    protected LayoutInflater layoutInflater;
    protected ViewGroup tagsContainer;
    /**
     * Receives every card action. It stays null when the two-argument constructor is used, and
     * then each action that needs it is skipped.
     */
    protected JokeCardPresenter jokeListener;
    private CommonImplicitImpression commonImplicitImpression;
    private ImpressionTracker impressionTracker;
    private Space topSpace;
    private YdTextView followButton;
    private TextView stateTag;
    private FrameLayout shareButton;
    @Dimension(unit = Dimension.DP)
    private float summaryTextSize;
    @Dimension(unit = Dimension.DP)
    private float topCommentTextSize;

    protected ImageView hotFlag;
    protected TextView thumbUpView2;
    protected ConstraintLayout ugcContainer;
    protected RelativeLayout topCommentDialog;

    /**
     * First comment returned by the presenter in bindTopComment, replaced by likeComment's result
     * after a like. CommentLikeEvent ids are matched against it.
     */
    protected CommentItem topComment;
    protected YdRelativeLayout summaryLayout;


    /**
     * Sends a stat event whose action id depends on whether the text was expanded or collapsed,
     * tagged with the article's doc, channel, source and impression ids and its display scope.
     * Tapping the text opens the detail, as a summary click does.
     */
    protected ExpandableTextView.ExtListener summaryExpandListener = new ExpandableTextView.ExtListener() {
        @Override
        public void onExpandChanged(boolean isExpand) {
            int actionId = isExpand ? 3183 : 3184;
            new StatEvent.Builder(actionId).page(17).card(41).docId(((NewsArticle) AbstractJokeCardViewHolder.this.article).docId)
                    .channelId(((NewsArticle) AbstractJokeCardViewHolder.this.article).channelId).sourceId(((NewsArticle) AbstractJokeCardViewHolder.this.article).sourceId)
                    .impId(((NewsArticle) AbstractJokeCardViewHolder.this.article).impId)
                    .param("display_scope", ((NewsArticle) AbstractJokeCardViewHolder.this.article).displayScope).send();
        }

        @Override
        public void onTextClick() {
            AbstractJokeCardViewHolder.this.onSummaryToggle(false);
        }
    };

    /**
     * Main constructor. It keeps the presenter that every action handler and bind step depends on.
     */
    public AbstractJokeCardViewHolder(ViewGroup parent, int layoutId, String logCate, JokeCardPresenter listener) {
        super(parent, layoutId, logCate);
        this.jokeListener = listener;
    }

    /**
     * Constructor for an existing item view; jokeListener is left null.
     */
    AbstractJokeCardViewHolder(View itemView, String logCate) {
        super(itemView, logCate);
    }

    @Override
    public void bind(Item item) {
        this.isBound.set(false);
        // The check comes first because a recycled holder is bound many times, and EventBus throws
        // if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.bind(item);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For a favourite item a tap on the summary text does nothing, while taps on the summary
        // layout or the top comment box still open the detail. Any other view goes to the base
        // handler.
        if (((NewsArticle) this.article).isFavorite() && v.getId() == R.id.summary) {
            NBSEventTraceEngine.onClickEventExit();
        } else if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog) {
            onSummaryToggle(false);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            super.onClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Undoes the registration made in bind, so a detached card stops receiving follow and like
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.commonImplicitImpression != null) {
            this.commonImplicitImpression.release();
        }
        if (this.impressionTracker != null) {
            this.impressionTracker.release();
        }
    }

    /**
     * Calls onJokeShareOrReport and then openJokeDetail on the presenter, in that order, whatever
     * the value of isFromTopComment.
     */
    protected void onSummaryToggle(boolean isFromTopComment) {
        if (this.jokeListener != null) {
            this.jokeListener.onJokeShareOrReport((NewsArticle) this.article);
            this.jokeListener.openJokeDetail((NewsArticle) this.article);
        }
    }

    /**
     * Finds the like count and share button. updateReviewState uses them without null checks, so
     * this must run before bindUgc binds a CommentItem4.
     */
    protected void initViews() {
        this.likeCount = (TextView) findView(R.id.txtLikeCount);
        this.shareButton = (FrameLayout) findView(R.id.btnShare);
    }

    /**
     * ugcContainer must already be assigned. The header children are looked up inside it, while
     * topSpace is looked up from the card root.
     */
    protected void initUgcViews() {
        this.topSpace = (Space) findView(R.id.top_space);
        if (allNonNull(ugcContainer)) {
            this.avatar = (YdRoundedImageView) ugcContainer.findViewById(R.id.ugc_round_view);
            this.userName = (TextView) ugcContainer.findViewById(R.id.ugc_user_name);
            this.ugcText = (TextView) ugcContainer.findViewById(R.id.ugc_text);
            this.selectImage = (ImageView) ugcContainer.findViewById(R.id.ugc_img_select);
            this.followButton = (YdTextView) ugcContainer.findViewById(R.id.user_follow);
            this.stateTag = (TextView) ugcContainer.findViewById(R.id.ugc_state_tag);
        }
    }

    /**
     * Runs only when summaryLayout has already been assigned. The summary and hot flag are looked
     * up from the card root.
     */
    protected void initSummaryViews() {
        if (allNonNull(summaryLayout)) {
            this.summary = (ExpandableTextView) findView(R.id.summary);
            this.summary.setExtListener(this.summaryExpandListener);
            this.hotFlag = (ImageView) findView(R.id.hotFlag);
            this.summaryLayout.setOnClickListener(this);
            // After registering for font changes, the current scale is applied right away so the
            // first render already has the right size.
            registerNightMode();
            onFontSizeChange();
        }
    }

    /**
     * Runs only when topCommentDialog is set. The thumb on the top comment goes to
     * onLoadMoreComment, which likes the comment, and a tap on the comment text opens the detail
     * through onSummaryToggle(true).
     */
    protected void initTopCommentViews() {
        if (allNonNull(topCommentDialog)) {
            View.OnClickListener topCommentLikeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AbstractJokeCardViewHolder.this.onLoadMoreComment(v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            };
            View.OnClickListener topCommentDetailListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AbstractJokeCardViewHolder.this.onSummaryToggle(true);
                    NBSEventTraceEngine.onClickEventExit();
                }
            };
            this.topCommentText = (TextView) findView(R.id.top_comment_text);
            this.topCommentTag = (ImageView) findView(R.id.top_comment_tag);
            this.thumbUpView2 = (TextView) findView(R.id.top_comment_thumb_up);
            this.thumbUpView2.setOnClickListener(topCommentLikeListener);
            this.topCommentText.setOnClickListener(topCommentDetailListener);
            registerNightMode();
            onFontSizeChange();
        }
    }

    // Registers this holder for font size changes only once.
    private void registerNightMode() {
        if (!this.nightModeRegistered) {
            this.nightModeRegistered = true;
            DisplayUtil.addFontSizeListener(this);
        }
    }

    /**
     * Does nothing unless the hot flag, the summary view and an article are all present.
     */
    protected void bindSummary() {
        if (allNonNull(hotFlag, summary, this.article)) {
            // Flag bit 2 means hot and bit 4 means recommend, and hot wins when both are set. For
            // example, flags = 6 gives 6 & 2 == 2, so the hot icon shows; flags = 4 shows the
            // recommend icon, and flags = 1 hides the flag.
            if ((((NewsArticle) this.article).flags & 2) == 2) {
                hotFlag.setImageResource(R.drawable.joke_tag_hot);
                hotFlag.setVisibility(View.VISIBLE);
            } else if ((((NewsArticle) this.article).flags & 4) == 4) {
                hotFlag.setImageResource(R.drawable.tag_recommend_small);
                hotFlag.setVisibility(View.VISIBLE);
            } else {
                hotFlag.setVisibility(View.GONE);
            }
            boolean followed = GlobalDataCache.getInstance().isDocRead(((NewsArticle) this.article).docId);
            String newSummary = ((NewsArticle) this.article).summary;
            int len = newSummary.length();
            // Drop a single trailing line break.
            if (len > 0 && newSummary.charAt(len - 1) == '\n') {
                newSummary = newSummary.substring(0, len - 1);
            }
            // Comparing first skips setting the same text again when the same item is rebound.
            if (!TextUtils.equals(summary.getText().toString(), newSummary)) {
                this.summary.setText(newSummary, true);
            }

            // A read joke shows its summary in the read colour (the follow label belongs to followButton).
            summary.setTextColor(getResources().getColor(followed ? R.color.content_text_readed : R.color.title_text));
        }
    }

    /**
     * Needs the container, avatar, time text, user name and article to be present. Only a
     * CommentItem4 gets the header; any other article hides it and shows topSpace in its place.
     */
    protected void bindUgc() {
        if (allNonNull(ugcContainer, avatar, ugcText, userName, this.article)) {
            if (((NewsArticle) this.article) instanceof CommentItem4) {
                final CommentItem4 comment = (CommentItem4) this.article;
                ugcContainer.setVisibility(View.VISIBLE);
                avatar.setRoundAsCircle(true);
                avatar.setImageUrl(comment.author.profile, 0, false, true);

                // The avatar and the nickname both open the author's profile through the
                // presenter, and no result callback is passed.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (AbstractJokeCardViewHolder.this.jokeListener != null) {
                            AbstractJokeCardViewHolder.this.jokeListener.showProfile(comment, (ClickListener.ResultCallback) null);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // The time text is built from the article date against the server time held in the
                // global cache.
                CharSequence linkBuilder = ClickThrottle.buildTimeText(((NewsArticle) this.article).date, getContext(), GlobalDataCache.getInstance().serverTime);
                ugcText.setText(linkBuilder);
                userName.setText(comment.author.nickname);
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (AbstractJokeCardViewHolder.this.jokeListener != null) {
                            AbstractJokeCardViewHolder.this.jokeListener.showProfile(comment, (ClickListener.ResultCallback) null);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // In the UGC screen the card acts as a selectable list row, and the article's read
                // flag stands for "selected". A tap flips that flag, posts EditModeEvent and
                // redraws the check icon. The check shows only for favourite items, and the follow
                // button is always hidden there.
                if (getContext() instanceof UGCActivity) {
                    if (selectImage != null) {
                        selectImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                AbstractJokeCardViewHolder.this.article.setRead(!AbstractJokeCardViewHolder.this.article.isRead());
                                EventBus.getDefault().post(new EditModeEvent());
                                AbstractJokeCardViewHolder.this.bindSelectImage(AbstractJokeCardViewHolder.this.selectImage, AbstractJokeCardViewHolder.this.article.isRead());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        if (((NewsArticle) this.article).isFavorite()) {
                            selectImage.setVisibility(View.VISIBLE);
                            bindSelectImage(selectImage, ((NewsArticle) this.article).isRead());
                        } else {
                            selectImage.setVisibility(View.GONE);
                        }
                    }
                    if (followButton != null) {
                        followButton.setVisibility(View.GONE);
                    }
                } else {
                    if (this.selectImage != null) {
                        this.selectImage.setVisibility(View.GONE);
                    }
                    // Outside the UGC screen the presenter decides whether to show the follow
                    // button, and its answer arrives in onResult.
                    if (this.followButton != null && this.jokeListener != null) {
                        this.jokeListener.followUser(comment, this);
                    }
                }
                topSpace.setVisibility(View.GONE);
                updateReviewState();
            } else {
                ugcContainer.setVisibility(View.GONE);
                this.topSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResult(boolean showFollowBtn, boolean needLogin) {
        if (showFollowBtn) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (AbstractJokeCardViewHolder.this.jokeListener != null && (((NewsArticle) AbstractJokeCardViewHolder.this.article) instanceof CommentItem4)) {
                        AbstractJokeCardViewHolder.this.jokeListener.followUserWithLogin((CommentItem4) AbstractJokeCardViewHolder.this.article, null);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * For a CommentItem4, isHidden() chooses the normal state, where the like count and share
     * button show. Otherwise the state tag replaces them: isSelected() picks the "review failed"
     * text over "under review", and the background and text colour follow night mode. These flags
     * match the ones handleReviewFailed and handleUnderReview test.
     */
    private void updateReviewState() {
        if (article instanceof CommentItem4) {
            CommentItem4 comment = (CommentItem4) article;
            if (comment.isHidden()) {
                stateTag.setVisibility(View.GONE);
                likeCount.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            } else {
                stateTag.setVisibility(View.VISIBLE);
                likeCount.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                stateTag.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                stateTag.setTextColor(getResources().getColor(NightModeManager.getInstance().isNightMode() ? R.color.gray_first_nt : R.color.gray_first));
                if (comment.isSelected()) {
                    stateTag.setText(getResources().getString(R.string.ugc_review_fail));
                } else {
                    stateTag.setText(getResources().getString(R.string.ugc_under_review));
                }
            }
        }

    }

    /**
     * A selected row shows the current skin's checked icon; an unselected row shows the plain
     * check drawable.
     */
    protected void bindSelectImage(ImageView btnSelect, boolean selected) {
        if (allNonNull(btnSelect)) {
            btnSelect.setImageDrawable(getResources().getDrawable(selected ? SkinResources.getInstance().getSelectedCheckIcon() : R.drawable.check));
        }
    }

    /**
     * The followed state is disabled so it cannot be tapped again, while the follow state stays
     * enabled with the skin's secondary background. StateChangeEvent drives this method.
     */
    protected void bindFollowButton(TextView followButton, boolean selected) {
        if (allNonNull(followButton)) {
            if (selected) {
                followButton.setText(getResources().getString(R.string.followed));
                followButton.setTextColor(getResources().getColor(R.color.subscribed_text_color));
                followButton.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
                followButton.setEnabled(false);
            } else {
                followButton.setText(getResources().getString(R.string.un_follow));
                followButton.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
                followButton.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
                followButton.setEnabled(true);
            }
        }
    }

    /**
     * Hides the container when tags are null or empty.
     */
    protected void bindTags(View.OnClickListener tagClickListener) {
        if (allNonNull(this.tagsContainer, this.article)) {
            List<String> tags = ((NewsArticle) this.article).tags;
            if (tags == null || tags.size() <= 0) {
                this.tagsContainer.setVisibility(View.GONE);
                return;
            }
            // Reuse existing tag views, inflate more when needed, hide the surplus.
            int j = 0;
            int i = 0;
            while (i < tags.size()) {
                TextView tagItem;
                // While existing children are reused, j equals i. For example, 3 tags with 5
                // children reuse children 0 to 2 (j = 3) and hide 3 and 4. With 4 tags and 2
                // children, the first 2 are reused and 2 more are inflated, each with the click
                // listener, and nothing is hidden. Reused children already carry the listener from
                // when they were inflated.
                if (i < this.tagsContainer.getChildCount()) {
                    tagItem = (TextView) this.tagsContainer.getChildAt(j);
                    tagItem.setVisibility(View.VISIBLE);
                    j++;
                } else {
                    // The inflater is created only when the first extra tag view is needed.
                    if (this.layoutInflater == null) {
                        this.layoutInflater = LayoutInflater.from(getContext());
                    }
                    tagItem = (TextView) this.layoutInflater.inflate(R.layout.card_joke_tag_item, this.tagsContainer, false);
                    tagItem.setOnClickListener(tagClickListener);
                    this.tagsContainer.addView(tagItem);
                }
                tagItem.setText(tags.get(i));
                i++;
            }
            int childCount = this.tagsContainer.getChildCount();
            if (tags.size() < childCount) {
                for (i = j; i < childCount; i++) {
                    ((TextView) this.tagsContainer.getChildAt(i)).setVisibility(View.GONE);
                }
            }
            this.tagsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the presenter as well as the views. The dialog shows only when the presenter
     * returns a first comment, and the comment text is built at the view's current text size.
     */
    protected void bindTopComment() {
        if (allNonNull(this.topCommentText, this.topCommentDialog, this.article) && this.jokeListener != null) {
            topComment = this.jokeListener.getFirstComment((NewsArticle) this.article);
            if (topComment != null) {
                this.topCommentDialog.setVisibility(View.VISIBLE);
                CharSequence builder = CommentTextBuilder.buildCommentText(topComment, this.topCommentText.getTextSize());
                this.topCommentText.setText(builder);
                // Whether the comment is liked is looked up by the article's doc id and the
                // comment id.
                boolean isLiked = ActionParams.isCommentLiked(((NewsArticle) this.article).docId, topComment.id);
                bindThumbUp(isLiked, topComment.likeCount);
                return;
            }
            this.topCommentDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the liked flag, the count, and two highlighted and two plain drawables to
     * applyThumbStyle.
     */
    protected void bindThumbUp(boolean status, int likeCount) {
        if (allNonNull(thumbUpView2)) {
            applyThumbStyle(thumbUpView2, status, likeCount, R.drawable.joke_thumb_up_small_hl, R.drawable.joke_thumb_up_small_hl, R.drawable.joke_thumb_up_small, R.drawable.joke_thumb_up_small);
        }
    }

    // True only when the array is present and none of its elements is null.
    private boolean allNonNull(Object... vals) {
        // With no arguments the loop never runs and the result is true; one null element makes it
        // false.
        boolean res = false;
        if (vals != null) {
            for (Object obj : vals) {
                if (obj == null) {
                    return res;
                }

            }
            res = true;
        }
        return res;
    }

    /**
     * For a CommentItem4 with isSelected() set (shown as review failed), shows a toast and returns
     * true, which stops the caller's action.
     */
    private boolean handleReviewFailed() {
        boolean isReviewFailed = false;
        if (((NewsArticle) this.article) instanceof CommentItem4) {
            CommentItem4 comment = (CommentItem4) ((NewsArticle) this.article);
            if (comment.isSelected()) {
                ToastUtils.showStringResToast(R.string.ugc_review_fail_prompt, false);
                isReviewFailed = true;
            }
        }
        return isReviewFailed;
    }

    /**
     * Same as handleReviewFailed, but tests isEnabled() and uses the under-review prompt.
     */
    private boolean handleUnderReview() {
        boolean isUnderReview = false;
        if (((NewsArticle) this.article) instanceof CommentItem4) {
            CommentItem4 comment = (CommentItem4) ((NewsArticle) this.article);
            if (comment.isEnabled()) {
                ToastUtils.showStringResToast(R.string.ugc_under_review_prompt, false);
                isUnderReview = true;
            }
        }
        return isUnderReview;
    }

    @Override
    public void onThumbUpClicked(View v) {
        // The checks short-circuit, so an item that is both failed and under review shows only the
        // failure toast.
        if (!handleReviewFailed() && !handleUnderReview()) {
            boolean performThumbUp = false;
            if (this.jokeListener != null) {
                // The presenter is notified first; the icon and animation change only when
                // toggleThumbUp reports that the toggle happened.
                this.jokeListener.onThumbDownState((NewsArticle) this.article);
                performThumbUp = this.jokeListener.toggleThumbUp((NewsArticle) this.article);
            }
            if (performThumbUp) {
                ArticleActionUtils.updateThumbUpIcon(this.thumbUpView, this.article, 0, 0, 0, 0);
                this.likeAnim.setChecked(((NewsArticle) this.article).liked, true);
            }
        }
    }

    @Override
    public void onThumbDownClicked(View v) {
        if (!handleReviewFailed() && !handleUnderReview()) {
            boolean performThumbDown = false;
            if (this.jokeListener != null) {
                this.jokeListener.onReportState((NewsArticle) this.article);
                // Mirrors onThumbUpClicked: notify, toggle, then redraw only when the presenter
                // confirms.
                performThumbDown = this.jokeListener.toggleThumbDown((NewsArticle) this.article);
            }
            if (performThumbDown) {
                ArticleActionUtils.updateThumbDownCount(this.thumbDownView, this.article);
                this.dislikeAnim.setChecked(((NewsArticle) this.article).isThumbDown, true);
            }
        }
    }

    @Override
    public void onShareClicked(View v) {
        if (!handleReviewFailed() && !handleUnderReview()) {
            if (this.jokeListener != null) {
                // Calls the presenter's share and then its more action, after the review checks
                // pass.
                this.jokeListener.onJokeShare((NewsArticle) this.article);
                this.jokeListener.onJokeMore((NewsArticle) this.article);
            }
        }
    }

    @Override
    public void onCommentClicked(View v) {
        if (!handleReviewFailed() && !handleUnderReview()) {
            if (this.jokeListener != null) {
                // Logs through the presenter and then opens the comment list.
                this.jokeListener.onJokeLog((NewsArticle) this.article);
                this.jokeListener.openJokeComments((NewsArticle) this.article);
            }
        }
    }

    @Override
    public void onLikeClicked(View v) {
        // Local like state changes only when the presenter calls back onAction, so a request that
        // fails leaves the card unchanged.
        if (!handleReviewFailed() && !handleUnderReview() && this.jokeListener != null) {
            if (((NewsArticle) this.article).isLiked) {
                this.jokeListener.loadDislikeState((NewsArticle) this.article, new CardActionCallbacks.ActionListener() {
                    @Override
                    public void onAction() {
                        ((NewsArticle) AbstractJokeCardViewHolder.this.article).isLiked = false;
                        NewsArticle newsArticle = (NewsArticle) AbstractJokeCardViewHolder.this.article;
                        newsArticle.likeCount--;
                        // Keeps the count from going below zero. For example, 0 becomes -1 after
                        // the decrement and is then reset to 0.
                        if (((NewsArticle) AbstractJokeCardViewHolder.this.article).likeCount < 0) {
                            ((NewsArticle) AbstractJokeCardViewHolder.this.article).likeCount = 0;
                        }
                        ArticleActionUtils.updateLikeCount(AbstractJokeCardViewHolder.this.likeView, AbstractJokeCardViewHolder.this.article);
                    }

                    @Override
                    public void onActionAt(int actionTo) {
                    }
                });
                this.jokeListener.onLikeClick((NewsArticle) this.article);
                return;
            }
            // For an article that is not yet liked, the callback sets isLiked, adds one to the
            // count and redraws the like view. onCommentClick is then reported.
            this.jokeListener.loadComments((NewsArticle) this.article, new CardActionCallbacks.ActionListener() {
                @Override
                public void onAction() {
                    ((NewsArticle) AbstractJokeCardViewHolder.this.article).isLiked = true;
                    NewsArticle newsArticle = (NewsArticle) AbstractJokeCardViewHolder.this.article;
                    newsArticle.likeCount++;
                    ArticleActionUtils.updateLikeCount(AbstractJokeCardViewHolder.this.likeView, AbstractJokeCardViewHolder.this.article);
                }

                @Override
                public void onActionAt(int actionTo) {
                }
            });
            this.jokeListener.onCommentClick((NewsArticle) this.article);
        }

    }

    public void onLoadMoreComment(View v) {
        // Repeat taps within 1000 ms are ignored, and so are favourite items and cards with no top
        // comment. The thumb is then drawn as liked, with the count from the comment the presenter
        // returns.
        if (!ClickThrottle.isFastClick(1000L) && !handleReviewFailed() && !handleUnderReview() && !((NewsArticle) this.article).isFavorite() && this.topComment != null && this.jokeListener != null) {
            this.topComment = this.jokeListener.likeComment((NewsArticle) this.article, this.topComment);
            this.bindThumbUp(true, topComment.likeCount);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateChangeEvent stateChangeEvent) {
        // Priority 100 puts this handler ahead of lower-priority subscribers for the same event.
        // Only an event whose key equals the article author's utk restyles the follow button.
        if (stateChangeEvent != null && this.article != null && ((NewsArticle) this.article).author != null && TextUtils.equals(stateChangeEvent.key, ((NewsArticle) this.article).author.utk)) {
            this.bindFollowButton(followButton, stateChangeEvent.selected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        // Keeps the top comment's thumb in step with likes made elsewhere, matched by comment id.
        if (event != null && topComment != null && TextUtils.equals(event.commentId, topComment.id)) {
            bindThumbUp(event.liked, event.likeCount);
        }
    }

    /**
     * Base sizes are captured once, in dp, from the laid-out text; 0 means not yet captured. Later
     * calls scale from that base rather than the already-scaled size, so scaling does not
     * compound.
     */
    @Override
    public void onFontSizeChange() {
        if (this.summary != null) {
            if (this.summaryTextSize == 0) {
                this.summaryTextSize = ScreenUtil.pxToDp(this.summary.getTextSize());
            }
            this.summary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(this.summaryTextSize));
        }
        if (topCommentText != null) {
            if (this.topCommentTextSize == 0) {
                this.topCommentTextSize = ScreenUtil.pxToDp(this.topCommentText.getTextSize());
            }
            this.topCommentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.scaleFontSize(this.topCommentTextSize));
        }
    }
}
