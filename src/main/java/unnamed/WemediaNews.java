/*
 * Parses wemedia news through NewsInfo.fill; fromJson simply delegates to parseNews. The
 * wemedia_info object becomes a Channel whose categoryId comes from media_domain, and displayFlag
 * is true only when display_flag is 1. Without wemedia_info, the account is an empty Channel and
 * displayFlag is false.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaNews extends NewsInfo implements WemediaItem, Serializable {
    public Channel wemediaInfo;
    public boolean displayFlag;

    public static WemediaNews fromJson(JSONObject articleJson) {
        return parseNews(articleJson);
    }

    /**
     * 对json内容进行解析、数据转换
     */
    public static WemediaNews parseNews(JSONObject json) {
        WemediaNews news = null;
        if (json == null)
            return news;

        news = new WemediaNews();
        NewsInfo.fill(json, news);

        // 获取wemedia_info内容， 以数据的形式存储到news.wemediaInfo中
        JSONObject channelJson = json.optJSONObject("wemedia_info");
        if (channelJson != null) {
            news.wemediaInfo = Channel.parse(channelJson);
            // 媒体类别
            news.wemediaInfo.categoryId = channelJson.optString("media_domain");
            news.displayFlag = json.optInt("display_flag", 0) == 1;
        } else {
            // 若无内容，新创建一个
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
