/*
 * Parses a click-action record from JSON on top of the fields BaseItem reads. The action string
 * becomes one of the ACTION_TYPE_ codes, and actionName, content and actionParam are copied as
 * strings. getType reports 0 for every instance.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ClickAction extends BaseItem {
    public static final String TYPE_URL = "url";
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_NODEFINENOW = "nodefinenow";
    public static final String TYPE_PROFILE = "profile";
    public static final String TYPE_FANS = "fans";
    public int actionType = 0;
    public String actionName;
    public String content;
    public String actionParam;
    public static final int ACTION_TYPE_UNKNOWN = 0;
    public static final int ACTION_TYPE_URL = 1;
    public static final int ACTION_TYPE_ARTICLE = 2;
    public static final int ACTION_TYPE_CHANNEL = 3;
    public static final int ACTION_TYPE_NODEFINENOW = 4;
    public static final int ACTION_TYPE_PROFILE = 5;
    public static final int ACTION_TYPE_FANS = 6;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field at its default, so actionType stays
        // ACTION_TYPE_UNKNOWN.
        if (jsonObject != null) {
            super.parseJson(jsonObject);
            actionType = parseActionType(jsonObject.optString("action"));
            actionName = jsonObject.optString("actionName");
            content = jsonObject.optString("content");
            actionParam = jsonObject.optString("actionParam");
            // A url action whose parameter ends in .apk is re-coded as ACTION_TYPE_NODEFINENOW.
            // For example, action "URL" with actionParam "a/b.apk" yields 4 instead of 1.
            // TextUtils.isEmpty skips the suffix check for a null or empty parameter.
            if (actionType == ACTION_TYPE_URL && !TextUtils.isEmpty(actionParam) && actionParam.endsWith(".apk")) {
                actionType = ACTION_TYPE_NODEFINENOW;
            }
        }
    }

    /**
     * Matches case-insensitively against the TYPE_ strings, so "Article" gives 2. Null or any
     * other text falls through to ACTION_TYPE_UNKNOWN.
     */
    private int parseActionType(String action) {
        int actionType = ACTION_TYPE_UNKNOWN;
        if (TYPE_URL.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_URL;
        } else if (TYPE_ARTICLE.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_ARTICLE;
        } else if (TYPE_CHANNEL.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_CHANNEL;
        } else if (TYPE_NODEFINENOW.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_NODEFINENOW;
        } else if (TYPE_PROFILE.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_PROFILE;
        } else if (TYPE_FANS.equalsIgnoreCase(action)) {
            actionType = ACTION_TYPE_FANS;
        }
        return actionType;
    }
}
