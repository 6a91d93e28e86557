/*
 * Builds the author header of an article card in a RecyclerView and leaves the body to subclasses
 * through initContentViews and bindBody. The constructor finds the subclass views first and the
 * header views second. bind then stores the item and runs bindHeader before bindBody, and both
 * read the shared item field. A tap on the follow button sends a follow or unfollow request that
 * reports back through followCallback, which flips isFollowed and posts a ChannelChangeEvent.
 * onEventMainThread handles such events and keeps the button's selected state in line with
 * isFollowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public abstract class BaseArticleHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    protected Context context;
    protected ArticleDetail item = null;
    protected boolean isVisibleFlag = false;
    /**
     * Tracks whether the shown account is followed. bindHeader reads it from FollowChecker, a
     * successful request flips it, and matching ChannelChangeEvents overwrite it. onFollowClick
     * reads it to choose between a follow and an unfollow request.
     */
    protected boolean isFollowed = false;
    /**
     * statId and pageId are sent with every stat event this class builds, and subclasses can
     * assign them because they are protected.
     */
    protected int statId = 1033;
    protected int pageId = 34;
    protected int sourceType = 1;
    /**
     * One callback serves both follow and unfollow requests. Each method reads the current item,
     * so it acts on whatever item was bound last.
     */
    protected FollowAction.FollowCallback followCallback = new FollowAction.FollowCallback() {
        @Override
        public void onStart() {
            // Reports only when a follow is starting, not an unfollow, and only when the host is a
            // HipuBaseAppCompatActivity. The NewsItem is built just to carry that activity's group
            // ids.
            if (!isFollowed && context instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                NewsItem newsItem = new NewsItem();
                newsItem.groupFromId = activity.currentGroupFromId;
                newsItem.groupId = activity.currentGroupId;
                StatsReporter2.reportFollow(activity.getPageEnumId(), statId, item.mediaAccount, newsItem, null, null, null);
            }
        }

        @Override
        public void onSuccess(Channel channel) {
            // Success of either request flips the state. For example, false plus a FollowRequest
            // gives true, which takes the applyFollow path and sends stat 301; true plus an
            // UnfollowRequest gives false and calls cancelFollow.
            isFollowed = !isFollowed;
            followButton.showSuccess();
            if (isFollowed) {
                applyFollow(channel);
                new StatEvent.StatEventBuilder(301)
                        .setPage(pageId)
                        .setStatId(statId)
                        .setDocId(item.docId)
                        .setFromId(item.mediaAccount.fromId)
                        .send();
            } else {
                cancelFollow();
            }
        }

        @Override
        public void onFailure() {
            followButton.showFailure();
        }
    };
    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView profileImage;
    protected ImageView verifiedIcon;
    protected YdTextView authorNameView;
    protected YdTextView publishDateView;
    protected YdTextView authorDescView;
    protected YdProgressButton followButton;
    private TextView stateTagView;
    /**
     * Time of the previous isRapidClick call in milliseconds; 0 until the first call.
     */
    private long lastClickTime = 0;

    public BaseArticleHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        // initContentViews runs inside this superclass constructor, before any subclass field
        // initializer runs. A subclass field that is assigned there must not also have an
        // initializer, or the initializer would overwrite it.
        initContentViews(itemView);
        initViews(itemView);
    }

    private void initViews(View parentView) {
        headerPanel = (YdLinearLayout) parentView.findViewById(R.id.short_article_header_panel_container);
        profileImage = (YdRoundedImageView) parentView.findViewById(R.id.header_profile);
        verifiedIcon = (ImageView) parentView.findViewById(R.id.header_icon_v);
        authorNameView = (YdTextView) parentView.findViewById(R.id.header_author_name);
        publishDateView = (YdTextView) parentView.findViewById(R.id.header_publish_date);
        authorDescView = (YdTextView) parentView.findViewById(R.id.header_author_desc);
        followButton = (YdProgressButton) parentView.findViewById(R.id.header_user_follow);
        stateTagView = (TextView) parentView.findViewById(R.id.ugc_state_tag);
        // The panel and the follow button share this listener, and onClick tells them apart by
        // view id.
        headerPanel.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    protected abstract void initContentViews(View itemView);

    /**
     * Requires a non-null item.mediaAccount, which is dereferenced throughout. The avatar comes
     * from the media account's image when there is one, or else from the author's profile. In the
     * author case the follow button turns INVISIBLE, which keeps its space, when the author's utk
     * equals the logged-in account's utk.
     */
    protected void bindHeader() {
        headerPanel.setVisibility(View.VISIBLE);
        profileImage.setRoundAsCircle(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (!TextUtils.isEmpty(item.mediaAccount.image)) {
            profileImage.setImageUrl(item.mediaAccount.image, 4, true, true);
        } else if (item.author != null) {
            profileImage.setImageUrl(item.author.profile, 4, false, true);
            if (TextUtils.equals(item.author.utk, GlobalDataCache.getInstance().getAccount().utk)) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(item.mediaAccount.name))
            authorNameView.setText(item.mediaAccount.name);
        else if (item.author != null)
            authorNameView.setText(item.author.nickname);
        verifiedIcon.setImageResource(IconResolver.getPlusIconRes(item.mediaAccount.plusVersion));

        // An empty publishDate falls back to item.date, and the text is formatted against the
        // cached server time.
        String publishDate = TextUtils.isEmpty(item.publishDate) ? item.date : item.publishDate;
        String publishText = ClickThrottle.formatDate(publishDate, context, GlobalDataCache.getInstance().serverTime);
        publishDateView.setText(publishText);

        // INVISIBLE rather than GONE keeps the row's layout stable when there is no authentication
        // text.
        if (!TextUtils.isEmpty(item.authentication)) {
            authorDescView.setVisibility(View.VISIBLE);
            authorDescView.setText(" \u2022 " + item.authentication);
        } else {
            authorDescView.setVisibility(View.INVISIBLE);
        }

        isFollowed = FollowChecker.isFollowed(item.mediaAccount, true);
        // When the account has neither a channelId nor a fromId, the button is removed from the
        // layout (GONE). This overrides any visibility set above.
        if (TextUtils.isEmpty(item.mediaAccount.channelId) && TextUtils.isEmpty(item.mediaAccount.fromId)) {
            followButton.setVisibility(View.GONE);
        }
        followButton.setSelected(isFollowed);

        bindUgcState();
    }

    /**
     * Acts only on ReplyItem; for any other item the tag keeps its previous state. A hidden reply
     * removes the tag. Otherwise the tag is colored for night or day mode and shows the
     * failed-review text when isSelected is true, or the under-review text when it is false.
     */
    private void bindUgcState() {
        if (item instanceof ReplyItem) {
            ReplyItem replyItem = (ReplyItem) item;
            if (replyItem.isHidden()) {
                stateTagView.setVisibility(View.GONE);
            } else {
                stateTagView.setVisibility(View.VISIBLE);
                stateTagView.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                stateTagView.setTextColor(NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(com.wellatro.ad.R.color.gray_first_nt) : context.getResources().getColor(com.wellatro.ad.R.color.gray_first));
                if (replyItem.isSelected()) {
                    stateTagView.setText(context.getResources().getString(R.string.ugc_review_fail));
                } else {
                    stateTagView.setText(context.getResources().getString(R.string.ugc_under_review));
                }
            }
        }
    }

    protected abstract void bindBody();

    /**
     * The item is stored even when it is null, but nothing is rebound in that case, so the views
     * keep showing the previous item.
     */
    public void bind(ArticleDetail item) {
        this.item = item;
        if (this.item != null) {
            bindHeader();
            bindBody();
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.header_user_follow:
                onFollowClick();
                break;
            case R.id.short_article_header_panel_container:
                onHeaderClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Items that implement AuthorHolder open the author's profile; every other item opens its
     * media channel.
     */
    private void onHeaderClick() {
        if (item instanceof AuthorHolder) {
            openProfile();
        } else {
            openArticle();
        }
    }

    /**
     * Needs an author with a non-empty utk and a non-null context. The action id is 910 when the
     * author is the logged-in account and 913 otherwise. The local pageId prefers the activity's
     * page id and falls back to the field.
     */
    private void openProfile() {
        if (item instanceof AuthorHolder) {
            UserInfo author = ((AuthorHolder) item).getAuthor();
            if (author != null && !TextUtils.isEmpty(author.utk) && context != null) {
                ProfileFeedActivity.launchActivity(context, author.utk);

                int actionId = TextUtils.equals(author.utk, GlobalDataCache.getInstance().getAccount().utk) ?
                        910 : 913;
                int pageId = context instanceof HipuBaseAppCompatActivity ?
                        ((HipuBaseAppCompatActivity) context).getPageEnumId() : this.pageId;
                new StatEvent.StatEventBuilder(actionId)
                        .setPage(pageId)
                        .setFromId(item.channelFromId)
                        .send();
            }
        }
    }

    /**
     * Launches an activity only when a non-empty URL can be built from the media account. Stat 300
     * is sent in either case.
     */
    protected void openArticle() {
        if (item.mediaAccount != null) {
            String url = ChannelNewsCache.buildChannelUrl(item.mediaAccount);
            if (!TextUtils.isEmpty(url)) {
                Intent intent = ActivityLauncher.getInstance().from(context).url(url)
                        .style("transparent").build();
                context.startActivity(intent);
            }
        }

        new StatEvent.StatEventBuilder(300)
                .setPage(pageId)
                .setStatId(statId)
                .setDocId(item.docId)
                .setFromId(item.mediaAccount.fromId)
                .send();
    }

    /**
     * The request type follows the current state: when isFollowed is true an UnfollowRequest is
     * built, otherwise a FollowRequest. A null context passes the check and the cast. The result
     * arrives later through followCallback, which flips isFollowed.
     */
    private void onFollowClick() {
        if (context == null || context instanceof HipuBaseAppCompatActivity) {
            FollowAction action = isFollowed ?
                    new UnfollowRequest((HipuBaseAppCompatActivity) context, item.mediaAccount, followCallback) :
                    new FollowRequest((HipuBaseAppCompatActivity) context, item.mediaAccount, followCallback);
            new FollowExecutor(action).execute();
        }
    }

    /**
     * Stores the returned channelId on the media account so that later events can match it by
     * channelId. shareId is only filled in when it was missing. The posted event is keyed by
     * channelId and marked as subscribed.
     */
    private void applyFollow(Channel channel) {
        if (context != null && channel != null && !TextUtils.isEmpty(channel.channelId)) {
            item.mediaAccount.channelId = channel.channelId;
            if (item.mediaAccount.shareId == null && channel.shareId != null)
                item.mediaAccount.shareId = channel.shareId;
            EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
        }
    }

    /**
     * Clears channelId, so the unsubscribe event is keyed by fromId instead.
     */
    private void cancelFollow() {
        item.mediaAccount.channelId = "";
        EventBus.getDefault().post(new ChannelChangeEvent(item.mediaAccount.fromId, item.mediaAccount.name, false));
    }

    /**
     * Returns true when less than 1000 ms have passed since the previous call. The timestamp
     * updates on every call, rapid ones included. For example, calls at 0, 600 and 1700 ms after a
     * first click give false, true, false, because 1700 is 1100 ms after 600.
     */
    protected boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean result = now - lastClickTime < 1000;
        lastClickTime = now;
        return result;
    }

    /**
     * Runs on the main thread because it changes views. It matches the event id against fromId or
     * channelId, which covers both the subscribe events (keyed by channelId) and the unsubscribe
     * events (keyed by fromId) that this class posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelChangeEvent channelChangeEvent) {
        if (TextUtils.equals(channelChangeEvent.getId(), item.mediaAccount.fromId) ||
                TextUtils.equals(channelChangeEvent.getId(), item.mediaAccount.channelId)) {
            isFollowed = channelChangeEvent.isSubscribed();
            followButton.setSelected(isFollowed);
            FollowChecker.isFollowed(item.mediaAccount, true);
        }
    }
}
