/*
 * Parses a list of matches from the "matches" array with MatchCard.parseMatch, dropping entries
 * that are not objects or that fail its checks. The list counts as valid only when exactly two
 * matches survive.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 比赛列表
 *
 */
public class MatchListCard extends BaseCardList<MatchCard> implements Serializable {
	
	public String subtitle = "";
	 
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseMatchList(jsonObject);
    }
    
    public static MatchListCard parseMatchList(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        MatchListCard entity = new MatchListCard();
        BaseCardList.parseCardList(entity, cardData);
        entity.items = new ArrayList<MatchCard>();
        entity.itemArray = cardData.optJSONArray("matches");
        entity.parseItems();
        
        return entity;
    }
    
    /**
     * Overridden so that items come only from parseMatch; addItem below ignores its arguments.
     */
    @Override
    public void parseItems() {
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject item = itemArray.optJSONObject(i);
                if (item != null) {
                	MatchCard card = MatchCard.parseMatch(item);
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
        // Three valid matches make the list invalid, just as one does.
        return getItemCount() == 2;
    }
}
