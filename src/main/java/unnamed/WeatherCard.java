/*
 * Builds a weather card from a JSON object, adding icon, temperature, air quality and landing URL
 * to the shared news fields. Any non-null object yields a card.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WeatherCard extends NewsItem {
    public String iconPic = null;
    public String temperature = null;
    public String airQuality = null;
    public String landingUrl = null;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseWeather(obj);
    }

    public static WeatherCard parseWeather(JSONObject obj) {
        WeatherCard card;
        if (obj == null) {
            card = null;
        } else {
            card = new WeatherCard();
            NewsItem.parseFields(card, obj);
            // Each key is read only when present. An absent key leaves its field null, while a
            // present empty value gives an empty string, so the two cases stay distinct.
            if (obj.has("icon_pic")) {
                card.iconPic = obj.optString("icon_pic");
            }
            if (obj.has("temperature")) {
                card.temperature = obj.optString("temperature");
            }
            if (obj.has("air_quality")) {
                card.airQuality = obj.optString("air_quality");
            }
            if (obj.has("landing_url")) {
                card.landingUrl = obj.optString("landing_url");
            }
        }
        return card;
    }

}
