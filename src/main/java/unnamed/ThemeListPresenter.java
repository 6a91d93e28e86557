/*
 * Presenter for the theme screen, which has a hot tab and a my tab. It keeps both lists as
 * ChannelItem rows, loads them through requests whose results arrive in onRequestFinished, and
 * handles follow and unfollow. Before each request it records the clicked row's tab and index
 * under the theme's fromId. The success callback then uses that record to update the right row,
 * keeps the matching hot row in step, and posts a ChannelChangeEvent. The constructor attaches
 * itself to the container view, and the hot and my views must be attached before any load or
 * callback that touches them.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;
import android.text.TextUtils;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeListPresenter implements RequestListener, ThemeContract.Presenter {
    private ThemeContract.ThemeListView hotView;
    private ThemeContract.MyThemesView myView;
    private ThemeContract.ThemeView setMyView;

    /**
     * The rows both tabs display. Follow and unfollow callbacks change these rows and their
     * Channel objects in place.
     */
    private List<ChannelItem> hotThemes = new ArrayList<>();
    private List<ChannelItem> myThemes = new ArrayList<>();
    /**
     * Each map holds fromId mapped to [tab, row], where tab 0 is hot and tab 1 is my. hotPositions
     * is filled before a follow and myPositions before an unfollow, and a later click on the same
     * fromId replaces the entry.
     */
    private HashMap<String, ArrayList<Integer>> hotPositions = new HashMap<>();
    private HashMap<String, ArrayList<Integer>> myPositions = new HashMap<>();

    public ThemeListPresenter(ThemeContract.ThemeView view) {
        setMyView = view;
        // Hands this presenter to the container view as soon as it is built.
        setMyView.setPresenter(this);
    }

    @Override
    public void setMyView(ThemeContract.MyThemesView view) {
        myView = view;
    }

    @Override
    public void setHotView(ThemeContract.ThemeListView view) {
        hotView = view;
    }

    @Override
    public void start() {
        setupTabs();
    }

    private void setupTabs() {
        // The order of the labels matches the tab indices used throughout: 0 for hot and 1 for my.
        String[] tabs = new String[] {"热门", "我的"};
        setMyView.setDataForTab(tabs);
    }

    @Override
    public void loadHotThemes() {
        setMyView.showLoading();
        // The list is made visible before the request, and onRequestFinished then hides the
        // loading state and may switch to the empty view.
        hotView.showList();
        new HotThemesRequest(this).execute();
    }

    @Override
    public void loadMyThemes() {
        setMyView.showLoading();
        myView.hideAllContent();
        new MyThemesRequest(ThemeListPresenter.this).execute();
    }

    @Override
    public void subscribeTheme(int tabIndex, int position) {
        // Records the row's tab and position before the follow request, so the callback can find
        // the row again. Any tabIndex other than 0 is read as the my tab.
        final Channel channel = findThemeAndLog(tabIndex, position);

        FollowRequest request = new FollowRequest((HipuBaseAppCompatActivity) setMyView.getContext(), channel, new FollowAction.FollowCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Channel channel) {
                // A follow that returns no channelId changes no row and posts no event. For
                // example, following from the my tab at row 2 stores [1, 2]. On success, myThemes
                // row 2 is marked subscribed and takes the new channelId, and then updateHotTheme
                // does the same to the hot row with that fromId.
                if (!TextUtils.isEmpty(channel.channelId)) {
                    String fromID = channel.fromId;
                    int myToHot = hotPositions.get(fromID).get(0);
                    int myToBeHot = hotPositions.get(fromID).get(1);
                    if (myToHot == 0) { // hot
                        hotThemes.get(myToBeHot).setSubscribed(true);
                        hotThemes.get(myToBeHot).getChannel().channelId = channel.channelId;
                        hotView.notifyDataChanged();
                    } else if (myToHot == 1) { // my
                        myThemes.get(myToBeHot).setSubscribed(true);
                        myThemes.get(myToBeHot).getChannel().channelId = channel.channelId;
                        myView.refreshThemes();
                        updateHotTheme(channel, true);
                    }

                    ChannelChangeEvent event = new ChannelChangeEvent(channel.channelId,
                            channel.name, true);
                    EventBus.getDefault().post(event);
                }
            }

            // On failure no row changes, so the list keeps its old state.
            @Override
            public void onFailure() {

            }
        });
        new FollowExecutor(request).execute();
    }

    @Override
    public void unsubscribeTheme(int tabIndex, final int position) {
        // Records the row in myPositions, which only unfollows use.
        final Channel channel = findThemeForRemoval(tabIndex, position);

        UnfollowRequest request = new UnfollowRequest((HipuBaseAppCompatActivity) setMyView.getContext(),
                channel, new FollowAction.FollowCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Channel channel) {
                String fromID = channel.fromId;
                int myToHot = myPositions.get(fromID).get(0);
                int myToBeHot = myPositions.get(fromID).get(1);
                if (myToHot == 0) { // hot
                    hotThemes.get(myToBeHot).setSubscribed(false);
                    Channel hotChannel = hotThemes.get(myToBeHot).getChannel();
                    // After an unfollow the row's channelId is set back to its fromId, the same
                    // value updateHotTheme copies for unfollowed channels.
                    hotThemes.get(myToBeHot).getChannel().channelId = hotChannel.fromId;
                    hotView.notifyDataChanged();
                } else if (myToHot == 1) { // my
                    myThemes.get(myToBeHot).setSubscribed(false);
                    Channel myChannel = myThemes.get(myToBeHot).getChannel();
                    myThemes.get(myToBeHot).getChannel().channelId = myChannel.fromId;
                    myView.refreshThemes();
                    updateHotTheme(myThemes.get(myToBeHot).getChannel(), false);
                }

                // The event carries fromId as its id, whereas the follow event carries the new
                // channelId.
                ChannelChangeEvent event = new ChannelChangeEvent(fromID,
                        channel.name, false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure() {

            }
        });

        new FollowExecutor(request).execute();
    }

    /**
     * It returns the row's own Channel object, so changes made to it in the callback show in the
     * list. It stores [0, position] for the hot tab and [1, position] for the other tab, then
     * sends stat event 301 with the theme's fromId and name.
     */
    private Channel findThemeAndLog(int tabIndex, int position) {
        Channel channel;
        String fromID;
        String name;
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (tabIndex == 0) { // hot
            channel = hotThemes.get(position).getChannel();
            fromID = channel.fromId;
            arrayList.add(0);
            name = channel.name;
        } else {
            channel = myThemes.get(position).getChannel();
            fromID = channel.fromId;
            arrayList.add(1);
            name = channel.name;
        }
        arrayList.add(position);
        hotPositions.put(fromID, arrayList);
        StatEventBuilder builder = new StatEventBuilder(301);
        builder.setCategory(132);
        builder.setItemId(fromID);
        builder.setTitle(name);
        builder.send();
        return channel;
    }

    /**
     * Works like findThemeAndLog, except that it writes to myPositions and sends no stat event.
     */
    private Channel findThemeForRemoval(int tabIndex, int position) {
        Channel channel;
        String fromID;
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (tabIndex == 0) { // hot
            channel = hotThemes.get(position).getChannel();
            fromID = channel.fromId;
            arrayList.add(0);
        } else {
            channel = myThemes.get(position).getChannel();
            fromID = channel.fromId;
            arrayList.add(1);
        }
        arrayList.add(position);
        myPositions.put(fromID, arrayList);
        return channel;
    }

    @Override
    public void onTabSelected(int index) {
        // Tab 0 needs no action. Tab 1 redraws the my view if one is attached, shows loading and
        // reloads the my list. Any other index is ignored.
        switch (index) {
            case 0:
                break;
            case 1:
                if (myView != null) {
                    myView.refreshThemes();
                }
                setMyView.showLoading();
                new MyThemesRequest(ThemeListPresenter.this).execute();
                break;
        }
    }

    @Override
    public void refreshMyThemes() {
        if (myThemes != null) {
            for (int i = 0; i < myThemes.size(); i++) {
                Channel channel = myThemes.get(i).getChannel();
                Channel subscribedChannel = ChannelGroupManager.getInstance().findChannel(channel.fromId);
                if (subscribedChannel != null && !TextUtils.isEmpty(subscribedChannel.channelId)) {
                    channel.channelId = subscribedChannel.channelId;
                }
                boolean subscribed = ChannelGroupManager.getInstance().isSubscribed(channel);
                myThemes.get(i).setSubscribed(subscribed);
            }
            myView.refreshThemes();
        }
    }

    @Override
    public void refreshHotThemes() {
        if (hotThemes != null) {
            for (int i = 0; i < hotThemes.size(); i++) {
                Channel channel = hotThemes.get(i).getChannel();
                Channel subscribedChannel = ChannelGroupManager.getInstance().findChannel(channel.fromId);
                if (subscribedChannel != null && !TextUtils.isEmpty(subscribedChannel.channelId)) {
                    channel.channelId = subscribedChannel.channelId;
                }
                boolean subscribed = ChannelGroupManager.getInstance().isSubscribed(channel);
                hotThemes.get(i).setSubscribed(subscribed);
            }
            hotView.notifyDataChanged();
        }
    }

    @Override
    public void onRequestFinished(RequestResult request) {
        // Loading is hidden for every finished request, whether it succeeded or not.
        setMyView.hideLoading();

        if (request instanceof HotThemesRequest) {
            HotThemesRequest hotThemesRequest = (HotThemesRequest) request;
            if (!(hotThemesRequest.getStatus().isSuccess() && hotThemesRequest.getResult().isSuccess())) {
                hotView.showEmpty();
            } else {
                int size;
                // The old hot rows are dropped before the null check, so a null channel list
                // leaves the list empty and shows the empty view.
                hotThemes.clear();
                List<Channel> hotThemeList = hotThemesRequest.getChannels();
                if (hotThemeList == null) {
                    hotView.showEmpty();
                } else {
                    size = hotThemeList.size();
                    for (int i = 0; i < size; i++) {
                        ChannelItem item = new ChannelItem();
                        Channel channel = hotThemeList.get(i);
                        item.setChannel(channel);
                        // Rows start unsubscribed, and refreshHotThemes then sets their real state
                        // from ChannelGroupManager.
                        item.setSubscribed(false);
                        hotThemes.add(item);
                    }
                    refreshHotThemes();
                    if (hotThemes.size() > 0) {
                        hotView.setThemes(hotThemes);
                    } else {
                        hotView.showEmpty();
                    }
                }
            }
        } else if (request instanceof MyThemesRequest) {
            final MyThemesRequest myThemesRequest = (MyThemesRequest) request;
            if (!(myThemesRequest.getStatus().isSuccess() && myThemesRequest.getResult().isSuccess())) {
                myView.showEmptyTip();
            } else {
                myView.hideAllContent();
                myThemes.clear();
                List<Channel> m = myThemesRequest.getChannels();
                // If the channel list is null, neither showThemes nor showEmptyLayout runs, and the view
                // stays cleared.
                if (m != null) {
                    for (int i = 0; i < m.size(); i++) {
                        ChannelItem item = new ChannelItem();
                        item.setChannel(m.get(i));
                        // Every row in the my list is marked subscribed, and the hot row with the
                        // same fromId is marked to match.
                        item.setSubscribed(true);
                        myThemes.add(item);
                        updateHotTheme(m.get(i), true);
                    }
                    if (myThemes != null && myThemes.size() > 0) {
                        myView.showThemes(myThemes);
                    } else {
                        myView.showEmptyLayout();
                    }
                }
            }
        }
    }

    /**
     * Updates only the first hot row with the same fromId and gives that row the channel's
     * channelId (the followed id, or fromId after an unfollow). With no match, the hot list is
     * unchanged.
     */
    private void updateHotTheme(Channel channel, boolean subStatus) {
        for (int i = 0; i < hotThemes.size(); i++) {
            Channel direction = hotThemes.get(i).getChannel();
            if (channel.fromId.equals(direction.fromId)) {
                hotThemes.get(i).setSubscribed(subStatus);
                hotThemes.get(i).getChannel().channelId = channel.channelId;
                hotView.notifyDataChanged();
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        // A cancelled request only hides loading and leaves both lists as they were.
        if (setMyView != null) {
            setMyView.hideLoading();
        }
    }
}
