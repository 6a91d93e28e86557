/*
 * Parses search results as a list of album cards from "documents". The list's page and impression
 * ids are passed down as fallbacks for each album. Only the common fields are read, with
 * NewsItem.parseFields, before the items.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class SearchResultListCard extends BaseCardList<AlbumCard2> implements
		Serializable {
	
	@Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseSearchResults(jsonObject);
    }
    
	public static SearchResultListCard parseSearchResults(JSONObject cardData) {
		if (cardData == null) {
			return null;
		}
		
		SearchResultListCard entity = new SearchResultListCard();
		NewsItem.parseFields(entity, cardData);
		entity.items = new ArrayList<AlbumCard2>();
		entity.itemArray = cardData.optJSONArray("documents");
		entity.parseItems();

		return entity;
	}

	@Override
	public void parseItems() {
		if (itemArray != null) {
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject item = itemArray.optJSONObject(i);
				if (item != null) {
					// Albums missing any required field come back null and are left out.
					AlbumCard2 card = AlbumCard2.parseAlbum(pageId, impId,
							item);
					if (card != null) {
						items.add(card);
					}
				}
			}
		}
	}

	@Override
	public void addItem(NewsItem newsItem, int priority) {
	}

	@Override
	public boolean isValid() {
		// Needs a non-empty title in displayInfo and at least two albums; a single result makes
		// the list invalid.
		return !TextUtils.isEmpty(displayInfo.title) && getItemCount() > 1;
	}
}
