/*
 * Parses a card holding a single description text prepared for HTML display. A missing description
 * gives "", and the card is still returned.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class DescriptionCard3 extends NewsItem {
    public String description = null;
    
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseDescription(jsonObject);
    }
    
    public static DescriptionCard3 parseDescription(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }
    
        DescriptionCard3 entity = new DescriptionCard3();
        parseFields(entity,cardData);
        
        entity.description = cardData.optString("description");
        
        // Newlines become HTML line breaks, so "a\nb" becomes "a<br/>b". Carriage returns are left
        // unchanged.
        if(!TextUtils.isEmpty(entity.description)){
           entity.description = entity.description.replace("\n", "<br/>"); 
        }
        
        return entity;
    }
}
