/*
 * Builds a stock-info card from a JSON object. It reads the shared news fields, then name, code,
 * market, url and a display height. Any non-null object yields a card.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class StockInfoCard extends NewsItem implements Serializable {
    public String name = null;
    public String market = null;
    public String code = null;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseStock(obj);
    }

    public static StockInfoCard parseStock(JSONObject obj) {
        StockInfoCard card;
        if (obj == null) {
            card = null;
        } else {
            card = new StockInfoCard();
            NewsItem.parseFields(card, obj);
            card.name = obj.optString("name");
            // The code is stored both here and in the inherited stockCode.
            card.code = card.stockCode = obj.optString("code");
            card.market = obj.optString("market");
            card.url = obj.optString("url");
            // optDouble returns 0 when height is absent or not a number.
            card.height = (float) obj.optDouble("height", 0);
        }
        return card;
    }

    public float height = 0;

}
