/*
 * Holds update metadata parsed from one JSON object plus a VersionDetail parsed from a second;
 * parse returns null when the first object is null.
 */
package unnamed;

import org.json.JSONObject;

public class UpdateInfo {
    public String versionName = null;
    public int versionCode;
    public String url = null;
    public String description = null;
    public String miniVersion = null;
    public int miniVersionCode;
    public int greyMiniVersionCode;
    public VersionDetail detail;
    public boolean forceUpgrade = false;
    /**
     * info, text and code are not filled by parse.
     */
    public String info;
    public String text;
    public int code;

    public static UpdateInfo parse(JSONObject jsonObject, JSONObject jsonObject1) {
        UpdateInfo versionInfo = null;

        if (jsonObject != null) {
            versionInfo = new UpdateInfo();

            versionInfo.versionName = JsonUtil.getString(jsonObject, "version");
            versionInfo.url = JsonUtil.getString(jsonObject, "url");
            versionInfo.description = JsonUtil.getString(jsonObject, "description");
            versionInfo.miniVersion = JsonUtil.getString(jsonObject, "mini-version");
            // Integer codes fall back to -1 when their key is absent or not convertible to a
            // number, so absent codes read as -1.
            versionInfo.miniVersionCode = jsonObject.optInt("mini-version_code", -1);
            versionInfo.greyMiniVersionCode = jsonObject.optInt("grey_mini-version_code", -1);
            versionInfo.forceUpgrade = JsonUtil.getBoolean(jsonObject, "force_upgrade", false);
            versionInfo.versionCode = jsonObject.optInt("version_code", -1);

            // detail is created whenever the first object is present; if the second is null, its
            // versionName stays null and its versionCode stays 0.
            versionInfo.detail = new VersionDetail();
            versionInfo.detail.parse(jsonObject1);
        }

        return versionInfo;
    }

    public static class VersionDetail {
        public String versionName;
        public int versionCode;

        public void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                versionName = JsonUtil.getString(jsonObject, "vername");
                versionCode = jsonObject.optInt("vercode", -1);
            }
        }
    }
}
