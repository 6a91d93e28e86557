/*
 * Feeds a fragment pager with one page per channel of a channel group, choosing the fragment type
 * for each channel and giving the tab strip an icon and layout per tab. Channels are read from the
 * ChannelGroupManager singleton when the adapter is built. They are read again whenever the
 * manager reports a group change, when setChannelGroup sees a new group or a pending
 * ChannelChangedEvent, or when ensureChannelsLoaded finds the list empty. Each full reload tells
 * the tab listener, moves cached fragments and their saved states to their channels' new
 * positions, then may select a default tab. The constructor registers with the group manager and
 * EventBus, and release undoes both.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter.ChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TabStyleProvider so the tab strip can ask for an icon, badge and layout for each
 * position.
 */
public class ChannelPagerAdapter2 extends StatePagerAdapter implements PagerSlidingTabStrip.TabStyleProvider {
    ChannelNaviFragment pageChangeListener;
    Activity activity;
    /**
     * The one list behind getCount, titles and fragment creation; it is cleared and refilled in
     * place and never reassigned, so a list taken from getChannels follows every reload.
     */
    private List<Channel> channels = new ArrayList<>();

    /**
     * Group whose channels are loaded when sourceId is empty; also passed to each ChannelData as
     * its title. updateChannelList may overwrite it with the id of the group found for sourceId.
     */
    private String groupId;
    private String sourceId;
    /**
     * Reloads channels on every group change except the two state codes tested below, which are
     * ignored.
     */
    private final ChannelGroupManager.GroupChangeListener channelListener = new ChannelGroupManager.GroupChangeListener() {

        @Override
        public void onGroupChanged(int groupChangeState, ChannelGroup2 channelGroup) {
            if (groupChangeState != -345784563 && groupChangeState != -345784564) {
                updateChannelList();
            }
        }
    };
    private ChannelTabListener tabListener;
    private HotChannelPresenter.RefreshCallback refreshListener = null;
    /**
     * True while a default tab still has to be chosen; starts true so the first updateChannelList
     * picks one, and for the g181 source it stays true until the default channel shows up in the
     * list.
     */
    private boolean pendingSelect = true;
    /**
     * Set by a ChannelChangedEvent; makes setChannelGroup reload even when the group id has not
     * changed.
     */
    private boolean needsRefresh;

