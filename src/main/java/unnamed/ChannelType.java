/*
 * Kinds of bottom tabs, with one check method for most kinds and a parser from string keys.
 */
package unnamed;

public enum ChannelType {
    NONE,
    HOME_PAGE,
    VIDEO,
    FOLLOW,
    THEME,
    YOU_LIAO,
    PROFILE,
    SHORT_VIDEO;

    public boolean isHomePage() {
        return equals(HOME_PAGE);
    }

    public boolean isVideo() {
        return equals(VIDEO);
    }

    public boolean isFollow() {
        return equals(FOLLOW);
    }

    public boolean isTheme() {
        return equals(THEME);
    }

    public boolean isProfile() {
        return equals(PROFILE);
    }

    public boolean isShortVideo() {
        return equals(SHORT_VIDEO);
    }

    /**
     * Keys match exactly and case-sensitively, and any unknown key gives NONE. A null key throws
     * NullPointerException from the string switch.
     */
    public static ChannelType fromKey(String key) {
        ChannelType type;
        switch (key) {
            case "shouye":
                type = HOME_PAGE;
                break;
            case "shipin":
                type = VIDEO;
                break;
            case "guanzhu":
                type = FOLLOW;
                break;
            case "zhuti":
                type = THEME;
                break;
            case "youliao":
                type = YOU_LIAO;
                break;
            case "wode":
                type = PROFILE;
                break;
            case "xiaoshipin":
                type = SHORT_VIDEO;
                break;
            default:
                type = NONE;
        }
        return type;
    }
}
