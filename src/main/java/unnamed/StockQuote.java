/*
 * Parses a stock quote card from JSON on top of the shared ArticleItem fields. Price and volume
 * values are kept as the strings the JSON supplies, with the change and change ratio given an
 * explicit sign. The card action and the first listed channel are read from nested objects when
 * present.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockQuote extends ArticleItem {
    public String securityCode;
    public String updateTime;
    public String securityName;

    public String preClosePx;
    public String openPx;
    public String highPx;
    public String lowPx;
    public String lastPx;

    public String pxChg;
    public String pxChgRatio;
    public String tradeVolume;
    public String tradeValue;
    public boolean tradingHalt;

    public Channel channel;

    public String actionType;
    public String action;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static StockQuote fromJson(JSONObject stockJson) {
        if (stockJson == null) {
            return null;
        }

        StockQuote item = new StockQuote();
        ArticleItem.parseArticle(item, stockJson);

        item.securityCode = stockJson.optString("securityCode");
        item.updateTime   = stockJson.optString("updateTime");
        item.securityName = stockJson.optString("securityName");

        item.preClosePx   = stockJson.optString("preClosePx");
        item.openPx       = stockJson.optString("openPx");
        item.highPx       = stockJson.optString("highPx");
        item.lowPx        = stockJson.optString("lowPx");
        item.lastPx       = stockJson.optString("lastPx");

        item.pxChg        = stockJson.optString("pxChg");
        item.pxChgRatio   = stockJson.optString("pxChgRatio");
        item.tradeVolume  = stockJson.optString("tradeVolume");
        item.tradeValue   = stockJson.optString("tradeValue");
        // A missing key gives false.
        item.tradingHalt  = stockJson.optBoolean("trading_status_halt");

        // A non-negative change gets a leading plus: "1.25" becomes "+1.25", while "-0.30" is kept
        // as is.
        if (item.pxChg != null && !item.pxChg.startsWith("-")) {
            item.pxChg = "+" + item.pxChg;
        }

        if (item.pxChgRatio != null && !item.pxChgRatio.startsWith("-")) {
            item.pxChgRatio = "+" + item.pxChgRatio;
        }

        // actionType and action stay null when cardDisplayInfo is missing.
        JSONObject cardDisplayInfoJson = stockJson.optJSONObject("cardDisplayInfo");
        if (cardDisplayInfoJson != null) {
            item.actionType = cardDisplayInfoJson.optString("actionType");
            item.action = cardDisplayInfoJson.optString("action");
        }

        // Only the first channel is used. If that entry is not an object, getJSONObject throws,
        // the exception is printed and channel stays null. The parsed channel receives the
        // security code as its stockCode.
        JSONArray channels = stockJson.optJSONArray("channels");
        if (channels != null && channels.length() >= 1) {
            try {
                item.channel = Channel.parse(channels.getJSONObject(0));
                item.channel.stockCode = item.securityCode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return item;
    }
}
