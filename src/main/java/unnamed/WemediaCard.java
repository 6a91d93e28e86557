/*
 * Parses an article card tied to a media account and exposes that account through getMediaAccount
 * and getInfo. fromJson reads the article fields and the first tag. It takes the account data from
 * wemedia_info or, when that is absent, from related_wemedia. It then rejects any card that lacks
 * a media name, an icon or a title.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WemediaCard extends ArticleCard implements WemediaItem, ArticleHolder {
    public String mediaName = null;
    public String mediaDomain = null;
    public String mediaIcon = null;
    public Channel mediaInfo = null;
    public boolean displayed;
    public String tag = "empty";
    public boolean isWeMedia = false;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return WemediaCard.fromJson(json);
    }

    public static WemediaCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        WemediaCard item = new WemediaCard();
        parseArticle(item, json);

        JSONArray tags = json.optJSONArray("tags");
        if (null != tags){
            // Only the first tag is kept; an empty array gives an empty string rather than the
            // "empty" default.
            item.tag = tags.optString(0);
        }

        JSONObject wm = json.optJSONObject("wemedia_info");
        if(wm ==null){
            wm=json.optJSONObject("related_wemedia");
        }
        if(wm !=null){
            item.mediaIcon = wm.optString("image");
            // Each account field has a fallback key: image then media_pic, and name then
            // media_name.
            if(TextUtils.isEmpty(item.mediaIcon)){
                item.mediaIcon = wm.optString("media_pic");
            }
            item.mediaName = wm.optString("name");
            if (TextUtils.isEmpty(item.mediaName)) {
                item.mediaName = wm.optString("media_name");
            }
            item.mediaDomain = wm.optString("media_domain");
            item.mediaInfo = Channel.parse(wm);
            item.mediaInfo.categoryId = wm.optString("media_domain");
            // An empty media_domain is replaced by a fixed category label on the account, while
            // mediaDomain itself stays empty.
            if (TextUtils.isEmpty(item.mediaInfo.categoryId)) {
                item.mediaInfo.categoryId = "微博名人";
            }
        }else {
            // With no account object, mediaInfo is a bare Channel, and the card is then rejected
            // below because mediaName stays null.
            item.mediaInfo = new Channel();
        }

        item.displayed = json.optInt("display_flag", 0) == 1;

        if (TextUtils.isEmpty(item.mediaName)
                || TextUtils.isEmpty(item.mediaIcon)
                || item.title == null
                || item.title.isEmpty()) {
            return null;
        }

        // isWeMedia is set only for the card type wemedia, compared case-insensitively.
        if ("wemedia".equalsIgnoreCase(item.cardType)){
            item.isWeMedia = true;
        }

        return item;
    }

    @Override
    public Channel getMediaAccount() {
        return mediaInfo;
    }

    @Override
    public boolean isDisplayed() {
        return displayed;
    }

    /** The media account with the name and icon read for this card (after their fallbacks). */
    @Override
    public WeMediaAuthor getInfo() {
        WeMediaAuthor author = WeMediaAuthor.fromChannel(mediaInfo, null);
        // A null from fromChannel falls back to an empty author, so getInfo never returns null.
        // The name and icon always come from this card's fields.
        if (author == null) {
            author = new WeMediaAuthor();
        }
        author.name = mediaName;
        author.avatarUrl = mediaIcon;
        return author;
    }
}
