/*
 * Parses a live item through ArticleCard2.parseArticle, then its wemedia_info object into a
 * Channel whose categoryId comes from media_domain. displayFlag is true only when display_flag is
 * 1. Without wemedia_info, the account is an empty Channel and displayFlag is false.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class WemediaLiveItem extends ArticleCard2 implements WemediaItem, Serializable {
    public Channel wemediaInfo;
    public boolean displayFlag;

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return parseWemediaLiveItem(articleJson);
    }

    /**
     * 从json中生成WemediaLiveItem
     */
    public static WemediaLiveItem parseWemediaLiveItem(JSONObject json) {
        WemediaLiveItem item = null;
        if (json == null) {
            return null;
        }
        item = new WemediaLiveItem();
        ArticleCard2.parseArticle(item, json);

        JSONObject channelJson = json.optJSONObject("wemedia_info");
        if (channelJson != null) {
            item.wemediaInfo = Channel.parse(channelJson);
            item.wemediaInfo.categoryId = channelJson.optString("media_domain");
            item.displayFlag = json.optInt("display_flag", 0) == 1;
        } else {
            item.wemediaInfo = new Channel();
        }
        return item;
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
