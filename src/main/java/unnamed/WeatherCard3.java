/*
 * Parses a weather card and checks that it has the fields its card type needs. fromJson reads
 * current conditions, today's range, the location and up to two future days. A "weather" card must
 * then pass isFullWeather and a "weather_push" card must pass isFullWeatherPush, while any other
 * type is returned without a check. Missing integers fall back to markers, -1 for pm25 and
 * noTemperature for today's range, and the checks treat these as absent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Weather card.
 */
public class WeatherCard3 extends NewsItem implements Serializable {
    public String bgPic = null;
    public String iconPic = null;
    public String temperature = null;
    public String weatherPhenomena = null;
    /**
     * -1 marks a missing reading, and both completeness checks reject it.
     */
    public int pm25 = -1;
    public String airQuality = null;
    public String restrictedDigits = null;
    public String landingUrl = null;

    /**
     * Used both as the parse default and as the absent marker in isFullWeatherPush, so the two
     * stay in step.
     */
    public static int noTemperature = -999;

    // required by "weather_push" cards
    public int todayMaxTemperature;
    public int todayMinTemperature;
    public String location = null;

    /**
     * Two slots, one per label, for tomorrow and the day after; the future arrays below have the
     * same length.
     */
    public String[] dayLabels = new String[]{"明天", "后天"};
    public int[] futureMaxTemperatures = new int[2];
    public int[] futureMinTemperatures = new int[2];
    public String[] futureIconPics = new String[2];


    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return WeatherCard3.fromJson(json);
    }

    public static WeatherCard3 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        WeatherCard3 item = new WeatherCard3();
        NewsItem.parseFields(item, json);

        item.bgPic = json.optString("bg_pic");
        item.iconPic = json.optString("icon_pic");
        item.temperature = json.optString("temperature");
        item.weatherPhenomena = json.optString("weather_phenomena");
        item.pm25 = json.optInt("pm25", -1);
        item.airQuality = json.optString("air_quality");
        item.restrictedDigits = json.optString("restricted_digits");
        item.landingUrl = json.optString("landing_url");

        item.todayMaxTemperature = json.optInt("today_max_temperature", noTemperature);
        item.todayMinTemperature = json.optInt("today_min_temperature", noTemperature);
        item.location = json.optString("location");

        JSONArray futureWeatherArray = json.optJSONArray("futureWeathers");
        if(futureWeatherArray != null){
            // At most two future days are read and any extra entries are ignored. An entry that is
            // not an object leaves its slot at 0 or null.
            int len = Math.min(futureWeatherArray.length(), item.futureMaxTemperatures.length);
            for(int i=0; i<len; i++){
                JSONObject futureWeatherJson = futureWeatherArray.optJSONObject(i);
                if (futureWeatherJson == null) continue;
                // Unlike today's range, future temperatures default to 0, not to noTemperature,
                // when their keys are missing.
                item.futureMaxTemperatures[i] = futureWeatherJson.optInt("max_temperature");
                item.futureMinTemperatures[i] = futureWeatherJson.optInt("min_temperature");
                item.futureIconPics[i] = futureWeatherJson.optString("icon_pic");
            }
        }

        // Card types are compared case-insensitively. A type other than weather skips the first
        // check and a type other than weather_push skips the second; for example, a weather card
        // with pm25 -1 fails isFullWeather and returns null.
        if (!"weather".equalsIgnoreCase(item.cardType) || isFullWeather(item)) {
            if (!"weather_push".equalsIgnoreCase(item.cardType) || isFullWeatherPush(item)) {
                return item;
            }
        }
        return null;
    }

    private static boolean isFullWeather(WeatherCard3 card) {
        return !TextUtils.isEmpty(card.bgPic)
                && !TextUtils.isEmpty(card.iconPic)
                && !TextUtils.isEmpty(card.temperature)
                && !TextUtils.isEmpty(card.weatherPhenomena)
                && card.pm25 != -1
                && !TextUtils.isEmpty(card.airQuality)
                && !TextUtils.isEmpty(card.landingUrl)
                && card.futureMaxTemperatures != null && card.futureMaxTemperatures.length == 2
                && card.futureMinTemperatures != null && card.futureMinTemperatures.length == 2
                && card.futureIconPics != null && card.futureIconPics.length == 2;
    }

    /**
     * Unlike isFullWeather, this check needs today's range and the location, but not the
     * background image, the landing URL or the future days.
     */
    private static boolean isFullWeatherPush(WeatherCard3 card) {
        return card != null
                && !TextUtils.isEmpty(card.iconPic)
                && !TextUtils.isEmpty(card.temperature)
                && card.todayMaxTemperature != noTemperature
                && card.todayMinTemperature != noTemperature
                && !TextUtils.isEmpty(card.weatherPhenomena)
                && card.pm25 != -1
                && !TextUtils.isEmpty(card.airQuality)
                && !TextUtils.isEmpty(card.location);
    }
}
