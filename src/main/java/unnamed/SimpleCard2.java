/*
 * Parses a plain article card through ArticleItem.parseArticle and adds nothing beyond it.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class SimpleCard2 extends ArticleItem {

    public String extraText = null;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseSimple(jsonObject);
    }
        
    public static SimpleCard2 parseSimple(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }
        
        SimpleCard2 entity = new SimpleCard2();
        ArticleItem.parseArticle(entity, cardData);
        
        // extraText is set to null explicitly, so it never carries text from the JSON.
        entity.extraText = null;
        
        return entity;
    }
}
