/*
 * Builds an action card from a card JSON object: common fields come from parseFields, header and
 * action settings from the nested cardDisplayInfo object, and the rest from the top level.
 * parseAction returns either a fully populated card or null, and the instance parse method
 * delegates to it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class ActionCard extends NewsItem {
    public String headerImage = null;
    public String headerName = null;
    public String text = null;
    public String date = null;
    public String location = null;
    public String fromId = null;
    
    /**channel 或 url*/
    public String actionType = null;
    
    public String action = null;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseAction(jsonObject);
    }

    public static ActionCard parseAction(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        ActionCard entity = new ActionCard();
        parseFields(entity, cardData);
        
        // When cardDisplayInfo is absent, actionType and the header fields stay null, so the
        // required-field check below rejects the card.
        JSONObject cardDisplayInfo = cardData.optJSONObject("cardDisplayInfo");
        if(cardDisplayInfo != null){
            entity.actionType = cardDisplayInfo.optString("actionType");
            entity.action = cardDisplayInfo.optString("action");
            entity.headerName = cardDisplayInfo.optString("headerName");
            entity.headerImage = cardDisplayInfo.optString("headerImage");
        }
        entity.date = cardData.optString("date");
        entity.location = cardData.optString("location");
        entity.text = cardData.optString("text");
        entity.fromId = cardData.optString("fromid");
        
        // Each action type has its own target: a "channel" card needs fromId (read from the
        // "fromid" key), and a "url" card needs action. Other types skip both checks.
        if(TextUtils.equals(entity.actionType, "channel") && TextUtils.isEmpty(entity.fromId)){
            return null;
        }else if(TextUtils.equals(entity.actionType, "url") && TextUtils.isEmpty(entity.action)){
            return null;
        }
        
        // These fields are needed by every card, whatever its type; any empty one makes
        // parseAction return null.
        if (TextUtils.isEmpty(entity.actionType) || TextUtils.isEmpty(entity.headerName)
                || TextUtils.isEmpty(entity.date) || TextUtils.isEmpty(entity.text) || TextUtils.isEmpty(entity.headerImage)) {
            return null;
        }

        return entity;
    }
}
