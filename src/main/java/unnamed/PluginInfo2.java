/*
 * Holds one plugin's metadata and fills it from a JSON object; parseJson returns false only for a
 * null object, so missing keys still count as success and leave empty strings or zeros.
 */
package unnamed;

import org.json.JSONObject;

public class PluginInfo2 {
    public String name;// 组件名称

    public String packageName; // 组件包名

    public int loadTime;

    public String url;

    public String md5;
    public boolean preload;// 组件是否预加载

    public String sign;
    public int version; // 组件版本号

    public boolean parseJson(JSONObject obj) {
        boolean successful = true;
        if (obj != null) {
            name = obj.optString("name");
            packageName = obj.optString("package_name");
            try {
                // The version arrives as a string; a missing or non-numeric value throws, is
                // caught, and leaves version unchanged.
                version = Integer.valueOf(obj.optString("version"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            url = obj.optString("url");
            md5 = obj.optString("md5");
            preload = obj.optInt("preload", 0) == 1 ? true : false;
            sign = obj.optString("sign");
            loadTime = obj.optInt("load_time");
        } else {
            successful = false;
        }

        return successful;
    }
}
