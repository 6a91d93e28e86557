/*
 * Drives the followed-accounts RecyclerView: it maps positions to row types using headerCount and
 * showEntrances, creates and binds holders, and handles the clicks of each row kind. Item lists
 * come in through addItems, which replaces the contents only when isSameContent finds a change.
 * The friends row gets its count text through addCountListener or removeCountListener, and the
 * first also sets hasNewUpdates, which onActivitiesClicked reads later. Clicks launch activities
 * and send a stat event plus an analytics event. Friends-row and empty-row holders are registered
 * with EventBus only while attached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.navibar.ProfileFeedFriendActivity;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedItemListPresenter;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.yidianhao.WeMediaWebProfileActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.StatEvent.EventBuilder;

/**
 * Adapter for the followed list. Rows are an optional entrances row, then the friends row, then
 * one row per followed account, or a single empty row when there are none. Row types are 5 for
 * entrances, 6 for friends, 3 for an account and 1 for the empty row; any other type gets a
 * PlaceholderViewHolder2.
 */
public class MyFollowedAdapter extends FooterRecyclerAdapter<FeedItem> implements ChannelViewHolder2.ActivitiesListener, AppComponent,
        ShortcutViewHolder.ShortcutClickListener, WeMediaViewHolder.OnWeMediaClickListener {

    private static String logTag = MyFollowedAdapter.class.getSimpleName();

    private Context context;
    private MyFollowedItemListPresenter presenter;
    private FollowingListUseCase dataLoader;
    private FollowingUseCase profileLoader;
    /**
     * Set only through setRecyclerView, which casts, so that method must be given a
     * NewsRecyclerViewV2.
     */
    private NewsRecyclerViewV2 recyclerView;
    private LayoutInflater inflater;

    // with entrances shown there are two headers: 1st is the entrances row, 2nd is the friends entry
    private int headerCount = 2;
    /**
     * Records whether the last count query found new updates; addCountListener's callback writes
     * it and onActivitiesClicked reads it to choose the page flag and stat page.
     */
    private boolean hasNewUpdates = false;
    private boolean clickDisabled = false;
    /**
     * Must change together with headerCount, which setShowEntrances does: getDataItemType reads
     * this flag, while bindDataViewHolder and getDataCount read headerCount.
     */
    private boolean showEntrances = true;

    public MyFollowedAdapter(MyFollowedItemListPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Both loaders are created once here; removeCountListener later replaces profileLoader
        // with one built for the account's token.
        dataLoader = FollowingPresenterFactory.create();

        String userId = AccountUtils2.getUserId();
        profileLoader = UseCaseFactory.createFollowingUseCase(userId);
    }

    public void setShowEntrances(boolean showEntrances) {
        this.showEntrances = showEntrances;
        // headerCount is the offset subtracted from positions when binding, so it and
        // showEntrances must always agree.
        headerCount = showEntrances ? 2 : 1;
    }

    @Override
    public int getDataCount() {
        // Counting, binding and type lookup all lock on items, so each reads the list size and
        // contents together.
        synchronized (items) {
            int count = items.size();
            // With entrances and no items this gives 2 + 1 = 3 rows: entrances, friends,
            // empty. With 5 items it gives 5 + 2 = 7.
            if (count == 0) {
                return headerCount + 1; // if there is no data, show empty page after entrances.
            }
            return count + headerCount; // show data items along with headers.
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // getDataItemType in this class returns only 5, 6, 3 and 1; type 4 builds a loading row,
        // and any unknown type gets a placeholder instead of failing.
        switch (viewType) {
            case 4:
                view = inflater.inflate(
                        R.layout.yidianhao_loading, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.yidianhao_empty_more_new, parent,
                        false);
                holder = new FollowAddViewHolder(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        openTutorial();
                        trackTutorialClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 3:
                view = inflater.inflate(R.layout.followed_yidianhao_item_new, parent, false);
                holder = new WeMediaViewHolder(view, this);
                break;
            case 5:
                view = inflater.inflate(R.layout.followed_item_entrances, parent, false);
                holder = new ShortcutViewHolder(view, this);
                break;
            case 6:
                view = inflater.inflate(R.layout.followed_my_friend_item, parent, false);
                holder = new ChannelViewHolder2(view, this);
                break;
            default:
                holder = new PlaceholderViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem data = null;
        synchronized (items) {
            // Only positions past the headers that fall inside items map to an item. With 2
            // headers and 3 items, positions 2 to 4 map to indices 0 to 2. A header, or position 2
            // when items is empty (the empty row), gets null.
            if (position > (headerCount - 1) && position - headerCount < items.size()) {
                data = items.get(position - headerCount);
            }
        }
        // Only account rows are bound here; header, empty and other holders keep what their
        // constructors set. The index passed is the item index, not the adapter position.
        if (holder instanceof WeMediaViewHolder && data != null) {
            ((WeMediaViewHolder) holder).bindItem(data, position - headerCount);
        }
    }

    @Override
    public int getDataItemType(int position) {
        synchronized (items) {
            // With entrances shown, position 0 is entrances and 1 is friends; without them, 0 is
            // friends. Every later position is an account row when items exist, else the empty
            // row: position 2 with no items gives 1.
            if (position == 0 && showEntrances) {
                return 5;
            } else if ((position == 1 && showEntrances) || position == 0) {
                return 6;
            } else if (!items.isEmpty()) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    private void openTutorial() {
        WellaTroHaoTutorialActivity.launchActivity(context);
    }

    @Override
    public void onWeMediaClick(FeedItem item, int position) {
        if (clickDisabled) {
            return;
        }

        // Items that are not WeMediaItem, or whose author yields an empty channel URL, are
        // ignored, and nothing is tracked for them.
        if (item instanceof WeMediaItem) {
            WeMediaItem weMediaItem = (WeMediaItem) item;
            String channelUrl = ChannelNewsCache.buildChannelUrl(weMediaItem.author);
            if (!StringUtils2.isEmpty(channelUrl)) {
                WeMediaWebProfileActivity.launch(context, channelUrl, "transparent");
                trackWeMediaClick(weMediaItem, position);
            }
        }
    }

    /******************************** Entrance Click ********************************************/

    @Override
    public void openMyStock() {
        // Builds a fake channel group with the fake channel id, a fixed group id and a fixed
        // display name, then opens the app preview with it.
        ChannelGroup2 stock = new ChannelGroup2();
        stock.id = Channel.FAKE_CHANNEL_ID;
        stock.fromId = Channel.FAKE_CHANNEL_ID;
        stock.groupId = "group_fake";
        stock.name = "\u4e00\u70b9\u80a1\u7968";
        stock.type = "group";
        AppPreviewActivity.launchActivity(context, stock);
        trackStockEntranceClick();
    }

    @Override
    public void openAppStore() {
        APPManageActivity.launchActivity(context);
        trackAppEntranceClick();
    }

    @Override
    public void openBooks() {
        Intent intent = new Intent(context, BookShelfActivity.class);
        context.startActivity(intent);
        trackBooksEntranceClick();
    }

    @Override
    public void openTopic() {
        // Unlike the other entrances, this one sends no stat or analytics event.
        TopicWebActivity.launchDefault(context);
    }

    /******************************** Activities Click *****************************************/
    @Override
    public void onActivitiesClicked() {
        // The second argument is true only when the last count found no new updates. The stat page
        // is 121 after updates were found and 120 otherwise.
        ProfileFeedFriendActivity.launchActivity(context, !hasNewUpdates);

        int profileType = hasNewUpdates ? 121 : 120;
        new EventBuilder(918).page(profileType).send();
    }

    @Override
    public void addCountListener(final ChannelViewHolder2.CountListener listener) {
        // Asks dataLoader for this user's updates since the time stored in UserPrefs; only onNext
        // is handled here.
        dataLoader.execute(new TimelineParam(AccountUtils2.getUserId(),
                        UserPrefs.getInstance().getLastRequestUserActivitiesTime()),
                new SimpleSubscriber<FollowingListResult>() {
                    @Override
                    public void onNext(FollowingListResult feedPage) {
                        if (listener != null) {
                            // There are three outcomes. A positive update count shows the update
                            // text with true. Zero updates and zero follows show empty text, and
                            // zero updates with follows show the following count, both with false;
                            // for example, count 0 and followingCount 7 show the following text
                            // for 7.
                            if (feedPage.count > 0) {
                                hasNewUpdates = true;
                                listener.onCountChanged(
                                        context.getResources()
                                                .getString(R.string.total_update_count, feedPage.count),
                                        true);
                            } else {
                                hasNewUpdates = false;
                                if (feedPage.followingCount == 0) {
                                    listener.onCountChanged("", false);
                                } else {
                                    listener.onCountChanged(
                                            context.getResources()
                                                    .getString(R.string.total_following_count, feedPage
                                                            .followingCount),
                                            false);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void removeCountListener(final ChannelViewHolder2.CountListener listener) {
        ChannelConfig config = AccountManager.getInstance().getChannelConfig();
        // Without a channel config or with an empty token nothing is loaded and the listener is
        // never called.
        if (config == null || StringUtils2.isEmpty(config.utk)) {
            return;
        }
        // profileLoader is rebuilt for the token on every call, replacing the one made in the
        // constructor.
        profileLoader = UseCaseFactory.createFollowingUseCase(config.utk);
        profileLoader.execute(new UserIdParam(config.utk),
                new SimpleSubscriber<List<ChannelSummary>>() {
                    @Override
                    public void onNext(List<ChannelSummary> channelSummaries) {
                        if (listener != null) {
                            // A null or empty list and any error both clear the text; otherwise
                            // the text shows the list size, so 3 summaries give the following
                            // count 3.
                            if (channelSummaries == null || channelSummaries.size() == 0) {
                                listener.onCountChanged("", false);
                            } else {
                                listener.onCountChanged(
                                        context.getResources()
                                                .getString(R.string.total_following_count,
                                                        channelSummaries.size()),
                                        false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onCountChanged("", false);
                        }
                    }
                });
    }

    @Override
    public void addItems(List<FeedItem> newItems) {
        // Skips the update when isSameContent reports the same accounts with the same publish
        // times, so a repeated identical load leaves the rows as they are; no diff callback is
        // passed.
        if (!isSameContent(newItems, items)) {
            setItems(newItems, (DiffUtil.Callback) null);
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<FeedItem> presenter) {

    }

    @Override
    public void addScrollListener(ScrollableView recyclerView) {

    }

    @Override
    public Object getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getListPosition() {
        // Counts items only, without the header rows.
        return items.size();
    }

    @Override
    public ScrollableView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setRecyclerView(ScrollableView recyclerView) {
        // The cast throws ClassCastException for any other ScrollableView.
        this.recyclerView = (NewsRecyclerViewV2) recyclerView;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    private static boolean isSameContent(List<FeedItem> newItems, List<FeedItem> oldItems) {
        if (newItems.size() == 0 && oldItems.size() == 0) {
            return true;
        }
        if (newItems.size() != oldItems.size()) {
            return false;
        }
        for (int i = 0; i < newItems.size(); i++) {
            // Any item that is not a WeMediaItem makes the lists differ, even when both sides hold
            // the same object.
            if (!(newItems.get(i) instanceof WeMediaItem) || !(oldItems.get(i) instanceof
                    WeMediaItem)) {
                return false;
            }
            WeMediaItem newOne, oldOne;
            newOne = (WeMediaItem) newItems.get(i);
            oldOne = (WeMediaItem) oldItems.get(i);
            ChannelInfo newInfo, oldInfo;
            newInfo = newOne.author;
            oldInfo = oldOne.author;
            // Authors must both be non-null and equal by ChannelInfo.equals.
            if (newInfo == null || oldInfo == null || !newInfo.equals(oldInfo)) {
                return false;
            }
            // An unparsable publishDate becomes 0, so two unparsable times compare as equal (0 ==
            // 0).
            if (ClickThrottle.parseDate(newOne.publishDate) == null) {
                newOne.lastRefreshTime = 0;
            } else {
                newOne.lastRefreshTime = ClickThrottle.parseDate(newOne.publishDate).getTime();
            }

            if (ClickThrottle.parseDate(oldOne.publishDate) == null) {
                oldOne.lastRefreshTime = 0;
            } else {
                oldOne.lastRefreshTime = ClickThrottle.parseDate(oldOne.publishDate).getTime();
            }

            // Both items' lastRefreshTime fields have just been overwritten, so the comparison
            // changes the items it reads even when it returns false.
            if (newOne.lastRefreshTime != oldOne.lastRefreshTime) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            // The view slides left by its own width over 300 ms with ease in and out, with its
            // vertical offset held at the layout height. Only when the slide ends does
            // presenter.loadFirst run; a null view does nothing.
            int width = headerView.getWidth();
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            TranslateAnimation translate = new TranslateAnimation(0, -width, layoutParams.height, layoutParams.height);
            translate.setDuration(300);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    presenter.loadFirst();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            translate.setInterpolator(new AccelerateDecelerateInterpolator());
            headerView.startAnimation(translate);
        }
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return presenter;
    }

    /**
     * Each track method sends one stat event for page 86 and one named analytics event. Entrance
     * and tutorial clicks use event 801 with a separate element number for each.
     */
    private void trackWeMediaClick(WeMediaItem item, int position) {
        new EventBuilder(300)
                .page(86)
                .itemType(item.author.itemType)
                .channelId(item.author.channelId)
                .element(item.author.name)
                .send();
        Analytics.onEvent(context, "ClickWeMediaChannelEvent");
    }

    private void trackTutorialClick() {
        new EventBuilder(801)
                .page(86)
                .element(705)
                .send();
        Analytics.onEvent(context, "ClickTutorialEvent");
    }

    private void trackAppEntranceClick() {
        new EventBuilder(801)
                .page(86)
                .element(707)
                .send();
        Analytics.onEvent(context, "ClickAppEntranceEvent");
    }

    private void trackStockEntranceClick() {
        new EventBuilder(801)
                .page(86)
                .element(711)
                .send();
        Analytics.onEvent(context, "ClickMyStockEntranceEvent");
    }

    private void trackBooksEntranceClick() {
        new EventBuilder(801)
                .page(86)
                .element(712)
                .send();
        Analytics.onEvent(context, "ClickBooksEntranceEvent");
    }

    @Override
    @TargetApi(16)
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only friends-row and empty-row holders subscribe to EventBus, and only while attached.
        // The isRegistered checks keep a repeated attach from registering twice and a detach from
        // unregistering a holder that is not registered.
        if ((holder instanceof ChannelViewHolder2 || holder instanceof FollowAddViewHolder)
                && !EventBus.getDefault().isRegistered(holder)) {

            EventBus.getDefault().register(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if ((holder instanceof ChannelViewHolder2 || holder instanceof FollowAddViewHolder)
                && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }
}
