/*
 * Builds a theme card whose meta serves as both theme info and share info. The raw documents array
 * is kept for parseDocuments, and the button comes from display_info. Items added later through
 * addItem are non-null news items, tagged with the card's stock code when one is set.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ThemeCard extends BaseCardList<NewsItem> implements ItemSource, Serializable {
    public PageMeta meta = new PageMeta();

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseTheme(obj);
    }

    public static ThemeCard parseTheme(JSONObject obj) {
        ThemeCard card;
        if (obj == null) {
            card = null;
        } else {
            card = new ThemeCard();

            // PageMeta.parse reads the whole object, not a nested part of it.
            card.meta = PageMeta.parse(obj);
            // The theme's meta is its theme info, which a tap on its tile reads.
            card.themeInfo = card.meta;

            card.documents = obj.optJSONArray("documents");
            // A fresh list here means isValid then depends only on documents being present.
            card.items = new ArrayList<NewsItem>();

            JSONObject display_info = obj.optJSONObject("display_info");

            // The button is attached only when display_info exists; otherwise buttonInfo keeps its
            // inherited value.
            ButtonInfo input = new ButtonInfo();
            if (display_info != null) {
                input.actionType = display_info.optString("actionType");
                input.action = display_info.optString("action");
                input.targetDisplayFlag = display_info.optInt("targetDisplayFlag");
                input.targetName = display_info.optString("targetName");
                card.buttonInfo = input;
            }
            // Runs after documents and items are set, both of which isValid requires.
            card.parseDocuments();
        }
        return card;
    }

    @Override
    public boolean isValid() {
        return documents != null && items != null;
    }

    @Override
    public void addItem(NewsItem newsItem, int type) {
        if (newsItem != null) {
            // When stockCode is set, it overwrites each added item's sourceName. Null items are
            // dropped.
            if (!TextUtils.isEmpty(stockCode)) {
                newsItem.sourceName = stockCode;
            }
            items.add(newsItem);
        }
    }

    @Override
    public PageMeta getShareInfo() {
        return meta;
    }
}
