/*
 * Builds a media card from the wemedia_info object inside an article JSON object. It keeps the
 * image, name and media domain, plus a Channel parsed from the same object. Without wemedia_info
 * the result is null.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WeMediaCard extends ArticleItem {
    public String image;
    public String name;
    public Channel channel;
    public String mediaDomain;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseWeMedia(obj);
    }

    public static WeMediaCard parseWeMedia(JSONObject obj) {
        WeMediaCard card = null;
        if (obj != null) {
            card = new WeMediaCard();
            ArticleItem.parseArticle(card, obj);
            JSONObject weMediaInfo = obj.optJSONObject("wemedia_info");
            if (weMediaInfo != null) {
                card.image = weMediaInfo.optString("image");
                card.name = weMediaInfo.optString("name");
                card.mediaDomain = weMediaInfo.optString("media_domain");
                card.channel = Channel.parse(weMediaInfo);
                // The channel's category id is set to the media domain, replacing whatever
                // Channel.parse stored there.
                card.channel.categoryId = weMediaInfo.optString("media_domain");
            } else {
                card = null;
            }
        }
        return card;
    }
}
