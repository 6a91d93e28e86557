/*
 * Parses a gallery group from its "documents" array and keeps only ArticleCard2 items. Shared list
 * fields are read first; items and itemArray are then set before parseItems runs.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 图集信息
 */
public class DocumentGroupCard extends BaseCardList<ArticleCard2> implements Serializable {

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseDocumentGroup(jsonObject);
    }
    
    public static DocumentGroupCard parseDocumentGroup(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }
        
        DocumentGroupCard entity = new DocumentGroupCard();
        BaseCardList.parseCardList(entity, cardData);
        entity.items = new ArrayList<ArticleCard2>();
        entity.itemArray = cardData.optJSONArray("documents");
        entity.parseItems();
        
        return entity;
    }
    
    @Override
    public void addItem(NewsItem newsItem, int priority) {
        // Anything other than an ArticleCard2, including null, fails the instanceof test and is
        // dropped, and priority is not used. Kept items are flagged both as sub-cards and as
        // gallery items.
        if (newsItem instanceof ArticleCard2) {
            ArticleCard2 planedAd = (ArticleCard2) newsItem;

            planedAd.isSubCard = true;
            planedAd.isGalleryItem = true;
            items.add(planedAd);
        }
    }

    @Override
    public boolean isValid() {
    	// A group with no accepted items is invalid.
    	return getItemCount() > 0;
    }
}
