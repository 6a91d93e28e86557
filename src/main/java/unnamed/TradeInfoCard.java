/*
 * Parses a market quote card: common fields first, then each object in "tradeInfos" becomes a
 * TradeInfo holding area, price, change, change type, name, type and url. The card is null when
 * the array is missing or empty. Non-object elements are skipped, so the list may still end up
 * empty.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情卡片
 */

public class TradeInfoCard extends NewsItem implements Serializable {
    /**
     * Set only by parseTradeInfos, and non-null on every card it returns.
     */
    private List<TradeInfo> tradeInfos;

    public List<TradeInfo> getTradeInfos() {
        return tradeInfos;
    }

    public static TradeInfoCard parseTradeInfos(JSONObject json) {
        TradeInfoCard card = null;
        if (json != null) {
            card = new TradeInfoCard();
            parseFields(card, json);

            JSONArray jsonArray = json.optJSONArray("tradeInfos");

            if (jsonArray != null) {
                int length = jsonArray.length();

                if (length == 0) {
                    card = null;
                } else {
                    // The capacity equals the array length, but skipped elements leave fewer
                    // entries.
                    card.tradeInfos = new ArrayList<>(length);

                    for (int i = 0; i < length; ++i) {
                        JSONObject obj = jsonArray.optJSONObject(i);

                        if (obj != null) {
                            card.tradeInfos.add(TradeInfo.parseTradeInfo(obj));
                        }
                    }
                }
            } else {
                card = null;
            }
        }
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseTradeInfos(json);
    }

    public static class TradeInfo implements Serializable {
        public String area;
        /**
         * 涨幅
         */
        public String change;
        public int changeType;
        /**
         * 名称
         */
        public String name;
        /**
         * 当前价格
         */
        public String price;
        public String type;
        /**
         * url
         */
        public String url;

        /**
         * Every string field falls back to "" and changeType falls back to 0 when missing, so no
         * string field is left null.
         */
        public static TradeInfo parseTradeInfo(JSONObject json) {
            TradeInfo trade = new TradeInfo();
            trade.area = json.optString("area", "");
            trade.price = json.optString("price", "");
            // 0 is used when "changeType" is missing or not numeric.
            trade.changeType = json.optInt("changeType", 0);
            trade.change = json.optString("change", "");
            trade.name = json.optString("name", "");
            trade.type = json.optString("type", "");
            trade.url = json.optString("url", "");
            return trade;
        }
    }
}
