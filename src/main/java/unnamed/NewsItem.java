package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One card of a news list: the fields every card type shares, parsed from the card's JSON.
 * Card types extend it and parse their own fields after parseFields.
 */
public class NewsItem implements JsonParser, Serializable, Identifiable, Cloneable {

    /** Joke (and other media) favorites are kept under this type; articles under 1. */
    public static final int TYPE_JOKE = 10;

    public enum PageType {
        News, Video, PictureGallery, Audio, Joke, Beauty
    }

    /** Where a click on the card leads. */
    public static class Action implements Serializable {
        public String target;
        public String targetType;
        public String name;
        public String image;
        public String title;
        public String wemediaId;
    }

    /** Who or what a card is about, shown in a line of its own above it ("extra_info"). */
    public static class ExtraInfo implements Serializable {
        public String name;
        public String displayName;
        public String image;
        public String url;
    }

    /** Extra display texts of a card: its header, footer and ad theme. */
    public static class Extra implements Serializable {
        public String headerName;
        public String headerTitle;
        public String headerDescription;
        public String footerTitle;
        public String footerTarget;
        public String footerAction;
        public String adThemeTitle;
        public String actionType;
        public String actionValue;
        public String pushUrl;
    }

    /** Header line drawn above a card. */
    public static class HeaderInfo implements Serializable {
        public String title;
        public String subtitle;
        public String name;
        public String icon;
        public String imageUrl;
        public String backgroundImage;
        public String titleColor;
        public String nameColor;
        public String actionType;
        public String action;
        /** Set when the header belongs to an ad theme. */
        public String adId;
    }

    /** Theme a card belongs to, with how to open it. */
    public static class ThemeInfo implements Serializable {
        public String title;
        public String subTitle;
        public String fromId;
        public String source;
        public String image;
        public String openType;
        public String iconUrl;
        public String headlineIconUrl;
        public String backgroundUrl;
        public String footerTip;
    }

    /** How a card's header and footer read, from its "cardDisplayInfo". */
    public static class DisplayInfo implements Serializable {
        public String title;
        public String icon;
        public String headerName;
        public String description;
        /** Text of the footer link that opens the whole list. */
        public String getAllText;
    }

    public int type;
    public String cardType;
    public int subType;
    public int dtype;
    public String cardSubType;
    public int contentType;
    public int mediaType;
    public int displayType;
    public int itemType;
    /** Which layout a list draws the card with; card types fix or parse it. */
    public int layoutType;
    public String docType;

    public String docId;
    public String impId;
    public String logMeta;
    public String pageId;
    public String cardId;
    public String cursor;
    public String cacheKey;
    public String sessionId;
    public String userToken;
    public String pvId;
    public String logId;

    public String title;
    public String subtitle;
    public String summary;
    public String url;
    public String shareUrl;
    public String imageUrl;
    public String date;
    public long time;
    public long cardTime;
    public String source;
    public String sourceName;
    public String sourceIcon;
    public String sourceId;
    public String sourceType;
    public String sourceTag;
    public int sourceFlag;
    public String author;
    public String nickname;
    public String displayNickname;
    public String userName;
    public String userId;
    public String category;
    public String categoryId;
    public String categoryName;
    public String kind;
    public String reason;
    public ArrayList<String> tags;

    public String channelId;
    public String channelName;
    public String channelFromId;
    public String channelTag;
    public String channelType;
    public String channelImage;
    public String channelDescription;
    public String fromId;
    public String groupId;
    public String groupFromId;
    public String groupDocId;
    public String parentDocId;
    public String parentCardTag;
    public SourceChannel sourceChannel;
    /** Image of the "hot" tag a compact card shows when it has no source channel tag. */
    public String hotFlagUrl;
    public String sourceChannelId;
    public String sourceChannelName;
    public String sourceGroupId;
    public String refer;
    public String listTag;
    public String pageTag;
    public String pageGroup;
    public String pageTitle;
    public String pageType;
    public String scene;
    public String playScene;
    public String scenario;
    public String searchWord;
    public String displayScope;
    public String displayStyle;
    public String displayMode;
    public String cardStyle;
    public String displayTitle;
    public String displaySource;
    public boolean immersiveMode;

