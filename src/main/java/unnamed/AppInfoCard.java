/*
 * Parses an article card that also carries app details from an optional "app_info" object, and
 * reports that it should not be cached. ArticleItem.parseArticle fills the article fields before
 * the app fields are read.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfoCard extends ArticleItem {
    public AppInfo appInfo = new AppInfo();

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject){
    	return parseAppInfo(jsonObject);
    }
    
    public static AppInfoCard parseAppInfo(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }
    
        AppInfoCard entity = new AppInfoCard();
        ArticleItem.parseArticle(entity, cardData);
        
        JSONObject app_info = cardData.optJSONObject("app_info");
        // Without app_info the AppInfo defaults remain. With it, each optString replaces its
        // default, so a missing key gives "" even for clickCount, whose default is "0".
        if (app_info != null) {
            entity.appInfo.fromId = app_info.optString("from_id");
            entity.appInfo.authorName = app_info.optString("authorname");
            entity.appInfo.bookName = app_info.optString("bookname");
            entity.appInfo.cover = app_info.optString("cover");
            entity.appInfo.clickCount = app_info.optString("clickcount");
            entity.appInfo.uuid = app_info.optString("uuid");
        }
        return entity;
    }
    
    @Override
    public boolean shouldCache() {
        return false;
    }
    
    public static class AppInfo implements Serializable {
        public String fromId = "";
        public String authorName = "";
        public String bookName = "";
        public String cover = "";
        public String clickCount = "0";
        public String uuid = "";
    }

}
