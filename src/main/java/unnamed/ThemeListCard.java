/*
 * Builds a list card of themes from the themes array of an article JSON object, parsing each entry
 * with ThemeCard.parseTheme. Null results are left out. The card is kept only when at least four
 * themes remain.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeListCard extends ArticleItem implements Serializable {
    public ArrayList<NewsItem> themes;
    /** Changes when the server changes the list, so views redo their scroll set-up. */
    public int version;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseThemes(obj);
    }

    public static ThemeListCard parseThemes(JSONObject obj) {
        ThemeListCard card = null;
        if (obj != null) {
            card = new ThemeListCard();
            ArticleItem.parseArticle(card, obj);
            JSONArray sourcesObj = obj.optJSONArray("themes");
            card.cardSubType = obj.optString("cardSubType");
            // optInt gives 0 when version is absent.
            card.version = obj.optInt("version");
            card.themes = new ArrayList<NewsItem>();
            if (sourcesObj != null) {
                int length = sourcesObj.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject returns null for non-object entries, and parseTheme turns that
                    // into null, so such entries are skipped.
                    ThemeCard themeCard = ThemeCard.parseTheme(sourcesObj.optJSONObject(i));
                    if (themeCard != null) {
                        card.themes.add(themeCard);
                    }
                }
            }
            // Example: six entries with two non-objects leave four themes, which is enough; three
            // themes would return null.
            if (card.themes.size() < 4) {

                card = null;
                return card;
            }

        }
        return card;
    }
}
