/*
 * Holds one recommended app's name, link, description and icon, read from a JSON object by parse
 * and compared field by field in equals.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推荐列表 data 对象
 *
 */
public class RecommendedApp implements Serializable {
    public static String TAG = RecommendedApp.class.getSimpleName();

    /**
     * app名称
     */
    public String name;

    /**
     * 跳转链接
     */
    public String link;

    /**
     * 描述
     */
    public String description;

    /**
     * 图标链接
     */
    public String icon;


    /**
     * 解析 json 对象
     */
    public static RecommendedApp parse(JSONObject jsonObject) {
        RecommendedApp recommendedApp = null;

        // The object is created before the reads, so if a read throws, a partly filled object is
        // returned instead of null.
        try {
            recommendedApp = new RecommendedApp();
            recommendedApp.name = JsonUtil.getString(jsonObject, "name");
            recommendedApp.link = JsonUtil.getString(jsonObject, "link");
            recommendedApp.description = JsonUtil.getString(jsonObject, "description");
            recommendedApp.icon = JsonUtil.getString(jsonObject, "icon");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(TAG, "Parse RecommendedApp failed.");
        }

        return recommendedApp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (!(o instanceof RecommendedApp)) {
            return false;
        }

        RecommendedApp other = (RecommendedApp) o;
        // All four fields must be non-null on this object and equal to the other's, so two apps
        // with any null field are unequal unless they are the same instance.
        return this.name != null && this.name.equals(other.name) && this.link != null
                && this.link.equals(other.link) && this.description != null && this.description.equals(other.description)
                && this.icon != null && this.icon.equals(other.icon);
    }
}
