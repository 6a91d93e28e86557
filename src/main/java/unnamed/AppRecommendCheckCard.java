package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An app recommendation that asks the user to check its new content (dtype 59 plain, 60 with a red
 * count icon). clicked is set once the user has opened it, which hides the count.
 */
public class AppRecommendCheckCard extends NewsItem implements Serializable {
    public String name;
    public String docTitle;
    /** How much is new, shown as text on the plain card. */
    public String updateCount;
    /** The same amount, shown in the red icon. */
    public String updateNumber;
    public boolean clicked;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static AppRecommendCheckCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppRecommendCheckCard card = new AppRecommendCheckCard();
        NewsItem.parseFields(card, json);
        card.name = json.optString("name");
        card.docTitle = json.optString("doc_title");
        card.updateCount = json.optString("update_quantity");
        card.updateNumber = card.updateCount;
        return card;
    }
}
