/*
 * TabFragmentSwitcher keeps at most one fragment and one channel group per ChannelType, and shows
 * the selected tab's fragment in R.id.frag_content. The first showTab removes anything left from a
 * restore and adds fresh. Later calls hide the current fragment and then add, replace or show the
 * fragment tagged with the type's name. loadChannel resolves a tab's group through fallbacks and
 * caches it. refreshChannel later swaps in the manager's latest group for three known fromIds. The
 * home, video and short-video fragments copy their group ids from loadChannel once, when created.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.wellatro.news.R;

import java.util.Collection;
import java.util.HashMap;

/**
 * tab切换的fragment管理器
 */
public class TabFragmentSwitcher {
    /**
     * Stays true until the first showTab, which takes the cleanup branch.
     */
    private boolean firstTransaction = true;

    /**
     * 缓存fragment，每种tab类型对应一个。
     */
    private HashMap<ChannelType, Fragment> fragmentCache = new HashMap<>(8);
    /**
     * Filled only by loadChannel, so types never loaded have no entry.
     */
    private HashMap<ChannelType, ChannelGroup2> channelCache = new HashMap<>(8);
    /**
     * The fragment shown by the last showTab, or null before the first call.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    /**
     * Handed to NaviProfileFragment only when it is created, so it must be set before the PROFILE
     * tab is first shown.
     */
    private LoginContract.Presenter listener;

