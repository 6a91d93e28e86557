package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A phone offer: the product image, its price, a few parameter lines and the pages for the
 * summary, the product and all its parameters.
 */
public class PhoneOfferCard extends NewsItem {
    public String productImageUrl;
    public int imageCount;
    public String price;
    public List<String> parameters = new ArrayList<>();
    public String summaryUrl;
    public String productUrl;
    public String paramsUrl;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        PhoneOfferCard card = new PhoneOfferCard();
        parseFields(card, json);
        card.productImageUrl = json.optString("product_image");
        card.imageCount = json.optInt("image_count");
        card.price = json.optString("price");
        card.summaryUrl = json.optString("summary_url");
        card.productUrl = json.optString("product_url");
        card.paramsUrl = json.optString("params_url");
        JSONArray parameters = json.optJSONArray("parameters");
        if (parameters != null) {
            for (int i = 0; i < parameters.length(); i++) {
                card.parameters.add(parameters.optString(i));
            }
        }
        return card;
    }
}