    public String factor;
    public String transInfo;
    public String extraLog;
    public String extraMeta;
    public String extraField1;
    public String extraField2;
    public String itemSubtype;
    public String subTopic;
    public String playType;
    public String videoType;

    public int commentCount;
    public int commentState;
    public int likeCount;
    public int thumbDownCount;
    public int shareCount;
    /** -1 when the document may not be shared. */
    public int shareStatus;
    public int behaviorCount;
    public String behavior;
    public boolean liked;
    public boolean isThumbDown;
    public boolean isLiked;
    public String likeId;
    public boolean favorite;
    public int favoriteId;
    public String favoriteKey;
    public boolean isRead;
    public String shareId;
    public String shareType;
    public int titleSn;
    public int sn;

    public boolean disableFeedback;
    public boolean hideDislikeButton;
    public boolean hideThumbUp;
    /** Hides the card's dislike toggle. */
    public boolean hideToggle;
    /** Tag stamped on the cards a group card holds, as their parentCardTag. */
    public String cardTag;
    /** Kept at the top of its list across refreshes. */
    public boolean sticky;

    public Action action;
    public Extra extra;
    public ExtraInfo extraInfo;
    public DisplayInfo displayInfo;
    public Channel channel;
    /** The comment shown with the card. */
    public CommentItem commentInfo;
    /** Extra values reported with a dislike of the card. */
    public HashMap<String, String> extras;
    public String cardRefId;
    public HeaderInfo headerInfo;
    public ThemeInfo themeInfo;
    public String themeId;
    /** The card's JSON as received, sent along with realtime logs. */
    public String jsonString;
    /** The card's button or footer link, when its JSON has one. */
    public ButtonInfo buttonInfo;
    /** The stock a card is about; a list shows it as the source of its cards. */
    public String stockCode;

    /** What a click on the card opened, reported with the click. */
    public String clickTarget;
    /** Space below the card; view holders copy it on bind. */
    public int cardSpacing = 24;

    /** Docid of the original document when this card reposts one. */
    public String originalDocId;

    private boolean hasShareStatus;
    private boolean updated;

