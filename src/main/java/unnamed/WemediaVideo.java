/*
 * Parses a video card through DocumentCard.fill, then its wemedia_info object into a Channel whose
 * categoryId comes from media_domain. displayFlag is true only when display_flag is 1. Without
 * wemedia_info, the account is an empty Channel. fromJson is declared to return DocumentCard but
 * returns a WemediaVideo or null.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaVideo extends DocumentCard implements WemediaItem, Serializable {
    public Channel wemediaInfo;
    public boolean displayFlag;

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return fromJson(articleJson);
    }

    /**
     * 在parse的json解析中，为wemediaInfo、displayFlag两个字段赋值
     */
    public static DocumentCard fromJson(JSONObject json) {
        WemediaVideo news = null;
        if (json == null) {
            return news;
        }
        news = new WemediaVideo();
        DocumentCard.fill(json, news);
        // 获取json字段中的wemedia_info，解析存储到news.wemediaInfo中
        JSONObject channelJson = json.optJSONObject("wemedia_info");
        if (channelJson != null) {
            news.wemediaInfo = Channel.parse(channelJson);
            // media domain
            news.wemediaInfo.categoryId = channelJson.optString("media_domain");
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
