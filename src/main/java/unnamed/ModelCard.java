/*
 * Parses models into five parallel lists (names, urls, trans infos, guide prices and prices) that
 * share one index per model. A model is added only when its name and url are both non-empty. The
 * card is null when no model is added.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelCard extends NewsItem implements Serializable {
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<String> transInfos = new ArrayList<>();
    public ArrayList<String> guidePrices = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();


    public static ModelCard fromJson(JSONObject jsonObject) {
        ModelCard card = new ModelCard();
        parseFields((NewsItem)card, jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("models");

        if (jsonArray != null) {
            // only the first three models are used
            int len = Math.min(jsonArray.length(), 3);

            for(int i = 0; i < len; ++i) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    addModel(card, item);
                }
            }
        }

        return card.names.size() < 1 ? null : card;
    }

    private static void addModel(ModelCard card, JSONObject jsonObject) {
        String name = jsonObject.optString("name");
        String url = jsonObject.optString("url");
        String transInfo = jsonObject.optString("trans");
        String guidePrice = jsonObject.optString("guide_price");
        String price = jsonObject.optString("price");
        // All five lists grow together, so index i refers to the same model in each. The last
        // three values may be empty.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(url)) {
            card.names.add(name);
            card.urls.add(url);
            card.transInfos.add(transInfo);
            card.guidePrices.add(guidePrice);
            card.prices.add(price);
        }
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
