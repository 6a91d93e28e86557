package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ArticleCard2 extends CommentCard {
    /** Set when the card is shown inside a group card; a gallery group also sets isGalleryItem. */
    public boolean isSubCard;
    public boolean isGalleryItem;
    /** How often the card's video was played. */
    public int playCount;
    /** The document this card was recommended from, and where a click on it is logged as coming from. */
    public String sourceDocId;
    public String actionSource;
    /** Length of the card's video in seconds. */
    public int duration;
    /** The same length as the server gives it, seconds or a text such as "03:15". */
    public String durationText;
    /** Set on a related video inserted into a video channel after the user played one. */
    public boolean relatedInsert;
    /** The card's video: where it streams from and whether it is taller than wide. */
    public String videoUrl;
    public boolean isVertical;
    /** The video's own cover, and its size in pixels. */
    public String videoImage;
    public int videoWidth;
    public int videoHeight;
    /** "原创" marks an original video. */
    public String copyrightType;
    /** The name of the theme the card belongs to (its id is themeId). */
    public String themeName;
    /** The topic the video belongs to, and the topic and keyword tags shown under its title. */
    public String topicId;
    public ArrayList<String> topics;
    public ArrayList<String> topicIds;
    public ArrayList<String> keywords;
    /** The channel whose list the card was recommended from. */
    public String recSource;
    /** The push the card was opened from, if any. */
    public PushMeta pushInfo;
    /** The partner's id for a play of the card's video; cards with one have their plays reported to the partner. */
    public String playId;
    /** 1 for a live stream; how the video was last played ("inline" in its card). */
    public int liveFlag;
    public String playMode;
    /** The partner the video comes from ("youku" for one whose plays are logged to it), and its id there. */
    public String videoSource;
    public String sourceVideoId;
    /** The card's video id, and its kind: 0 plays in the list itself, other kinds open the player page. */
    public String videoId;
    public int videoType;
    /** Set on cards whose tap opens the player page at once rather than playing in the list. */
    public boolean openDetailDirectly;
    /** Shows the recommended tag on a video card. */
    public boolean recommended;
    /** Whether the player page should start the video by itself; the list sets it when binding. */
    public boolean autoPlay;
    /** Whether the list that shows the card offers the dislike popup on it; set by the live card view. */
    public boolean needShowDislike;
    /** Review state of a user's own video: 2 and 3 under review, 4 and 6 failed, as on UGC comments. */
    public int state;
    public TextBundle textBundle = new TextBundle();
    public String reportChannelId;

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    /**
     * Null input gives null. For dtype 25 the card needs a positive comment count and non-empty
     * comment text, or it is dropped; style 0 becomes 1.
     */
    public static ArticleCard2 fromJson(JSONObject data) {
        ArticleCard2 item=null;
        if (data != null) {
            item = new ArticleCard2();
            parseFields(item, data);
            if(item.dtype==25){
                if (item.commentCount <= 0)
                    return null;
                if (TextUtils.isEmpty(item.commentText)) return null;
                if (item.getCommentStyle() == 0) item.setCommentStyle(1);
            }
        }
        return item;
    }

    /**
     * Reads the comment card's fields, then the video's. Video cards (VideoCard2) parse through
     * this as well.
     */
    public static void parseFields(ArticleCard2 item, JSONObject data) {
        parseFields(data, item);
        item.duration = data.optInt("duration");
        item.durationText = data.optString("duration");
        item.videoUrl = data.optString("videoUrl");
        item.isVertical = data.optBoolean("isVertical");
        item.videoImage = data.optString("videoImage");
        item.playId = data.optString("playId");
        item.liveFlag = data.optInt("liveFlag");
        item.videoWidth = data.optInt("videoWidth");
        item.videoHeight = data.optInt("videoHeight");
        item.copyrightType = data.optString("copyrightType");
        item.topicId = data.optString("topicId");
        item.themeName = data.optString("theme_name");
        item.topics = parseStrings(data.optJSONArray("topics"));
        item.topicIds = parseStrings(data.optJSONArray("topicIds"));
        item.keywords = parseStrings(data.optJSONArray("keywords"));
        item.playCount = data.optInt("playTimes");
        item.sourceDocId = data.optString("source_docid");
        item.videoId = data.optString("videoId");
        item.videoSource = data.optString("videoSource");
        item.sourceVideoId = data.optString("sourceVideoId");
        item.videoType = data.optInt("videoType");
        item.openDetailDirectly = data.optBoolean("openDetailDirectly");
        item.recommended = data.optBoolean("recommended");
        item.state = data.optInt("state");
    }

    /** Parses an article card of another kind (e.g. a we-media video) with the video's fields. */
    public static void parseArticle(ArticleCard2 item, JSONObject data) {
        parseFields(item, data);
    }

    private static ArrayList<String> parseStrings(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public int getVideoType() {
        return videoType;
    }

    /** A video taller than wide, shown fitted rather than stretched. */
    public boolean isVerticalVideo() {
        return isVertical;
    }

    /** A card that plays a video of its own. */
    public boolean isVideoCard() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /** A card with no video to play: players stop on it and no ad goes with it. */
    public boolean isUnavailable() {
        return !isVideoCard();
    }

    /** The theme the card belongs to, as a channel (its theme id and name); null when it has none. */
    public ChannelInfo2 getChannelInfo() {
        if (TextUtils.isEmpty(themeId)) {
            return null;
        }
        ChannelInfo2 channel = new ChannelInfo2();
        channel.fromId = themeId;
        channel.name = themeName;
        return channel;
    }

    public boolean isUnderReview() {
        return state == 2 || state == 3;
    }

    public boolean isReviewFailed() {
        return state == 4 || state == 6;
    }

    public boolean needsPlayEvent() {
        return !TextUtils.isEmpty(playId);
    }

    public boolean hasSourceName() {
        return !TextUtils.isEmpty(sourceName);
    }

    public boolean hasCommentHeader() {
        return !TextUtils.isEmpty(commentText);
    }

    public boolean hasHotComments() {
        return hotComments != null && !hotComments.isEmpty();
    }

    public boolean hasCaption() {
        return !TextUtils.isEmpty(caption);
    }
}
