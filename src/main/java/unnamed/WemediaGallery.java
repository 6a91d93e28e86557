/*
 * Parses a gallery, then its wemedia_info object into a Channel whose categoryId comes from
 * media_domain. An empty media_domain falls back to a fixed default category string. displayFlag
 * is true only when display_flag is 1. Without wemedia_info, the account is an empty Channel and
 * displayFlag is false.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaGallery extends NewsArticle implements WemediaItem, Serializable{
    public Channel wemediaInfo;
    public boolean displayFlag;

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return parseWemediaGallery(articleJson);
    }

    public static WemediaGallery parseWemediaGallery(JSONObject json) {
        WemediaGallery news = null;
        if (json == null)
            return news;

        news = new WemediaGallery();
        NewsArticle.fill(news, json);
        JSONObject channelJson = json.optJSONObject("wemedia_info");
        if(channelJson != null){
            news.wemediaInfo = Channel.parse(channelJson);
            //设置频道的分类
            news.wemediaInfo.categoryId = channelJson.optString("media_domain");
            if(TextUtils.isEmpty(news.wemediaInfo.categoryId)){
                //如果媒体为空,则设置  默认类别
                news.wemediaInfo.categoryId = "段子";
            }
            news.displayFlag = json.optInt("display_flag", 0) == 1;
        } else {
            news.wemediaInfo = new Channel();
        }

        return news;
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