    public TabFragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(LoginContract.Presenter listener) {
        this.listener = listener;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public Fragment getCachedFragment(ChannelType type) {
        return fragmentCache.get(type);
    }

    public ChannelGroup2 getChannel(ChannelType type) {
        // Refreshes first, so a cached "g181", "g184" or short-video group reflects the manager's
        // latest copy. Returns null for types never loaded.
        refreshChannel(type);
        return channelCache.get(type);
    }

    /**
     * 通过参数中的{@link ChannelType}值，来找到真正要对外展示的fragment对象，然后将该fragment放入到R.id.frag_content中。
     */
    public void showTab(BottomTabData tab) {
        final ChannelType type = tab.type;
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment contentFragRaw;

        // Restored or stale fragments are cleared and the cache is emptied, so createFragment
        // builds a new instance and adds it without hiding anything.
        if (firstTransaction) {
            // 首次切换时清除已添加的Fragment
            removeFragments(ft);
            contentFragRaw = createFragment(tab);
            ft.add(R.id.frag_content, contentFragRaw, type.toString());
            firstTransaction = false;
        } else {
            contentFragRaw = createFragment(tab);
            // Tags are type.toString(), one per type. The outcome depends on what the tag finds. A
            // null target means the fragment is added. A target other than the cached instance,
            // such as one restored before the cache was rebuilt, is removed and replaced. A target
            // that matches the cached instance is shown again.
            Fragment target = fragmentManager.findFragmentByTag(type.toString());
            if (target != currentFragment && currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (target == null) {
                ft.add(R.id.frag_content, contentFragRaw, type.toString());
            } else if (target != contentFragRaw) {
                ft.remove(target);
                ft.add(R.id.frag_content, contentFragRaw, type.toString());
            } else {
                ft.show(target);
                contentFragRaw = target;
            }
        }

        currentFragment = contentFragRaw;
        // commitAllowingStateLoss lets the switch commit even after the state is saved.
        // executePendingTransactions runs it right away, so the fragment is attached when showTab
        // returns.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 创建与tab对应的fragment
     *
     * @param tab tab数据
     * @return 与tab对应的fragment
     */
    private Fragment createFragment(BottomTabData tab) {
        Fragment target;

        // FOLLOW maps to createProfileFragment, which builds MediaAccountFragment. PROFILE maps to
        // createFollowFragment, which builds NaviProfileFragment. YOU_LIAO and any unlisted type
        // yield null.
        switch (tab.type) {
            case HOME_PAGE: {
                target = createHomeFragment(tab);
                break;
            }
            case VIDEO: {
                target = createVideoFragment(tab);
                break;
            }
            case FOLLOW: {
                target = createProfileFragment(tab.type);
                break;
            }
            case THEME: {
                target = createThemeFragment(tab.type);
                break;
            }
            case YOU_LIAO: {
                target = createYouLiaoFragment();
                break;
            }
            case PROFILE: {
                target = createFollowFragment(tab.type);
                break;
            }
            case SHORT_VIDEO: {
                target = createShortVideoFragment(tab);
                break;
            }
            default:
                target = null;
        }

        return target;
    }

    /**
     * 创建{@link HomeChannelFragment}
     *
     * @param tab HomeChannelFragment对应的入参值
     * @return HomeChannelFragment的实例
     */
    private Fragment createHomeFragment(BottomTabData tab) {
        // loadChannel runs on every call. The group ids are copied into the fragment only on first
        // creation, so a later refreshed group does not change a cached fragment.
        ChannelGroup2 currentChannel = loadChannel(tab);

        final ChannelType type = tab.type;
        if (!fragmentCache.containsKey(type)) {
            HomeChannelFragment fragHome = new HomeChannelFragment();
            fragHome.setGroup(currentChannel.id, currentChannel.fromId);
            fragmentCache.put(type, fragHome);
        }
        return fragmentCache.get(type);
    }

    /**
     * 创建{@link VideoChannelFragment2}
     *
     * @param tab VideoChannelFragment2对应的入参值
     * @return VideoChannelFragment2的实例
     */
    private Fragment createVideoFragment(BottomTabData tab) {
        ChannelGroup2 currentChannel = loadChannel(tab);

        final ChannelType type = tab.type;
        if (!fragmentCache.containsKey(type)) {
            VideoChannelFragment2 frag = new VideoChannelFragment2();
            frag.setGroup(currentChannel.id, currentChannel.fromId);
            fragmentCache.put(type, frag);
        }
        return fragmentCache.get(type);
    }

    /**
     * 创建{@link MediaAccountFragment}
     *
     * @param type {@link ChannelType#FOLLOW}
     * @return {@link MediaAccountFragment} instance
     */
    private Fragment createProfileFragment(ChannelType type) {
        if (!fragmentCache.containsKey(type)) {
            // The manager's default channel becomes the "channel" argument that
            // MediaAccountFragment reads in onCreateView.
            Channel defaultChannel = ChannelGroupManager.getInstance().getDefaultChannel();
            Fragment profileFragment = MediaAccountFragment.newInstance(defaultChannel);
            fragmentCache.put(type, profileFragment);
        }
        return fragmentCache.get(type);
    }

    /**
     * 创建{@link DiscoverFragment}
     *
     * @param type {@link ChannelType#THEME}
     * @return {@link DiscoverFragment} instance
     */
    private Fragment createThemeFragment(ChannelType type) {
        if (!fragmentCache.containsKey(type)) {
            Fragment discoverFragment = DiscoverFragment.newInstance();
            fragmentCache.put(type, discoverFragment);
        }
        return fragmentCache.get(type);
    }

    /**
     * 目前是null
     */
    private Fragment createYouLiaoFragment() {
        return null;
    }

    /**
     * 创建{@link NaviProfileFragment}
     *
     * @param type {@link ChannelType#PROFILE}
     * @return {@link NaviProfileFragment} instance
     */
    private Fragment createFollowFragment(ChannelType type) {
        if (!fragmentCache.containsKey(type)) {
            NaviProfileFragment profileFragment = new NaviProfileFragment();
            profileFragment.setListener(listener);
            fragmentCache.put(type, profileFragment);
        }
        return fragmentCache.get(type);
    }

    /**
     * 创建{@link ShortVideoChannelFragment}
     *
     * @param tab SHORT_VIDEO型tab数据
     * @return one {@link ShortVideoChannelFragment} instance
     */
    private Fragment createShortVideoFragment(BottomTabData tab) {
        ChannelGroup2 channelGroup = loadChannel(tab);

        ChannelType type = tab.type;
        if (!fragmentCache.containsKey(type)) {
            ShortVideoChannelFragment fragment = new ShortVideoChannelFragment();
            fragment.setGroup(channelGroup.id, channelGroup.fromId);
            fragmentCache.put(type, fragment);
        }
        return fragmentCache.get(type);
    }

    /**
     * 加载频道
     *
     * @param item tab对应的数据
     * @return tab对应的频道
     */
    protected ChannelGroup2 loadChannel(BottomTabData item) {
        ChannelGroup2 channel;
        ChannelType type = item.type;
        ChannelGroupManager manager = ChannelGroupManager.getInstance();

        // Example: VIDEO with an unknown channelId falls back to the "g184" group. If that is also
        // missing, a default group with id and fromId "g184" is created. The result is cached, so
        // later calls skip the fallbacks and only refresh.
        if (channelCache.containsKey(type)) {
            refreshChannel(type);
            channel = channelCache.get(type);
        } else {
            channel = manager.getGroup(item.channelId);
            // 找不到tab对应的频道组时，先用该类型的频道组，再用默认值
            if (type.isVideo()) {
                if (channel == null) {
                    channel = manager.getGroup("g184");
                }
                if (channel == null) {
                    channel = createDefaultVideoChannel();
                }
            } else if (type.isShortVideo()) {
                if (channel == null) {
                    channel = manager.getGroup(ChannelGroup2.SHORT_VIDEO_GROUP_ID);
                }
                if (channel == null) {
                    channel = createDefaultShortVideoChannel();
                }
            } else {
                if (channel == null) {
                    channel = manager.getGroup("g181");
                }
                if (channel == null) {
                    channel = createDefaultHomeChannel();
                }
            }

            channelCache.put(type, channel);
        }

        return channel;
    }

    private void refreshChannel(ChannelType type) {
        if (channelCache.containsKey(type)) {
            ChannelGroup2 currentChannel = channelCache.get(type);
            // Only these three fromIds are refreshed. Any other group stays as first cached, and a
            // null from the manager keeps the old entry.
            if ("g184".equals(currentChannel.fromId)
                || "g181".equals(currentChannel.fromId)
                || ChannelGroup2.SHORT_VIDEO_GROUP_ID.equals(currentChannel.fromId)) {
                ChannelGroup2 channel = ChannelGroupManager.getInstance().getGroup(currentChannel.fromId);
                if (channel != null) {
                    channelCache.put(type, channel);
                }
            }
        }
    }

    private ChannelGroup2 createDefaultHomeChannel() {
        // Default groups set id and fromId to the same value, so refreshChannel can later replace
        // them with the manager's group once it exists.
        ChannelGroup2 channel = new ChannelGroup2();
        channel.id = "g181";
        channel.fromId = "g181";
        return channel;
    }

    private ChannelGroup2 createDefaultVideoChannel() {
        ChannelGroup2 channel = new ChannelGroup2();
        channel.id = "g184";
        channel.fromId = "g184";
        return channel;
    }

    private ChannelGroup2 createDefaultShortVideoChannel() {
        ChannelGroup2 channel = new ChannelGroup2();
        channel.id = ChannelGroup2.SHORT_VIDEO_GROUP_ID;
        channel.fromId = ChannelGroup2.SHORT_VIDEO_GROUP_ID;
        return channel;
    }

    /**
     * 将已添加的fragment全部移除，并清空缓存
     */
    private void removeFragments(FragmentTransaction ft) {
        // Added cached fragments are removed first. Then any fragment tagged with a ChannelType
        // name but not in the cache is removed too, since the FragmentManager may have restored
        // it. channelCache is left untouched.
        Collection<Fragment> fragments = fragmentCache.values();
        for (Fragment frags : fragments) {
            if (frags.isAdded()) {
                ft.remove(frags);
            }
        }
        // 同时移除FragmentManager按tab类型tag恢复的fragment
        for (ChannelType t : ChannelType.values()) {
            Fragment restored = fragmentManager.findFragmentByTag(t.toString());
            if (restored != null && !fragments.contains(restored)) {
                ft.remove(restored);
            }
        }
        fragmentCache.clear();
    }
}
