package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public class ProfileLine {
    private String name;
    private String icon;
    private String word;
    private boolean isNew;
    private String type;
    private String link;
    private String[] nameParts;
    private String[] linkParts;

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getWord() {
        return word;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    /**
     * Missing fields parse as empty strings, and "new" counts only when it is exactly 1. A line
     * without a type yields null. Parsing also writes to preferences through updateNewFlag.
     */
    public static ProfileLine parse(JSONObject jsonObject) {
        ProfileLine profileLine = new ProfileLine();
        profileLine.name = jsonObject.optString("name");
        profileLine.word = jsonObject.optString("word");
        profileLine.icon = jsonObject.optString("icon");
        int newValue = jsonObject.optInt("new", 0);
        profileLine.isNew = newValue == 1;
        profileLine.type = jsonObject.optString("type");
        profileLine.link = jsonObject.optString("link");
        // nameParts is split from the icon field, not the name.
        profileLine.nameParts = splitParts(profileLine.getIcon());
        profileLine.linkParts = splitParts(profileLine.getLink());
        if (isInvalid(profileLine)) {
            return null;
        }
        updateNewFlag(profileLine);
        registerBanners(profileLine);
        return profileLine;
    }

    /**
     * A line stays new only if the server marks it new and its link differs from the last one
     * seen. Feedback compares against the stored last feedback link, treats an empty link as "-1",
     * and stores nothing here. Other types compare against the link stored under the line's name
     * and then overwrite it, so parsing the same line twice clears the flag.
     */
    private static void updateNewFlag(ProfileLine profileLine) {
        boolean isUpdated = false;
        if (TextUtils.equals("feedback", profileLine.getType())) {
            isUpdated = !TextUtils.equals(TextUtils.isEmpty(profileLine.link) ? "-1" : profileLine.link, AppSettings.getInstance().getLastFeedbackLink());
        } else {
            isUpdated = !TextUtils.equals(profileLine.link, UserPrefs.getInstance().getRawString(profileLine.name));
            UserPrefs.getInstance().saveRawString(profileLine.name, profileLine.link);
        }
        profileLine.isNew = profileLine.isNew && isUpdated;
    }

    /**
     * Applies only to banner lines. Each part pairs with the link part at the same index, or with
     * "" once the links run out. Icons "a,b,c" with links "x,y" give (a,x), (b,y), (c,"").
     */
    private static void registerBanners(ProfileLine profileLine) {
        Collection<BannerItem> banners = new ArrayList<>();
        if (TextUtils.equals("banner", profileLine.type) && profileLine.nameParts != null) {
            for(int i = 0; i < profileLine.nameParts.length; i++) {
                if(profileLine.linkParts != null && profileLine.linkParts.length > i) {
                    BannerItem b = new BannerItem(profileLine.nameParts[i], profileLine.linkParts[i]);
                    banners.add(b);
                } else {
                    BannerItem b = new BannerItem(profileLine.nameParts[i], "");
                    banners.add(b);
                }
            }
            GlobalDataCenter.getInstance().getCheckinPrizeManager().setBanners(banners);
        }
    }

    /**
     * Empty or null input yields null rather than an empty array.
     */
    private static String[] splitParts(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split(",");
    }

    private static boolean isInvalid(ProfileLine profileLine) {
        return TextUtils.isEmpty(profileLine.getType());
    }
}
