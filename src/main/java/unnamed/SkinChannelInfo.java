package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A special skin's channel top bar as the skin plugin describes it: colors, alphas and resource
 * ids of the plugin for the background, logo, tab and search icon. Unset values are -1.
 */
public class SkinChannelInfo implements Parcelable {
    private int mainColor = -1;
    private int tabColor = -1;
    private int tabIcon = -1;
    private int headerAlpha = -1;
    private int footerAlpha = -1;
    private int backgroundResId = -1;
    private int primaryColor = -1;
    private int secondaryColor = -1;
    private int textColor = -1;
    private int iconColor = -1;
    private int iconResId = -1;
    private int bottomResId = -1;
    private boolean transparent;

    public static final Creator<SkinChannelInfo> CREATOR = new Creator<SkinChannelInfo>() {
        @Override
        public SkinChannelInfo createFromParcel(Parcel in) {
            SkinChannelInfo info = new SkinChannelInfo();
            info.mainColor = in.readInt();
            info.tabColor = in.readInt();
            info.tabIcon = in.readInt();
            info.headerAlpha = in.readInt();
            info.footerAlpha = in.readInt();
            info.backgroundResId = in.readInt();
            info.primaryColor = in.readInt();
            info.secondaryColor = in.readInt();
            info.textColor = in.readInt();
            info.iconColor = in.readInt();
            info.iconResId = in.readInt();
            info.bottomResId = in.readInt();
            info.transparent = in.readInt() != 0;
            return info;
        }

        @Override
        public SkinChannelInfo[] newArray(int size) {
            return new SkinChannelInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mainColor);
        dest.writeInt(tabColor);
        dest.writeInt(tabIcon);
        dest.writeInt(headerAlpha);
        dest.writeInt(footerAlpha);
        dest.writeInt(backgroundResId);
        dest.writeInt(primaryColor);
        dest.writeInt(secondaryColor);
        dest.writeInt(textColor);
        dest.writeInt(iconColor);
        dest.writeInt(iconResId);
        dest.writeInt(bottomResId);
        dest.writeInt(transparent ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMainColor() {
        return mainColor;
    }

    public int getTabColor() {
        return tabColor;
    }

    public int getTabIcon() {
        return tabIcon;
    }

    public int getHeaderAlpha() {
        return headerAlpha;
    }

    public int getFooterAlpha() {
        return footerAlpha;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBottomResId() {
        return bottomResId;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