    /**
     * Builds a plain card from the JSON; card types return their own kind.
     */
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        NewsItem item = new NewsItem();
        parseFields(item, json);
        return item;
    }

    /**
     * Reads the fields every card shares. A null json leaves the card as it is.
     */
    public static void parseFields(NewsItem card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        card.docId = json.optString("docid");
        card.impId = json.optString("impid");
        card.logMeta = json.optString("meta");
        card.pageId = json.optString("pageid");
        card.cardType = json.optString("ctype");
        // The card presenters and click logs read the ctype as the docType ("news", "joke", ...).
        card.docType = card.cardType;
        // The scene a list builds the card for is its ctype until the list sets another.
        card.scene = card.cardType;
        card.kind = json.optString("kind");
        card.dtype = json.optInt("dtype", -1);
        card.themeId = json.optString("theme_id");
        card.jsonString = json.toString();
        card.cardSubType = json.optString("cardSubType");
        card.title = json.optString("title");
        // The title as cards and the article toolbar show it.
        card.displayTitle = card.title;
        card.summary = json.optString("summary");
        card.url = json.optString("url");
        card.imageUrl = json.optString("image");
        card.date = json.optString("date");
        card.source = json.optString("source");
        card.sourceName = json.optString("source_name");
        card.sourceId = json.optString("source_id");
        card.channelId = json.optString("channel_id");
        card.sourceChannel = SourceChannel.fromJson(json.optJSONObject("source_channel"));
        card.hotFlagUrl = json.optString("hot_flag_url");
        card.fromId = json.optString("fromId");
        card.displayScope = json.optString("display_scope");
        card.displayType = json.optInt("display_type");
        card.contentType = json.optInt("content_type");
        card.mediaType = json.optInt("mtype");
        card.commentCount = json.optInt("comment_count");
        card.likeCount = json.optInt("up");
        card.thumbDownCount = json.optInt("down");
        card.shareCount = json.optInt("share_count");
        card.shareUrl = json.optString("share_url");
        if (json.has("share_status")) {
            card.hasShareStatus = true;
            card.shareStatus = json.optInt("share_status");
        }
        card.factor = json.optString("factor");
        card.reason = json.optString("reason");
        card.originalDocId = json.optString("original_docid");
        JSONObject transInfo = json.optJSONObject("trans_info");
        if (transInfo != null) {
            card.transInfo = transInfo.toString();
        }
        JSONArray tags = json.optJSONArray("tags");
        if (tags != null) {
            card.tags = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                card.tags.add(tags.optString(i));
            }
        }
        JSONObject action = json.optJSONObject("action");
        if (action != null) {
            card.action = new Action();
            card.action.target = action.optString("target");
            card.action.targetType = action.optString("targetType");
            card.action.name = action.optString("name");
            card.action.image = action.optString("image");
            card.action.title = action.optString("title");
            card.action.wemediaId = action.optString("wemediaId");
        }
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            card.extra = new Extra();
            card.extra.headerName = extra.optString("headerName");
            card.extra.headerTitle = extra.optString("headerTitle");
            card.extra.headerDescription = extra.optString("headerDescription");
            card.extra.footerTitle = extra.optString("footerTitle");
            card.extra.footerTarget = extra.optString("footerTarget");
            card.extra.footerAction = extra.optString("footerAction");
            card.extra.adThemeTitle = extra.optString("adThemeTitle");
            card.extra.actionType = extra.optString("actionType");
            card.extra.actionValue = extra.optString("actionValue");
            card.extra.pushUrl = extra.optString("pushUrl");
            if (!TextUtils.isEmpty(card.extra.footerTitle)) {
                card.setFooter(card.extra.footerTitle, card.extra.footerAction, card.extra.footerTarget);
            }
        }
        JSONObject extraInfo = json.optJSONObject("extra_info");
        if (extraInfo != null) {
            card.extraInfo = new ExtraInfo();
            card.extraInfo.name = extraInfo.optString("name");
            card.extraInfo.displayName = extraInfo.optString("display_name");
            card.extraInfo.image = extraInfo.optString("image");
            card.extraInfo.url = extraInfo.optString("url");
        }
        JSONObject display = json.optJSONObject("cardDisplayInfo");
        if (display != null) {
            card.displayInfo = new DisplayInfo();
            card.displayInfo.title = display.optString("title");
            card.displayInfo.icon = display.optString("icon");
            card.displayInfo.headerName = display.optString("headerName");
            card.displayInfo.description = display.optString("description");
            card.displayInfo.getAllText = display.optString("getAllText");
            readHeader(card, display);
        }
        JSONObject header = json.optJSONObject("headerInfo");
        if (header != null) {
            card.headerInfo = new HeaderInfo();
            card.headerInfo.title = header.optString("title");
            card.headerInfo.subtitle = header.optString("subtitle");
            card.headerInfo.name = header.optString("name");
            card.headerInfo.icon = header.optString("icon");
            card.headerInfo.imageUrl = header.optString("imageUrl");
            card.headerInfo.backgroundImage = header.optString("backgroundImage");
            card.headerInfo.titleColor = header.optString("titleColor");
            card.headerInfo.nameColor = header.optString("nameColor");
            card.headerInfo.actionType = header.optString("actionType");
            card.headerInfo.action = header.optString("action");
            card.headerInfo.adId = header.optString("adId");
        }
        // A header given in "extra" reads as the header views read one.
        if (card.headerInfo == null && card.extra != null
                && !(TextUtils.isEmpty(card.extra.headerName) && TextUtils.isEmpty(card.extra.headerTitle))) {
            card.headerInfo = new HeaderInfo();
            card.headerInfo.name = card.extra.headerName;
            card.headerInfo.title = card.extra.headerTitle;
        }
        JSONObject theme = json.optJSONObject("theme_info");
        if (theme != null) {
            card.themeInfo = new ThemeInfo();
            card.themeInfo.title = theme.optString("title");
            card.themeInfo.subTitle = theme.optString("subTitle");
            card.themeInfo.fromId = theme.optString("fromId");
            card.themeInfo.source = theme.optString("source");
            card.themeInfo.image = theme.optString("image");
            card.themeInfo.openType = theme.optString("openType");
            card.themeInfo.iconUrl = theme.optString("iconUrl");
            card.themeInfo.headlineIconUrl = theme.optString("headlineIconUrl");
            card.themeInfo.backgroundUrl = theme.optString("backgroundUrl");
            card.themeInfo.footerTip = theme.optString("footerTip");
        }
        card.disableFeedback = json.optBoolean("disable_feedback");
        card.hideDislikeButton = json.optBoolean("hide_dislike");
        card.hideThumbUp = json.optBoolean("hide_thumb_up");
        card.sticky = json.optBoolean("sticky");
        card.hideToggle = json.optBoolean("hide_toggle");
        card.cardTag = json.optString("cardTag");
        // The channel a card opens (a flash news group's), named under its title.
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null) {
            card.channel = Channel.parse(channel);
        }
    }

    /**
     * A footer (one given in "extra", or a card's button) reads as the footer views read one: its
     * text as the card's channel name, its link as the card's action.
     */
    void setFooter(String title, String actionType, String target) {
        channel = new Channel();
        channel.name = title;
        if (action == null) {
            action = new Action();
            action.targetType = actionType;
            action.target = target;
            action.name = title;
        }
    }

    /**
     * The card's header comes in its cardDisplayInfo (as the header, button and action cards read
     * it): the list builder adds a header for its texts, and the header views draw its looks.
     */
    private static void readHeader(NewsItem card, JSONObject display) {
        String name = display.optString("headerName");
        String title = display.optString("headerTitle");
        String description = display.optString("description");
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
            return;
        }
        if (card.extra == null) {
            card.extra = new Extra();
        }
        if (TextUtils.isEmpty(card.extra.headerName) && TextUtils.isEmpty(card.extra.headerTitle)) {
            card.extra.headerName = name;
            card.extra.headerTitle = title;
            card.extra.headerDescription = description;
        }
        if (card.headerInfo == null) {
            card.headerInfo = new HeaderInfo();
            card.headerInfo.name = name;
            card.headerInfo.title = title;
            card.headerInfo.icon = display.optString("headerIcon");
            card.headerInfo.nameColor = display.optString("headerNameColor");
            card.headerInfo.titleColor = display.optString("headerTitleColor");
            card.headerInfo.backgroundImage = display.optString("headerBgImage");
            card.headerInfo.actionType = display.optString("actionType");
            card.headerInfo.action = display.optString("action");
        }
    }

    /** A shallow copy of the same card type; feed responses are rebuilt from such copies. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Copies another card's shared fields into this one. With all false the identity of this card
     * (docid, impid, meta, type codes and position in its list) stays; with all true everything is
     * copied.
     */
    public void copyFrom(NewsItem other, boolean all) {
        if (other == null) {
            return;
        }
        if (all) {
            type = other.type;
            cardType = other.cardType;
            subType = other.subType;
            dtype = other.dtype;
            cardSubType = other.cardSubType;
            docId = other.docId;
            impId = other.impId;
            logMeta = other.logMeta;
            pageId = other.pageId;
            cardId = other.cardId;
            cursor = other.cursor;
            cacheKey = other.cacheKey;
            channelId = other.channelId;
            channelName = other.channelName;
            channelFromId = other.channelFromId;
            fromId = other.fromId;
            groupId = other.groupId;
            groupFromId = other.groupFromId;
            groupDocId = other.groupDocId;
            parentDocId = other.parentDocId;
            sessionId = other.sessionId;
            userToken = other.userToken;
        }
        contentType = other.contentType;
        mediaType = other.mediaType;
        displayType = other.displayType;
        docType = other.docType;
        title = other.title;
        subtitle = other.subtitle;
        summary = other.summary;
        url = other.url;
        shareUrl = other.shareUrl;
        shareStatus = other.shareStatus;
        hasShareStatus = other.hasShareStatus;
        imageUrl = other.imageUrl;
        date = other.date;
        source = other.source;
        sourceName = other.sourceName;
        sourceIcon = other.sourceIcon;
        sourceId = other.sourceId;
        tags = other.tags;
        displayScope = other.displayScope;
        factor = other.factor;
        transInfo = other.transInfo;
        commentCount = other.commentCount;
        likeCount = other.likeCount;
        thumbDownCount = other.thumbDownCount;
        shareCount = other.shareCount;
        liked = other.liked;
        isThumbDown = other.isThumbDown;
        isLiked = other.isLiked;
        favorite = other.favorite;
        isRead = other.isRead;
        action = other.action;
        extra = other.extra;
        displayInfo = other.displayInfo;
        commentInfo = other.commentInfo;
        headerInfo = other.headerInfo;
        themeInfo = other.themeInfo;
        originalDocId = other.originalDocId;
    }

    /** Stamps a card built in code with the time it was made; fake cards build their ids from it. */
    public void initCardTime() {
        cardTime = System.currentTimeMillis();
    }

    /** Gives a card built in code the type code of its ctype, as CardFactory does for parsed cards. */
    public void initCard() {
        type = CardTypes.lookup(cardType);
    }

    /** Media type from the ctype: a news card is a text article (0), other kinds unknown (-1). */
    public void initMediaType() {
        mediaType = "news".equalsIgnoreCase(cardType) ? 0 : -1;
    }

    /** The page a click on this card opens, from its ctype. */
    public PageType getPageType() {
        if ("video".equalsIgnoreCase(cardType) || "video_live".equalsIgnoreCase(cardType)) {
            return PageType.Video;
        } else if ("picture_gallery".equalsIgnoreCase(cardType)) {
            return PageType.PictureGallery;
        } else if ("audio".equalsIgnoreCase(cardType)) {
            return PageType.Audio;
        } else if ("joke".equalsIgnoreCase(cardType)) {
            return PageType.Joke;
        } else if ("beauty".equalsIgnoreCase(cardType)) {
            return PageType.Beauty;
        }
        return PageType.News;
    }

    /**
     * Whether a divider goes between the previous card and this one: they differ in type or come
     * from different card groups.
     */
    public boolean startsSection(NewsItem previous) {
        return previous != null
                && (type != previous.type || !TextUtils.equals(groupDocId, previous.groupDocId));
    }

    public boolean isSticky() {
        return sticky;
    }

    /** Whether the card may be kept in the saved copy of its list. */
    public boolean shouldCache() {
        return true;
    }

    /** Whether the server said if the document may be shared. */
    public boolean hasShareStatus() {
        return hasShareStatus;
    }

    public boolean hasOriginalDocId() {
        return !TextUtils.isEmpty(originalDocId);
    }

    public String getOriginalDocId() {
        return originalDocId;
    }

    @Override
    public String getId() {
        return docId;
    }

    /** Whether the card already holds its document's content; a plain card never does. */
    public boolean isLoaded() {
        return false;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /** Only cards that stand for a document count as items of their list. */
    public boolean isCounted() {
        return !TextUtils.isEmpty(docId);
    }

    /** Clears the state a card keeps from one list response to the next. */
    public void resetState() {
        updated = false;
    }

    /** Only cards with a document behind them can have it preloaded. */
    public boolean canPreload() {
        return !TextUtils.isEmpty(docId) && !TextUtils.isEmpty(url);
    }

    public static boolean isJoke(int type) {
        return type == TYPE_JOKE;
    }

    public static boolean isJokeType(int type) {
        return type == TYPE_JOKE;
    }

    /** Jokes are the media favorites; they are synced and cleared apart from articles. */
    public static boolean isMediaType(int type) {
        return type == TYPE_JOKE;
    }
}
