/*
 * Parses a medal card holding header and ad images, a landing link, and the first three countries'
 * flags and gold counts. A single bad part rejects the whole card with null, so a returned card
 * always has three countries with non-empty flags.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedalCard extends NewsItem implements Serializable {
    public String adImage = null;
    public String headerImage = null;
    public String landingUrl = null;

    public CountryMedal[] countries = null;
    public CountryMedal featuredCountry = null;

    public MedalCard() {
        countries = new CountryMedal[3];
    }

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
        return parseMedal(jsonObject);
    }

    public static MedalCard parseMedal(JSONObject cardData) {
        // At least three countries are needed before any other field is read; fewer gives null.
        JSONArray countries = cardData.optJSONArray("countries");
        if (countries == null || countries.length() < 3) {
            return null;
        }

        MedalCard entity = new MedalCard();
        parseFields(entity, cardData);

        // optString yields "" for a missing key, so trim() always has a string to work on. adImage
        // may stay empty, but headerImage and landingUrl may not.
        entity.adImage = cardData.optString("adImage").trim();
        entity.headerImage = cardData.optString("headerImage").trim();
        entity.landingUrl = cardData.optString("landingUrl").trim();

        if (TextUtils.isEmpty(entity.headerImage) || TextUtils.isEmpty(entity.landingUrl)) {
            return null;
        }

        // Only the first three entries are read, so five countries give indices 0 to 2. One null
        // entry or empty flag rejects the card.
        for (int i = 0; i < countries.length() && i < entity.countries.length; ++i) {
            entity.countries[i] = CountryMedal.parseCountryMedal(countries.optJSONObject(i));
            if (entity.countries[i] == null) {
                return null;
            }
        }

        return entity;
    }

    public static class CountryMedal implements Serializable {
        public String nationFlag = null;
        public int gold;

        public static CountryMedal parseCountryMedal(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            CountryMedal entity = new CountryMedal();
            entity.nationFlag = jsonObject.optString("nationFlag").trim();
            // A missing or non-numeric gold count gives 0.
            entity.gold = jsonObject.optInt("gold");

            if (TextUtils.isEmpty(entity.nationFlag)) {
                return null;
            }

            return entity;
        }
    }
}
