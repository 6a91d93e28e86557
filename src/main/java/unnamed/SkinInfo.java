package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A special skin as the skin plugin describes it: the built-in skin it maps to, its colors and
 * its tab icons, as resource ids of the plugin. Unset values are -1.
 */
public class SkinInfo implements Parcelable {
    private String skinId;
    private int titleColor = -1;
    private int textColor = -1;
    private int tabBg = -1;
    private int iconColor = -1;
    private int naviBg = -1;
    private int naviIcon = -1;
    private int searchBg = -1;
    private int dividerColor = -1;
    private int selectedColor = -1;
    private int statusBarColor = -1;
    private int iconSize = -1;
    private int redDotLeftMargin = -1;
    private boolean redDotVisible;
    private boolean labelVisible;
    private int homeNormalIcon = -1;
    private int homeSelectedIcon = -1;
    private int homeRefreshIcon = -1;
    private int videoNormalIcon = -1;
    private int videoSelectedIcon = -1;
    private int followNormalIcon = -1;
    private int followSelectedIcon = -1;
    private int profileNormalIcon = -1;
    private int profileSelectedIcon = -1;

    public static final Creator<SkinInfo> CREATOR = new Creator<SkinInfo>() {
        @Override
        public SkinInfo createFromParcel(Parcel in) {
            SkinInfo info = new SkinInfo();
            info.skinId = in.readString();
            info.titleColor = in.readInt();
            info.textColor = in.readInt();
            info.tabBg = in.readInt();
            info.iconColor = in.readInt();
            info.naviBg = in.readInt();
            info.naviIcon = in.readInt();
            info.searchBg = in.readInt();
            info.dividerColor = in.readInt();
            info.selectedColor = in.readInt();
            info.statusBarColor = in.readInt();
            info.iconSize = in.readInt();
            info.redDotLeftMargin = in.readInt();
            info.redDotVisible = in.readInt() != 0;
            info.labelVisible = in.readInt() != 0;
            info.homeNormalIcon = in.readInt();
            info.homeSelectedIcon = in.readInt();
            info.homeRefreshIcon = in.readInt();
            info.videoNormalIcon = in.readInt();
            info.videoSelectedIcon = in.readInt();
            info.followNormalIcon = in.readInt();
            info.followSelectedIcon = in.readInt();
            info.profileNormalIcon = in.readInt();
            info.profileSelectedIcon = in.readInt();
            return info;
        }

        @Override
        public SkinInfo[] newArray(int size) {
            return new SkinInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skinId);
        dest.writeInt(titleColor);
        dest.writeInt(textColor);
        dest.writeInt(tabBg);
        dest.writeInt(iconColor);
        dest.writeInt(naviBg);
        dest.writeInt(naviIcon);
        dest.writeInt(searchBg);
        dest.writeInt(dividerColor);
        dest.writeInt(selectedColor);
        dest.writeInt(statusBarColor);
        dest.writeInt(iconSize);
        dest.writeInt(redDotLeftMargin);
        dest.writeInt(redDotVisible ? 1 : 0);
        dest.writeInt(labelVisible ? 1 : 0);
        dest.writeInt(homeNormalIcon);
        dest.writeInt(homeSelectedIcon);
        dest.writeInt(homeRefreshIcon);
        dest.writeInt(videoNormalIcon);
        dest.writeInt(videoSelectedIcon);
        dest.writeInt(followNormalIcon);
        dest.writeInt(followSelectedIcon);
        dest.writeInt(profileNormalIcon);
        dest.writeInt(profileSelectedIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSkinId() {
        return skinId;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTabBg() {
        return tabBg;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getNaviBg() {
        return naviBg;
    }

    public int getNaviIcon() {
        return naviIcon;
    }

    public int getSearchBg() {
        return searchBg;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getRedDotLeftMargin() {
        return redDotLeftMargin;
    }

    public boolean isRedDotVisible() {
        return redDotVisible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public int getHomeNormalIcon() {
        return homeNormalIcon;
    }

    public int getHomeSelectedIcon() {
        return homeSelectedIcon;
    }

    public int getHomeRefreshIcon() {
        return homeRefreshIcon;
    }

    public int getVideoNormalIcon() {
        return videoNormalIcon;
    }

    public int getVideoSelectedIcon() {
        return videoSelectedIcon;
    }

    public int getFollowNormalIcon() {
        return followNormalIcon;
    }

    public int getFollowSelectedIcon() {
        return followSelectedIcon;
    }

    public int getProfileNormalIcon() {
        return profileNormalIcon;
    }

    public int getProfileSelectedIcon() {
        return profileSelectedIcon;
    }
}
