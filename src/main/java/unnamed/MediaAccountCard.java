/*
 * Builds a media-account card from the wemedia_info object inside a news JSON object. It derives a
 * Channel from those same values rather than parsing one. The channel id is the one required
 * value, and getMediaAccount exposes the derived channel through the WemediaItem interface.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class MediaAccountCard extends ArticleItem implements WemediaItem {

    public String image = null;
    public String channelId = null;
    public String name = null;
    public String authentication = null;
    public String bookCount = null;
    public String summary = null;
    public int sourceType;
    public int plusV;
    public Channel channel;
    public String mediaType = null;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseWeMedia(obj);
    }

    public static MediaAccountCard parseWeMedia(JSONObject obj) {
        MediaAccountCard card = null;
        if (obj != null) {
            card = new MediaAccountCard();
            NewsItem.parseFields(card, obj);
            JSONObject weMediaInfo = obj.optJSONObject("wemedia_info");
            if (weMediaInfo != null) {
                card.image = weMediaInfo.optString("image", "");
                card.name = weMediaInfo.optString("name", "");
                card.channelId = weMediaInfo.optString("channel_id", "");
                card.summary = weMediaInfo.optString("summary", "");
                card.authentication = weMediaInfo.optString("authentication", "");
                card.bookCount = weMediaInfo.optString("bookcount", "");
                // Each value has an explicit default, so a present wemedia_info never leaves these
                // fields null; type falls back to "category".
                card.sourceType = weMediaInfo.optInt("source_type", 0);
                card.plusV = weMediaInfo.optInt("plus_v", 0);

                card.mediaType = weMediaInfo.optString("type", "category");
            }

            // Without wemedia_info, channelId stays null, so this check rejects that case as well.
            if (TextUtils.isEmpty(card.channelId)) {
                card = null;
            } else {
                // The channel reuses the account's id, name, type and image, so its fromId equals
                // channelId.
                card.channel = new Channel();
                card.channel.fromId = card.channelId;
                card.channel.name = card.name;
                card.channel.type = card.mediaType;
                card.channel.image = card.image;
            }
        }
        return card;
    }

    /**
     * Every card returned by parseWeMedia has a channel; the empty Channel covers cards made any
     * other way.
     */
    @Override
    public Channel getMediaAccount() {
        return channel == null ? new Channel() : channel;
    }

    @Override
    public boolean isDisplayed() {
        return true;
    }
}