    public ChannelPagerAdapter2(FragmentManager fm, Activity activity, ChannelNaviFragment pageChangeListener,
                                String groupId, String sourceId,
                                ChannelTabListener listener) {
        super(fm);
        this.groupId = groupId;
        this.sourceId = sourceId;
        this.activity = activity;
        this.tabListener = listener;
        // Fills channels without notifying the pager or selecting a tab; the first selection comes
        // from selectDefaultTab or a later updateChannelList.
        reloadChannels();
        ChannelGroupManager.getInstance().addChangeListener(channelListener);
        EventBus.getDefault().register(this);
        needsRefresh = false;
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The index is the last channel whose id equals the default channel id, or -1. For g181 it
     * selects that index and clears pendingSelect only when one was found, so a later reload can
     * retry. Every other source clears the flag at once and selects tab 0, even without a
     * listener.
     */
    public void selectDefaultTab() {
        // With nothing loaded, pendingSelect is left as it is.
        if (channels == null || channels.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).channelId, "-999")) {
            }
            if (TextUtils.equals(channels.get(i).channelId, ChannelEnterManager.getInstance().getDefaultChannelId(false))) {
                index = i;
            }
        }
        if ("g181".equalsIgnoreCase(sourceId)) {
            if (tabListener != null && index != -1) {
                tabListener.onSelectIndex(index);
                pendingSelect = false;
            }
        } else {
            pendingSelect = false;
            if (tabListener != null) {
                tabListener.onSelectIndex(0);
            }
        }
    }

    /**
     * Called at the very end of each updateChannelList, after the pager has been refreshed and any
     * default tab selected.
     */
    private OnChannelsChangedListener loadListener;

    /**
     * Order matters: the u7175 source wins over the -999 channel, which wins over the red dot for
     * a new channel; everything else gets the normal layout. The -999 channel's style comes from
     * PopularChannelTips.
     */
    @Override
    public ChannelTabStyle getTabStyle(int position) {
        Channel channel = getChannel(position);
        ChannelTabStyle style;
        if ("u7175".equalsIgnoreCase(channel.fromId)) {
            style = ChannelTabStyle.create(R.drawable.double11, R.drawable.double11, R.layout.navi_item_new_channel);
        } else if ("-999".equals(channel.channelId)) {
            style = PopularChannelTips.getChannelIcon();
        } else if (HipuApplication.getInstance().isChannelNew(channel.channelId)) {
            style = ChannelTabStyle.create(R.drawable.red_dot, R.drawable.red_dot, R.layout.navi_item_new_channel);
        } else {
            style = ChannelTabStyle.createNormal();
        }
        return style;
    }

    public void setLoadListener(OnChannelsChangedListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Asks the next updateChannelList to choose a default tab again.
     */
    public void markPendingSelect() {
        this.pendingSelect = true;
    }

    /**
     * Picks the fragment first by channel type (picture_beauty, special, url_channel), then by
     * source id and name tests, and falls back to UnCertainLocalChannelFragment. Returns null for
     * an out-of-range position or a null channel.
     */
    @Override
    public Fragment createFragment(int position) {
        Fragment f = null;
        if (position >= 0 && position < getCount()) {
            Channel ch = channels.get(position);

            if (ch == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            // The builder carries the channel, groupId as title and sourceId as tag; its index
            // defaults to 1 and branches override it, e.g. 2 for the -999 channel, 5 for -998, 29
            // and 32 for other kinds.
            ChannelData.Builder builder = ChannelData.newBuilder()
                    .setChannel(ch)
                    .setTitle(groupId)
                    .setTag(sourceId)
                    .setSource(ChannelData.ChannelSource.NAVI)
                    .setIndex(1);
            if (TextUtils.equals(ch.type, "picture_beauty")) {
                f = UnCertainLocalChannelFragment.newInstance(builder.setIndex(1).build());
            } else if (TextUtils.equals(ch.type, "special")) {
                if (Channel.hasAllChannelId(ch)) {
                    f = WellatroHaoChannelFragment.newInstance(builder.setIndex(32).build());
                } else if (Channel.isHistoryChannel(ch)) {
                    // Built without ChannelData, so none of the builder's fields reach it.
                    f = ReadingHistoryFragment.newInstance();
                } else if (TextUtils.equals(ch.channelId, "-999")) {
                    f = ChannelFragment.newInstance(builder.setIndex(2).build());
                } else if (TextUtils.equals(ch.channelId, "-998")) {
                    f = HotChannelFragment.newInstance(builder.setIndex(5).build());
                    // Only channels enabled in the hot config get a callback. It reads
                    // refreshListener at refresh time, so setRefreshListener also reaches
                    // fragments made earlier; with no listener the refresh returns false.
                    if (HotChannelConfig.getInstance().isEnabledFor(ch.channelId)) {
                        ((HotChannelFragment) f).setPresenterListener(new HotChannelPresenter.RefreshCallback() {
                            @Override
                            public boolean onRefresh() {
                                return refreshListener != null ? refreshListener.onRefresh() : false;
                            }
                        });
                    }
                } else {
                    f = UnCertainLocalChannelFragment.newInstance(builder.setIndex(1).build());
                }
            } else if (TextUtils.equals(ch.type, "url_channel")) {
                // Web channels take their URL and channel id through plain arguments instead of
                // ChannelData.
                f = new YdWebViewFragment();
                bundle.putString("url", ch.url);
                bundle.putBoolean("from_news_feeds", true);
                bundle.putString("channelid", ch.channelId);
                f.setArguments(bundle);
            } else if (isLocalChannel(ch)) {
                f = UnCertainLocalChannelFragment2.newInstance(new UncertainLocalData(ch, groupId));

            } else if ("local".equalsIgnoreCase(ch.type)) {
                f = LocalChannelFragment.newInstance(builder.setIndex(1).build());
            } else if (Channel.isFromSpecialSource(ch)) {
                f = StockChannelFragment.newInstance(builder.setIndex(29).build());
            } else if (Channel.isVideoWaterfall(ch)) {
                f = KuaiShouChannelFragment.newInstance(builder.setIndex(1).build());
            } else if (isEmbedChannel(ch.fromId)) {
                f = KuaiShouChannelFragment2.newInstance(builder.setIndex(1).build());
            } else if (isShowcaseChannel(ch.fromId)) {
                f = VideoChannelFragment.newInstance(builder.setIndex(1).build());
            } else {
                f = UnCertainLocalChannelFragment.newInstance(builder.setIndex(1).build());
            }
        }
        return f;
    }

    /**
     * Source id and name must both match, ignoring case.
     */
    private boolean isLocalChannel(Channel ch) {
        return ch != null && "l25102".equalsIgnoreCase(ch.fromId) && "本地".equalsIgnoreCase(ch.name);
    }

    private boolean isEmbedChannel(String fromId) {
        return "e35878".equals(fromId);
    }


    private boolean isShowcaseChannel(String fromId) {
        return "u13746".equals(fromId) || ChannelGroup2.SHOWCASE_SOURCE_ID.equalsIgnoreCase(sourceId);
    }

    /**
     * Moves cached fragments to the new channel positions before the base class asks
     * getItemPosition, so cached pages and saved states line up with the reordered list.
     */
    @Override
    public void notifyDataSetChanged() {
        syncFragmentsWithChannels();
        super.notifyDataSetChanged();
    }

    /**
     * Matches the page's presenter channel id against each channel id, or for id -994 against each
     * channel's fromId; the first match gives the new index. Example: a page for channel X that
     * was at 4, with X now at 1, returns 1. Non-matching pages and pages that are not ChannelView
     * return POSITION_NONE so the pager drops them; null stays unchanged.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object == null) {
            return POSITION_UNCHANGED;
        }
        if (object instanceof ChannelView) {
            ChannelData presenterChannelPage = ((ChannelView) object).getPresenter().getChannel();
            String presenterChannelId = presenterChannelPage.channel.channelId;

            if (channels != null) {
                for (int i = 0; i < channels.size(); ++i) {
                    Channel channelFromGroup = channels.get(i);
                    if (channelFromGroup.channelId.equals(presenterChannelId)) {
                        return i;
                    } else if ("-994".equals(presenterChannelId) && TextUtils.equals(presenterChannelId, channelFromGroup.fromId)) {
                        return i;
                    }
                }
            }
        }
        return POSITION_NONE;
    }

    /**
     * Rebuilds the inherited position-keyed fragment cache and saved-state list for the new
     * channel order. Each cached ChannelView moves to the first channel with its id (or fromId for
     * -994) and takes its saved state along; other fragments and those whose channel is gone are
     * dropped. Example: cache {0:A, 2:B} with new list [B, C, A] becomes {0:B, 2:A}.
     */
    private void syncFragmentsWithChannels() {
        SparseArray<Fragment> newCache = new SparseArray<>();
        ArrayList<Fragment.SavedState> newSavedStates = new ArrayList<>();

        // Sized to the new count with null slots so the set(j, ...) calls below stay in bounds.
        for (int i = 0; i < getCount(); ++i) {
            newSavedStates.add(null);
        }

        // Pads savedStates past the highest cached position, so the savedStates lookups below
        // stay in bounds.
        while (fragmentCache.size() > 0 && savedStates.size() <= fragmentCache.keyAt(fragmentCache.size() - 1)) {
            savedStates.add(null);
        }

        for (int i = 0; i < fragmentCache.size(); ++i) {
            Fragment f = fragmentCache.get(fragmentCache.keyAt(i));
            if (f instanceof ChannelView) {
                ChannelData channelFromPresenter = ((ChannelView) f).getPresenter().getChannel();
                String presenterChannelId = channelFromPresenter.channel.channelId;

                if (channels != null) {
                    for (int j = 0; j < channels.size(); ++j) {
                        Channel channelFromGroup = channels.get(j);
                        if (channelFromGroup.channelId.equals(presenterChannelId)) {
                            newCache.put(j, f);
                            newSavedStates.set(j, savedStates.get(fragmentCache.keyAt(i)));
                            break;
                        } else if ("-994".equals(presenterChannelId) && presenterChannelId.equals(channelFromGroup.fromId)) {
                            newCache.put(j, f);
                            newSavedStates.set(j, savedStates.get(fragmentCache.keyAt(i)));
                            break;
                        }
                    }
                }
            }
        }
        fragmentCache = newCache;
        savedStates = newSavedStates;
    }

    /**
     * Null for an out-of-range position, a position with no cached fragment, or a fragment that is
     * not a ChannelView.
     */
    public ChannelView getPresenterAt(int position) {
        ChannelView v = null;
        if (position >= 0 && position < getCount()) {
            Fragment f = fragmentCache.get(position);
            if (f instanceof ChannelView) {
                v = (ChannelView) f;
            }
        }
        return v;
    }

    public Fragment getFragmentAt(int position) {
        Fragment f = null;
        if (position >= 0 && position < getCount()) {
            f = fragmentCache.get(position);
        }
        return f;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    /**
     * First position whose channelId or fromId equals the argument. Example: ids [a, b] and
     * argument b give 1; argument z runs iPos up to 2, which becomes -1.
     */
    public int indexOfChannel(String channelId) {
        int iPos = 0;
        if (channels != null) {
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.channelId, channelId)) {
                    break;
                } else if (TextUtils.equals(channel.fromId, channelId)) {
                    break;
                }
                iPos++;
            }

            if (iPos >= channels.size()) {
                iPos = -1;
            }
        }
        return iPos;

    }

    /**
     * Null when pos is outside the list.
     */
    public Channel getChannel(int pos) {
        Channel c = null;
        if (pos >= 0 && pos < channels.size()) {
            c = channels.get(pos);
        }
        return c;
    }


    /**
     * Expects a position below getCount.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    /**
     * Refills channels for groupId, using getChannelsOf only when getGroupChannels returns null.
     * Unlike updateChannelList it does not notify the pager, call onChannelsUpdated or select a
     * tab, and it asks for the default channel id with false where updateChannelList passes true.
     */
    public void reloadChannels() {
        channels.clear();
        List<Channel> chlist = ChannelGroupManager.getInstance().getGroupChannels(groupId);
        if (chlist == null) {
            chlist = ChannelGroupManager.getInstance().getChannelsOf(groupId);
        }

        if (chlist != null) {
            // For the single-channel source only the first channel is kept; addAll copies it out
            // of the subList view.
            if (TextUtils.equals(sourceId, ChannelGroup2.SINGLE_CHANNEL_SOURCE_ID) && chlist.size() > 1) {
                chlist = chlist.subList(0, 1);
            }
            channels.addAll(chlist);
            int special = -1, mainindex = -1;
            // Both indexes end as the last matching position, or -1 when there is none.
            for (int i = 0; i < chlist.size(); i++) {
                if (TextUtils.equals(chlist.get(i).channelId, "-999")) {
                    special = i;
                }
                if (TextUtils.equals(chlist.get(i).channelId, ChannelEnterManager.getInstance().getDefaultChannelId(false))) {
                    mainindex = i;
                }
            }
            PopularChannelTips.setChannelPositions(mainindex, special);//设置推荐频道的索引
            if (tabListener != null) {
                tabListener.onSpecialIndexFound(special);
            }
        }

        // For g181, asks the manager to fetch the channel list when it has no valid default group
        // and the network is up.
        if ("g181".equalsIgnoreCase(sourceId)) {
            if (!ChannelGroupManager.getInstance().hasValidDefaultGroup() && NetworkUtils.isNetworkConnected()) {
                ChannelGroupManager.getInstance().fetchChannelList();
            }
        }
    }

    /**
     * Full reload used by group changes, setChannelGroup and ensureChannelsLoaded. The list comes
     * from sourceId when it is set, otherwise from groupId; then the pager refreshes, a pending
     * default tab is chosen, and loadListener runs, in that order.
     */
    public void updateChannelList() {
        channels.clear();
        List<Channel> chlist;
        if (!TextUtils.isEmpty(sourceId)) {
            ChannelGroup2 group = ChannelGroupManager.getInstance().getGroup(sourceId);
            // When sourceId equals the client's userToken and a group exists for it, that group's
            // id becomes the client's sessionId and this adapter's groupId, so later pages get it
            // as their title.
            if (group != null && TextUtils.equals(ClientInfoManager.getInstance().userToken, sourceId)) {
                ClientInfoManager.getInstance().sessionId = group.groupId;
                this.groupId = group.groupId;
            }
            chlist = ChannelGroupManager.getInstance().getGroupChannels(sourceId);
            if (chlist == null) {
                chlist = ChannelGroupManager.getInstance().getChannelsOf(sourceId);
            }
        } else {
            chlist = ChannelGroupManager.getInstance().getGroupChannels(groupId);
            if (chlist == null) {
                chlist = ChannelGroupManager.getInstance().getChannelsOf(groupId);
            }
        }
        TraceLogger.logDebug("GroupChannelEnterManager", "updateChannelList " + chlist);
        int special = -1, mainindex = -1;
        if (chlist != null) {
            channels.addAll(chlist);
            for (int i = 0; i < chlist.size(); i++) {
                if (TextUtils.equals(chlist.get(i).channelId, "-999")) {
                    special = i;
                }
                if (TextUtils.equals(chlist.get(i).channelId, ChannelEnterManager.getInstance().getDefaultChannelId(true))) {
                    mainindex = i;
                }
            }
            PopularChannelTips.setChannelPositions(mainindex, special);
            if (tabListener != null) {
                tabListener.onSpecialIndexFound(special);
            }
        }

        // Fires before notifyDataSetChanged, so the listener sees the new channels before the
        // pager rebuilds its pages.
        if (tabListener != null) {
            tabListener.onChannelsUpdated();
        }
        // Must follow the refill, since it remaps cached fragments against the new list.
        notifyDataSetChanged();

        // The flag is cleared first. For g181 it is set back to true when the default channel is
        // missing, so the next reload retries: default at index 3 selects 3, missing selects
        // nothing. With no tab listener the flag stays cleared.
        if (pendingSelect) {
            pendingSelect = false;
            if ("g181".equalsIgnoreCase(sourceId)) {
                if (tabListener != null) {
                    if (mainindex != -1) {
                        tabListener.onSelectIndex(mainindex);
                    } else {
                        pendingSelect = true;
                    }
                }
            } else {
                if (tabListener != null) {
                    tabListener.onSelectIndex(0);
                }
            }
        }
        if (loadListener != null) {
            loadListener.onChannelsChanged();
        }
    }


    /**
     * Undoes both registrations from the constructor so the singleton and EventBus drop this
     * adapter.
     */
    public void release() {
        ChannelGroupManager.getInstance().removeChangeListener(channelListener);
        EventBus.getDefault().unregister(this);
        needsRefresh = false;
    }

    /**
     * Marks the channel list for reload on the next group switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        if (event != null && event instanceof ChannelChangedEvent) {
            needsRefresh = true;
        }
    }

    /**
     * Reloads only when the group id differs, a ChannelChangedEvent was seen, or at most one
     * channel is loaded; otherwise the new source is not stored either.
     */
    public void setChannelGroup(String groupId, String source) {
        if (!TextUtils.equals(this.groupId, groupId) || needsRefresh || channels.size() <= 1) {
            needsRefresh = false;
            this.groupId = groupId;
            this.sourceId = source;
            updateChannelList();

        }
    }

    /**
     * Does nothing while channels exist. Otherwise it runs a full reload, logs whether that
     * produced channels, and for g181 may ask the manager to fetch the list.
     */
    public void ensureChannelsLoaded() {
        if (channels.isEmpty()) {
            updateChannelList();
            if (!channels.isEmpty()) {
                Analytics.onEvent(getActivity(), "GetChannelListAfterSelfCheck");
            } else {
                Analytics.onEvent(getActivity(), "EmptyChannelListAfterSelfCheck");
            }
            if ("g181".equalsIgnoreCase(sourceId)) {
                if (!ChannelGroupManager.getInstance().hasValidDefaultGroup() && NetworkUtils.isNetworkConnected()) {
                    ChannelGroupManager.getInstance().fetchChannelList();
                }
            }
        }
    }

    /**
     * Returns the live backing list, so changes made by callers change the pager's data.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public interface OnChannelsChangedListener {
        void onChannelsChanged();
    }

    /**
     * During updateChannelList, onSpecialIndexFound gets the -999 position (-1 if absent) when a
     * list was found, then onChannelsUpdated, then onSelectIndex if a default tab is chosen.
     */
    public interface ChannelTabListener {
        void onChannelsUpdated();

        void onSpecialIndexFound(int position);

        void onSelectIndex(int index);
    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * First non-null channel accepted by Channel.isAllChannel, or -1 when there is none or the
     * list is empty.
     */
    public int indexOfSpecialChannel() {
        if (channels != null && channels.size() > 0) {
            for (int index = 0; index < channels.size(); index++) {
                Channel channel = channels.get(index);
                if (channel != null) {
                    if (Channel.isAllChannel(channel)) {
                        return index;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Read lazily by the callback given to hot channel fragments, so it can be set or replaced
     * after they exist.
     */
    public void setRefreshListener(HotChannelPresenter.RefreshCallback receiver) {
        this.refreshListener = receiver;
    }

    /**
     * Returns the cached fragment at the position if it is a ChannelViewFragment.
     */
    public ChannelViewFragment getChannelViewAt(int idx) {
        ChannelViewFragment v = null;
        if (idx >= 0 && idx < getCount()) {
            Fragment f = fragmentCache.get(idx);
            if (f instanceof ChannelViewFragment) {
                v = (ChannelViewFragment) f;
            }
        }
        return v;
    }

    /**
     * Forwards the hidden flag to every cached fragment, not only the visible one; positions never
     * created are not reached.
     */
    public void dispatchHiddenChanged(boolean z) {
        for (int i = 0; i < fragmentCache.size(); i++) {
            if (fragmentCache.get(fragmentCache.keyAt(i)) != null) {
                fragmentCache.get(fragmentCache.keyAt(i)).onHiddenChanged(z);
            }
        }
    }

}
