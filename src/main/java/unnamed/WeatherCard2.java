/*
 * Parses a weather card and returns null unless location, weather, both icons, air quality and
 * both temperatures are all non-empty. Wear index, link and traffic control are optional.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气卡片
 */

public class WeatherCard2 extends NewsItem {

    public String location = null;
    public String weather = null;
    public String weatherIcon = null;
    public String airQualityIcon = null;
    public String airQuality = null;
    public String minTemperature = null;
    public String maxTemperature = null;
    /**
     * Two traffic-control numbers, left at 0 unless the JSON supplies exactly two.
     */
    public int[] trafficControl = new int[2];
    public String wearIndex = null;
    public String url = null;

    public static WeatherCard2 fromJson(JSONObject json) {
        if (json == null) return null;
        WeatherCard2 card = new WeatherCard2();
        NewsItem.parseFields(card, json);
        card.weather = json.optString("weather");
        card.minTemperature = json.optString("min_temperature");
        card.maxTemperature = json.optString("max_temperature");
        card.airQuality = json.optString("air_quality");
        JSONArray trafficArray = json.optJSONArray("traffic_control");
        if (trafficArray != null) {
            int len = trafficArray.length();
            // An array of any other length is ignored whole: [3, 8] gives {3, 8}, while [3] or [3,
            // 8, 1] leave {0, 0}. A non-number entry reads as 0.
            if (len == 2) {
                for (int i = 0; i < len; i++) {
                    card.trafficControl[i] = trafficArray.optInt(i);
                }
            }
        }
        card.wearIndex = json.optString("wear_index");
        card.weatherIcon = json.optString("weather_icon");
        card.airQualityIcon = json.optString("air_quality_icon");
        card.url = json.optString("url");
        card.location = json.optString("location");
        // optString yields "" for a missing key, so any missing required field drops the card even
        // though the NewsItem fields were already parsed.
        if (TextUtils.isEmpty(card.weatherIcon)
                || TextUtils.isEmpty(card.airQualityIcon)
                || TextUtils.isEmpty(card.weather)
                || TextUtils.isEmpty(card.airQuality)
                || TextUtils.isEmpty(card.maxTemperature)
                || TextUtils.isEmpty(card.minTemperature)
                || TextUtils.isEmpty(card.location)) {
            return null;
        }
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
