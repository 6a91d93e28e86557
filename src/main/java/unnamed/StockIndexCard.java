/*
 * Builds a stock-index card from an article JSON object: link fields, three index entries turned
 * into StockIndex objects, and an optional rank list from extra. Inputs with fewer than three
 * indexes are rejected with null. equals compares the parent fields, status, stock codes and the
 * indexes slot by slot.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockIndexCard extends ArticleItem implements Serializable {
    public String fromId;
    public String newsletterLandingPage;
    public String newsletterUrl;
    public String status = null;
    /**
     * Starts empty and is not filled by parseStocks, so it holds only what other code adds.
     */
    public List<String> stockCodes = new ArrayList<String>();

    public String[] stocksRank;
    /**
     * Fixed at three slots, matching the three entries parseStocks reads.
     */
    public StockIndex[] indexes = new StockIndex[3];

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseStocks(obj);
    }


    public static StockIndexCard parseStocks(JSONObject obj) {
        StockIndexCard card;
        if (obj == null) {
            card = null;
        } else {
            card = new StockIndexCard();
            ArticleItem.parseArticle(card, obj);
            card.status = obj.optString("status");
            card.url = obj.optString("url");
            card.fromId = obj.optString("fromId");
            card.newsletterUrl = obj.optString("newsletterUrl");
            card.newsletterLandingPage = obj.optString("newsletterLandingPage");

            JSONArray indexes = obj.optJSONArray("indexes");
            // Example: an array of 2 returns null, while an array of 5 passes and only entries 0
            // to 2 are read.
            if (indexes == null || indexes.length() < 3) {
                card = null;
                return card;
            }
            if (indexes != null) {
                for (int i = 0; i < 3 && i < indexes.length(); i++) {
                    JSONObject index = indexes.optJSONObject(i);
                    StockIndex idx = new StockIndex();
                    idx.currentPrice = index.optString("currentPrice");
                    idx.priceChangeRatio = index.optString("priceChangeRatio");
                    idx.changeAmount = index.optString("changeAmount");
                    idx.name = index.optString("name");
                    idx.fromId = index.optString("from_id");
                    idx.type = index.optString("type");
                    idx.code = index.optString("code");

                    // The market code comes from the index name, compared ignoring case. The first
                    // listed name maps to sh and the other two to sz; any other name leaves market
                    // null.
                    String name = index.optString("name");
                    if ("上证指数".equalsIgnoreCase(name)) {
                        idx.market = "sh";
                    } else if ("深证成指".equalsIgnoreCase(name)) {
                        idx.market = "sz";
                    } else if ("创业板指".equalsIgnoreCase(name)) {
                        idx.market = "sz";
                    }

                    card.indexes[i] = idx;
                }
            }
            JSONObject extra = obj.optJSONObject("extra");
            if (extra != null) {
                // Each rank entry is kept in its string form. Without extra or stocksRank, the
                // array stays null.
                JSONArray stocksRank = extra.optJSONArray("stocksRank");
                if (stocksRank != null) {
                    card.stocksRank = new String[stocksRank.length()];
                    for (int i = 0; i < stocksRank.length(); i++) {
                        card.stocksRank[i] = stocksRank.optString(i);
                    }
                }
            }
        }

        return card;

    }

    @Override
    public boolean equals(Object obj) {
        // Parent equality is checked first, then status, which must be non-null on both sides.
        if (!(obj instanceof StockIndexCard) || !super.equals(obj)) {
            return false;
        }

        StockIndexCard test = (StockIndexCard) obj;
        if (!(this.status != null && test.status != null &&
                this.status.equals(test.status) &&
                this.stockCodes.equals(test.stockCodes) &&
                this.indexes.length == test.indexes.length)) {
            return false;
        }
        // Each pair of slots is compared with StockIndex.equals, so a slot with a null among its
        // six compared fields makes the cards unequal.
        for (int i = 0; i < this.indexes.length; i++) {
            if (!this.indexes[i].equals(test.indexes[i])) {
                return false;
            }
        }
        return true;
    }


}
