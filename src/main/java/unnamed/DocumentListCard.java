/*
 * Parses a list of gallery documents from "documents", keeping only entries whose card type is
 * "picture_gallery". parseItems is overridden to build each entry with DocumentCard.fromJson and
 * filter it. addItem does nothing, so parseItems is where items get filled.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 图集新闻列表
 *
 */
public class DocumentListCard extends BaseCardList<DocumentCard> implements Serializable {

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseDocumentList(jsonObject);
    }
    
    public static DocumentListCard parseDocumentList(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }
        
        DocumentListCard entity = new DocumentListCard();
        BaseCardList.parseCardList(entity, cardData);
        entity.items = new ArrayList<DocumentCard>();
        entity.itemArray = cardData.optJSONArray("documents");
        entity.parseItems();
        
        return entity;
    }
    
    @Override
    public void parseItems() {
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject item = itemArray.optJSONObject(i);
                // Skips non-object entries, null results and every other card type. Kept cards are
                // marked as sub-cards.
                if (item != null){
                    DocumentCard card = DocumentCard.fromJson(item);
                    if (card != null) {
                        if("picture_gallery".equals(card.cardType)){
                            card.isSubCard = true;
                            items.add(card);
                        }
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
    	return getItemCount() > 0;
    }
}
