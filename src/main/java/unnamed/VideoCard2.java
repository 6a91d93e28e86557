package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 视频卡片
 */
public class VideoCard2 extends ArticleCard2 implements Serializable {

    public int playTimes = 0;
    public int duration;
    /** A live video's cover and its author, as the profile feed hands them over (its state is ArticleCard2's). */
    public String coverImage;
    public UserInfo userInfo;
    /** The video's description, in HTML. */
    public String description;

    public boolean hasSourceName() {
        return !android.text.TextUtils.isEmpty(sourceName);
    }

    /**
     * Defaults used when no JSON overrides them.
     */
    public VideoCard2() {
        contentType = 2;
        dtype = 22;
    }

    /**
     * json must be non-null because it is not checked. onParsed is called only through parse, not
     * here.
     */
    public static VideoCard2 fromJson(@NonNull JSONObject json) {
        VideoCard2 item = new VideoCard2();
        parseFields(item, json);
        item.playTimes = json.optInt("playTimes", 0);
        item.duration = json.optInt("duration");
        item.description = json.optString("description");
        // layoutType is always 32. Any parsed dtype below 20 falls back to 22.
        item.layoutType = 32;
        if (item.dtype < 20) {
            item.dtype = 22;
        }
        return item;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        VideoCard2 card = fromJson(object);
        card.onParsed();
        return card;
    }
}
