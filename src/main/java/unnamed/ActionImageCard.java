/*
 * Builds an action-image card from a feed JSON object. The shared news fields are read first, then
 * the action and target image from the nested cardDisplayInfo object. A card without a target
 * image URL is discarded, so parseCard returns null rather than a partly filled card.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionImageCard extends NewsItem implements Serializable {

    public String actionType = null;
    public String action = null;
    public String targetImageUrl = null;
    public String cardSubType = "";

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseCard(obj);
    }

    public static ActionImageCard parseCard(JSONObject obj) {
        ActionImageCard card = null;
        if (obj != null) {
            card = new ActionImageCard();
            NewsItem.parseFields(card, obj);
            card.cardSubType = obj.optString("cardSubType");
            JSONObject cardDisplayInfo = obj.optJSONObject("cardDisplayInfo");
            if (cardDisplayInfo != null) {
                card.actionType = cardDisplayInfo.optString("actionType");
                card.action = cardDisplayInfo.optString("action");
                card.targetImageUrl = cardDisplayInfo.optString("targetImageUrl");
            }

            // This catches two cases. With no cardDisplayInfo, targetImageUrl keeps its null
            // default. With cardDisplayInfo present but no usable key, optString yields an empty
            // string.
            if (TextUtils.isEmpty(card.targetImageUrl)) {
                card = null;
            }

        }

        return card;
    }
}
