/*
 * Parses a group of news cards from the "documents" array, keeping the group's subtype and the
 * description from cardDisplayInfo. itemArray and items are set before the shared list parsing and
 * parseItems run. addItem links each accepted item back to the group.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 卡片组
 *
 */
public class CardGroup extends BaseCardList<NewsItem> implements Serializable {

	public String description = null;

	public CardGroup(){
	}

	@Override
	public NewsItem parse(@NonNull JSONObject jsonObject){
		return parseCardGroup(jsonObject);
	}

	public static CardGroup parseCardGroup(JSONObject cardData) {
		if (cardData == null) {
			return null;
		}

		CardGroup entity = new CardGroup();
		entity.itemArray = cardData.optJSONArray("documents");
		entity.cardSubType = cardData.optString("cardSubType");
			
		entity.items = new ArrayList<NewsItem>();
		BaseCardList.parseCardList(entity, cardData);
		JSONObject cardDisplayInfo = cardData.optJSONObject("cardDisplayInfo");
		if(cardDisplayInfo != null){
			entity.description = cardDisplayInfo.optString("description");
		}
		entity.parseItems();

		return entity;
	}

	@Override
	public boolean isValid() {
		// A missing "documents" array makes the group invalid. With displayType 3, at least two
		// items are needed.
		return itemArray != null && getItemCount() > 0 && !(displayType == 3 && getItemCount() < 2);
	}

	@Override
	public void addItem(NewsItem newsItem, int priority) {
		// Null items are dropped and priority is not used. Each kept item gets the group's
		// documentId when that id is non-empty.
		if (newsItem != null) {
			if(!TextUtils.isEmpty(documentId)){
				newsItem.groupDocId = documentId;
			}
			items.add(newsItem);
		}
	}
}
