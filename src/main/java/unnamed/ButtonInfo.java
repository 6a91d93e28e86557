package unnamed;

import org.json.JSONObject;

/**
 * The button or footer link of a card: its text and what a tap does, from the card's
 * "display_info".
 */
public class ButtonInfo implements java.io.Serializable {
    public String actionType;
    public String action;
    public int targetDisplayFlag;
    public String targetName;
    public String label;
    public String text;

    /**
     * Reads the card's common fields (NewsItem.parseFields) and sets card.buttonInfo from its
     * display_info; the button is left unset without one.
     */
    public static void parseFields(NewsItem card, JSONObject json) {
        // The fields every card shares first (callers read docId and the like right after), then
        // the button.
        NewsItem.parseFields(card, json);
        JSONObject info = json == null ? null : json.optJSONObject("display_info");
        if (card == null || info == null) {
            return;
        }
        ButtonInfo button = new ButtonInfo();
        button.actionType = info.optString("actionType");
        button.action = info.optString("action");
        button.targetDisplayFlag = info.optInt("targetDisplayFlag");
        button.targetName = info.optString("targetName");
        button.label = info.optString("label");
        card.buttonInfo = button;
    }

    public static void parseInto(NewsItem card, JSONObject json) {
        parseFields(card, json);
    }
}
