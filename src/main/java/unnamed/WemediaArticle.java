/*
 * Parses an article, then its wemedia_info object into a Channel whose categoryId comes from
 * media_domain. displayFlag is true only when display_flag is 1. Without wemedia_info, the account
 * is an empty Channel and displayFlag stays false, so parsed articles have a non-null account.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaArticle extends ArticleDetail implements WemediaItem, Serializable {
    public Channel wemediaInfo;
    public boolean displayFlag;

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return parseWemediaArticle(articleJson);
    }

    /**
     * 在parse的json解析中，为wemediaInfo、displayFlag两个字段赋值
     */
    public static WemediaArticle parseWemediaArticle(JSONObject json) {
        WemediaArticle article = null;
        if (json == null) {
            return null;
        }
        article = new WemediaArticle();
        ArticleDetail.populate(json, article);
        JSONObject channelJson = json.optJSONObject("wemedia_info");
        if (channelJson != null) {
            article.wemediaInfo = Channel.parse(channelJson);
            article.wemediaInfo.categoryId = channelJson.optString("media_domain");
            // display_flag is read only when wemedia_info is present.
            article.displayFlag = json.optInt("display_flag", 0) == 1;
        } else {
            article.wemediaInfo = new Channel();
        }

        return article;
    }

    @Override
    public Channel getMediaAccount() {
        return wemediaInfo;
    }

    @Override
    public boolean isDisplayed() {
        return displayFlag;
    }
}
