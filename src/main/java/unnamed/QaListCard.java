package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A list of questions under one header; each entry of "documents" is a question card.
 */
public class QaListCard extends BaseCardList<NewsItem> {

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        QaListCard card = new QaListCard();
        BaseCardList.parseCardList(card, json);
        card.itemArray = json.optJSONArray("documents");
        card.parseItems();
        return card;
    }

    @Override
    public void parseItems() {
        if (itemArray == null) {
            return;
        }
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject object = itemArray.optJSONObject(i);
            if (object != null) {
                addItem(new QAListCard().parse(object), i);
            }
        }
    }
}
