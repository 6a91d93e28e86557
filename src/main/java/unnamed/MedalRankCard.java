/*
 * Parses a medal ranking card with header, background and ad images, a landing link, and three
 * country rows of rank, name, flag and medal counts. Validation is all-or-nothing: a missing field
 * or a bad row makes parseMedalRank return null. A returned card therefore always has all three
 * rows filled.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedalRankCard extends NewsItem implements Serializable {
    public String adImage = null;
    public String headerImage = null;
    public String headerBgImage = null;
    public String landingUrl = null;
    public CountryRank[] countries = null;

    public MedalRankCard() {
        countries = new CountryRank[3];
    }

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
        return parseMedalRank(jsonObject);
    }

    public static MedalRankCard parseMedalRank(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        // Fewer than three countries rejects the card before any other field is read.
        JSONArray countries = cardData.optJSONArray("countries");
        if (countries == null || countries.length() < 3) {
            return null;
        }

        MedalRankCard entity = new MedalRankCard();
        parseFields(entity, cardData);

        entity.adImage = cardData.optString("adImage").trim();
        entity.headerImage = cardData.optString("headerImage").trim();
        entity.headerBgImage = cardData.optString("headerBgImage").trim();
        entity.landingUrl = cardData.optString("landingUrl").trim();

        // adImage is read but not required. The header image, background image and landing link
        // must be non-empty after trimming, so a value of only spaces counts as missing.
        if (TextUtils.isEmpty(entity.headerImage) || TextUtils.isEmpty(entity.headerBgImage)
                || TextUtils.isEmpty(entity.landingUrl)) {
            return null;
        }

        // Rows beyond the third are ignored. The first row that fails parsing stops the loop and
        // rejects the card.
        for (int i = 0; i < countries.length() && i < entity.countries.length; ++i) {
            entity.countries[i] = CountryRank.parseCountryRank(countries.optJSONObject(i));
            if (entity.countries[i] == null) {
                return null;
            }
        }

        return entity;
    }

    public static class CountryRank implements Serializable {
        public int rank;
        public String countryName = null;
        public String nationFlag = null;
        public int gold;
        public int silver;
        public int bronze;

        private static CountryRank parseCountryRank(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            CountryRank entity = new CountryRank();

            // Rank and the three medal counts default to 0 when missing or not numbers; only the
            // name and flag are checked.
            entity.rank = jsonObject.optInt("rank");
            entity.countryName = jsonObject.optString("countryName").trim();
            entity.nationFlag = jsonObject.optString("nationFlag").trim();
            entity.gold = jsonObject.optInt("gold");
            entity.silver = jsonObject.optInt("silver");
            entity.bronze = jsonObject.optInt("bronze");

            if (TextUtils.isEmpty(entity.countryName) || TextUtils.isEmpty(entity.nationFlag)) {
                return null;
            }

            return entity;
        }
    }
}
