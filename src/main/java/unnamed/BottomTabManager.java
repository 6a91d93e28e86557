/*
 * Holds the process-wide list of bottom tab data, loaded from app settings and replaced by four
 * built-in tabs when too few are stored. The single instance is created lazily through a holder
 * class whose constructor runs the first load, and reload can be called later to reread the
 * settings. The query methods scan the same live list in order and skip null entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BottomTabManager {
    private static final String TAG = BottomTabManager.class.getSimpleName();

    private List<BottomTabData> tabs = new ArrayList<>();

    public static BottomTabManager getInstance() {
        return Holder.INSTANCE;
    }

    private BottomTabManager() {
        reload();
    }

    public void reload() {
        tabs = AppSettings.getInstance().getBottomTabs();
        ensureDefaultTabs();
    }

    /**
     * Fewer than four stored tabs, including a null or empty list, discards them all and installs
     * the four defaults in this order. Three stored tabs are therefore dropped, not kept and
     * extended.
     */
    private void ensureDefaultTabs() {
        // Make sure default tabs
        if (tabs == null || tabs.isEmpty() || tabs.size() < 4) {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }
            if (!tabs.isEmpty()) {
                tabs.clear();
            }
            BottomTabData homePageTab = new BottomTabData().setChannelId("g181").setType(ChannelType.HOME_PAGE).setTitle("首页").setCategory("group");
            BottomTabData videoTab = new BottomTabData().setChannelId("g184").setType(ChannelType.VIDEO).setTitle("视频").setCategory("group");
            BottomTabData smallVideo = new BottomTabData().setChannelId(ChannelGroup2.SHORT_VIDEO_CHANNEL_ID).setType(ChannelType.SHORT_VIDEO).setTitle("小视频").setCategory("group");
            BottomTabData profileTab = new BottomTabData().setChannelId("").setType(ChannelType.PROFILE).setTitle("我的").setCategory("mine");
            tabs.add(homePageTab);
            tabs.add(videoTab);
            tabs.add(smallVideo);
            tabs.add(profileTab);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in every later query.
     */
    public List<BottomTabData> getTabs() {
        return tabs;
    }

    public boolean hasThemeTab() {
        boolean has = false;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type.isTheme()) {
                has = true;
                break;
            }
        }
        return has;
    }

    public boolean hasFollowTab() {
        boolean has = false;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type.isFollow()) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Returns the first SHORT_VIDEO position, or -1 when there is none. With the default tabs it
     * returns 2.
     */
    public int indexOfShortVideo() {
        int index = -1;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type == ChannelType.SHORT_VIDEO) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Compares by identity and returns the first matching tab, or null when none matches.
     */
    public BottomTabData findTab(ChannelType type) {
        BottomTabData dataToFind = null;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && type == tab.type) {
                dataToFind = tab;
                break;
            }
        }
        return dataToFind;
    }

    /**
     * The instance is built when this class is first accessed, which getInstance triggers.
     */
    static class Holder {
        static BottomTabManager INSTANCE = new BottomTabManager();
    }
}
