/*
 * Models a channel as read from or written back to JSON, plus static helpers that classify
 * channels by id, type or source. parse resolves the id and the source id through several
 * fallbacks and packs the movable, deletable and super-display settings into the private flags
 * bits, which the is-accessors read and toJson writes out. Equality and hashing use only
 * channelId, name and type. copy moves a chosen subset of fields into a fresh instance. disableOp
 * gates two operations through the allows and isAllowed checks.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {

    private static final String TAG = Channel.class.getSimpleName();

    /**
     * One shared empty Placeholder is given to every new channel. Because placeholder is transient
     * and field initializers do not run on Java deserialization, a deserialized channel holds null
     * instead.
     */
    private static final Placeholder defaultPlaceholder = new Placeholder() {
    };

    public static final String FAKE_CHANNEL_ID = "channel_fake";

    /**
     * Public, static and mutable, so every caller shares one set; it starts with one id and an
     * initial capacity of 50.
     */
    public static HashSet<String> specialIds = new HashSet<String>(50);

    static {
        specialIds.add("t19189");
    }

    public boolean updated;

    public String type;

    public String channelId;

    public boolean special;

    public double stockRatio;

    public double stockRate;

    public double stockValue;

    public double stockMarketValue;

    public String getFakeChannel() {
        return fakeChannel;
    }

    private String fakeChannel;

    public String checksum;
    public String image;
    public String name;
    public ArrayList<NewsItem> items;
    public String bookCount;
    public String tag;
    public String summary;
    public String url;
    public String shareId;
    public String source;
    public String categoryId;
    public String meta = "";
    public String fromId;
    public String annotation;
    public String impressionId = "";
    public String index = "";
    public String adImage = "";
    public int insertAt = -1;

    public String bgImage = "";
    public String bgColor = "";

    public int bookPosition = 1;

    public String description = "";
    public String icon = "";
    public String descType = "";
    public int count;
    public boolean selected;

    public int bookable = 1;

    public String stockCode = "";
    public boolean stockIndex = false;
    public String stockType = "";
    public String market = "";

    public boolean enabled;

    public String packageName;
    public int hidden = 0;
    public int startupChannel = 0;

    public String highlight;
    /**
     * 高亮结束的时间
     */
    public long highlightEnd;

    public int plusVersion;

    /**
     * Transient, so it is left out of Java serialization and reads back as 0 on a deserialized
     * channel.
     */
    public transient short shortFlag = (short) 0x8000;

    public int level;
    public long timestamp;
    /**
     * The default 3 passes neither operation check, since those accept only 0 with 1, or 0 with 2;
     * a channel from the constructor is therefore not displayable.
     */
    public int disableOp = 3;

    public String api = "";
    public String authentication = "";

    public String context = "";
    public boolean visible;
    public String extra = "";
    public String extraInfo = "";
    // bit 0x1: movable, bit 0x10: deletable, bit 0x100: super display
    private int flags;
    public boolean pinned;
    private transient Placeholder placeholder = defaultPlaceholder;

    /**
     * Main string fields start as "" rather than null; fromId, tag, summary, url and similar
     * fields stay null until parse or a caller sets them.
     */
    public Channel() {
        items = new ArrayList<NewsItem>();
        channelId = "";
        name = "";
        type = "category";
        checksum = "";
        image = "";
        bookCount = "";
        fakeChannel = "";
    }

    /**
     * Also sets fromId to the channel id, which the no-argument constructor leaves null.
     */
    public Channel(String channelId, String name, String type, String checksum) {
        this();
        this.channelId = channelId;
        this.fromId = channelId;
        this.name = name;
        this.type = type;
        this.checksum = checksum;
    }

    /**
     * json must be non-null, as it is dereferenced at once. The id comes from "channel_id", then
     * "id", then the source id; the source id comes from "fromId", then "fromid", then the
     * resolved id. For {"fromid":"x9"} both end up "x9"; for {"id":"c1"} both are "c1". A new
     * channel is always returned, never null.
     */
    public static Channel parse(JSONObject json) {
        Channel channel = new Channel();
        channel.channelId = json.optString("channel_id", "");
        if (TextUtils.isEmpty(channel.channelId)) {
            channel.channelId = json.optString("id", "");
        }
        channel.fakeChannel = json.optString("channel_fake", "");
        channel.name = json.optString("name", "");
        channel.checksum = json.optString("checksum", "");
        channel.type = json.optString("type", "");
        channel.disableOp = json.optInt("disable_op", 3);
        channel.selected = json.optBoolean("selected", false);
        channel.image = json.optString("image", "");
        channel.bookCount = json.optString("bookcount", "");
        channel.tag = json.optString("tag", "");
        channel.summary = json.optString("summary", "");
        channel.url = json.optString("url", "");
        channel.shareId = json.optString("share_id", "");
        channel.source = json.optString("source", "");
        channel.categoryId = json.optString("category", "");
        channel.meta = json.optString("meta", "");
        channel.fromId = json.optString("fromId", "");
        channel.plusVersion = json.optInt("plus_v", 0);

        if (TextUtils.isEmpty(channel.fromId)) {
            channel.fromId = json.optString("fromid", "");
        }
        if (TextUtils.isEmpty(channel.channelId)) {
            channel.channelId = channel.fromId;
        }

        channel.annotation = json.optString("annotation", "");
        if (TextUtils.isEmpty(channel.fromId)) {
            channel.fromId = channel.channelId;
        }
        channel.impressionId = json.optString("impid", "");
        channel.index = json.optString("index", "");
        channel.adImage = json.optString("ad_image", "");
        channel.insertAt = json.optInt("insert_at", -1);
        channel.bgImage = json.optString("bg_image", "");
        channel.bgColor = json.optString("bg_color", "");
        // optString without a default returns "" for a missing key, so these fields are not null
        // after parse.
        channel.description = json.optString("desc");
        channel.icon = json.optString("icon");
        channel.descType = json.optString("desctype");
        channel.bookable = json.optInt("channel_bookable", 1);
        channel.bookPosition = json.optInt("book_position", 1);
        channel.stockCode = json.optString("stock_code");
        channel.stockIndex = json.optBoolean("is_stock_index", false);
        channel.stockType = json.optString("stock_type");
        channel.market = json.optString("market");
        channel.hidden = json.optInt("hidden", 0);
        channel.startupChannel = json.optInt("startupchannel", 0);
        channel.packageName = json.optString("package_name");
        channel.stockRatio = json.optDouble("stock_ratio", 0);
        channel.stockRate = json.optDouble("stock_rate", 0);
        channel.stockValue = json.optDouble("stock_value", 0);
        channel.stockMarketValue = json.optDouble("stock_market_value", 0);

        channel.highlight = json.optString("highlight");
        channel.highlightEnd = json.optLong("highlight_end_ts", -1);

        // flags is 0 on a fresh channel, so each bit ends up set exactly when its key holds 1.
        // Absent movable and deletable keys count as 1, an absent super_display as 0, and a value
        // such as 2 leaves the bit clear.
        if (json.optInt("movable", 1) == 1) {
            channel.flags |= 0x1;
        } else {
            channel.flags &= ~0x1;
        }

        if (json.optInt("deletable", 1) == 1) {
            channel.flags |= 0x10;
        } else {
            channel.flags &= ~0x10;
        }

        if (json.optInt("super_display", 0) == 1) {
            channel.flags |= 0x100;
        } else {
            channel.flags &= ~0x100;
        }

        channel.api = json.optString("api", "");
        channel.authentication = json.optString("authentication", "");
        channel.context = json.optString("context", "");
        return channel;
    }

    /**
     * A missing "subchannels" key, or any entry that is not an object, throws inside the try and
     * is swallowed, keeping the sub channels parsed so far. The result is never null, only
     * possibly empty.
     */
    public static List<Channel> parseSubChannels(JSONObject json) {
        List<Channel> channels = new ArrayList<Channel>();
        try {
            JSONArray array = json.getJSONArray("subchannels");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    final Channel subChannel = Channel.parse(array
                            .getJSONObject(i));
                    if (subChannel != null)
                        channels.add(subChannel);
                }
            }
        } catch (JSONException e) {
        }
        return channels;
    }

    /**
     * The id is written under "id", which parse reads when "channel_id" is absent. The stock
     * figures are written only for "kstock" channels, and the ad and background images only when
     * non-empty.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("id", channelId);
        result.put("channel_fake", fakeChannel);
        result.put("name", name);
        result.put("checksum", checksum);
        result.put("type", type);
        result.put("selected", selected);
        result.put("image", image);
        result.put("bookcount", bookCount);
        result.put("tag", tag);
        result.put("summary", summary);
        result.put("url", url);
        result.put("share_id", shareId);
        result.put("source", source);
        result.put("category", categoryId);
        result.put("meta", meta);
        result.put("fromId", fromId);
        result.put("annotation", annotation);
        result.put("impid", impressionId);
        result.put("index", index);
        result.put("stock_code", stockCode);
        result.put("is_stock_index", stockIndex);
        result.put("hidden", hidden);
        result.put("stock_type", stockType);
        result.put("market", market);
        result.put("book_position", bookPosition);
        result.put("contentType", context);
        if (isStockChannel(this)) {
            result.put("stock_ratio", stockRatio);
            result.put("stock_rate", stockRate);
            result.put("stock_value", stockValue);
            result.put("stock_market_value", stockMarketValue);
        }
        result.put("package_name", packageName);
        if (!TextUtils.isEmpty(adImage)) {
            result.put("ad_image", adImage);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            result.put("bg_color", bgColor);
        }
        if (!TextUtils.isEmpty(bgImage)) {
            result.put("bg_image", bgImage);
        }
        result.put("api", api);

        // Each key gets the masked bit rather than 1 or 0: movable writes 1 or 0, deletable 16 or
        // 0, super display 256 or 0.
        result.put("movable", flags & 0x1);
        result.put("deletable", flags & 0x10);
        result.put("super_display", flags & 0x100);

        return result;
    }

    public void markUpdated() {
        this.updated = true;
    }

    /**
     * Only channelId, name and type are compared, with null matching null. Two channels with the
     * same id but different names are unequal, and all other fields are ignored. hashCode mixes
     * the same three fields, so both agree for hashed collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o instanceof Channel) {
            Channel other = (Channel) o;

            boolean isEqual = true;
            isEqual &= (this.channelId != null ? this.channelId.equals(other.channelId) : other.channelId == null);
            isEqual &= (this.name != null ? this.name.equals(other.name) : other.name == null);
            isEqual &= (this.type != null ? this.type.equals(other.type) : other.type == null);
            return isEqual;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With all three fields null the result is 0; with only type set it is type.hashCode().
        int result = (channelId != null ? channelId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "name='" + name + '\'' +
                ", id='" + channelId + '\'' +
                ", fromid = " + fromId +
                "', bookposition = " + bookPosition +
                "', api = " + api +
                "', flag = " + flags +
                '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    /**
     * flags is not copied, so the copy reports not movable, not deletable and not super-display
     * whatever the source held. items becomes a new empty list, checksum is "", and tag, url, the
     * stock values and similar fields keep their constructor defaults.
     */
    public Channel copy() {
        final Channel copy = new Channel();
        copy.channelId = channelId;
        copy.fakeChannel = fakeChannel;
        copy.name = name;
        copy.type = type;
        copy.image = image;
        copy.updated = updated;
        copy.level = level;
        copy.selected = selected;
        copy.bookCount = bookCount;
        copy.count = count;
        copy.fromId = fromId;
        copy.bgColor = bgColor;
        copy.bgImage = bgImage;
        copy.adImage = adImage;
        copy.bookPosition = bookPosition;
        copy.special = special;
        copy.disableOp = disableOp;
        copy.api = api;
        copy.context = context;
        return copy;
    }

    /**
     * Each id check compares with a fixed literal, ignoring case; a null channel or null channelId
     * gives false. The channel checks and the id checks use different literals, so isAllChannel
     * and hasAllChannelId never both hold for one channel.
     */
    public static boolean isAllChannel(Channel channel) {
        return channel == null ? false : "-999"
                .equalsIgnoreCase(channel.channelId);
    }

    public static boolean isRecommendChannel(Channel channel) {
        return channel == null ? false : "-998"
                .equalsIgnoreCase(channel.channelId);
    }

    public static boolean isHistoryChannel(Channel channel) {
        return channel == null ? false : "-997"
                .equalsIgnoreCase(channel.channelId);
    }

    public static boolean hasAllChannelId(Channel channel) {
        return channel == null ? false : isAllChannelId(channel.channelId);
    }

    public static boolean isAllChannelId(String channelId) {
        return "-994".equalsIgnoreCase(channelId);
    }

    public static boolean hasRecommendChannelId(Channel channel) {
        return channel == null ? false : isRecommendChannelId(channel.channelId);
    }

    public static boolean isRecommendChannelId(String channelId) {
        return "-993".equalsIgnoreCase(channelId);
    }

    public static boolean hasThemeType(Channel channel) {
        return channel == null ? false : isThemeType(channel.type);
    }

    public static boolean isThemeType(String channelType) {
        return "theme".equalsIgnoreCase(channelType);
    }

    /**
     * True when any one of three holds: type is "media" ignoring case, fromId starts with a
     * lowercase "m", or channelId does. For type "news" and channelId "m42" it is true; for "M42"
     * it is not, as startsWith is case-sensitive.
     */
    public static boolean isMediaChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        if (!"media".equalsIgnoreCase(channel.type)
                && (TextUtils.isEmpty(channel.fromId) || !channel.fromId
                .startsWith("m"))
                && (TextUtils.isEmpty(channel.channelId) || !channel.channelId
                .startsWith("m"))) {
            return false;
        }
        return true;
    }

    /**
     * Applies the same three-way test as isMediaChannel to the book's type, fromId and bookId.
     */
    public static boolean isMediaBook(BookItem book) {
        if (book == null) {
            return false;
        }
        if (!"media".equalsIgnoreCase(book.type)
                && (TextUtils.isEmpty(book.fromId) || !book.fromId
                .startsWith("m"))
                && (TextUtils.isEmpty(book.bookId) || !book.bookId
                .startsWith("m"))) {
            return false;
        }
        return true;
    }

    public static boolean isStockChannel(Channel channel) {
        return channel == null ? false : "kstock"
                .equalsIgnoreCase(channel.type);
    }

    public static boolean isStockBook(BookItem book) {
        return book == null ? false : "kstock".equalsIgnoreCase(book.type);
    }

    /**
     * An exact, case-sensitive match on fromId, unlike the id checks above, which ignore case.
     */
    public static boolean isFromSpecialSource(Channel channel) {
        return channel == null ? false : "t32403"
                .equals(channel.fromId);
    }

    public static boolean isVideoWaterfall(Channel channel) {
        return channel == null ? false
                : "video_waterfall".equalsIgnoreCase(channel.type);

    }

    /**
     * True when the name or the id is non-empty, so a channel with an id but no name still counts.
     */
    public static boolean hasName(Channel channel) {
        return channel == null ? false : (!TextUtils.isEmpty(channel.name) || !TextUtils
                .isEmpty(channel.channelId));
    }

    /**
     * Reads fakeChannel, which only parse and copy set; it is "" otherwise.
     */
    public static boolean isSuggest(Channel channel) {
        return channel == null ? false : "suggest".equals(channel.fakeChannel);
    }

    /**
     * type is compared case-sensitively here, unlike the other type checks; a match on the fixed
     * name literal alone is enough.
     */
    public static boolean isLocal(Channel channel) {
        return channel == null ? false : ("local".equals(channel.type) || "\u672c\u5730"
                .equals(channel.name));
    }

    /**
     * One fixed fromId is excluded, ignoring case; otherwise the result depends on disableOp being
     * 0 or 1. With 2, op two is allowed but this returns false; with 0, both hold.
     */
    public boolean isDisplayable() {
        if ("e33578".equalsIgnoreCase(fromId)) {
            return false;
        }
        return isOpOneAllowed();
    }

    /**
     * 取值为 0 或 2
     *
     * @param disableOp 0或2
     * @return 0或2, true. otherwise false.
     */
    public static boolean allowsOpTwo(int disableOp) {
        // Static twin of the instance check, for callers that hold only a disableOp value.
        return disableOp == 0 || disableOp == 2;
    }

    /**
     * 取值为 0 或 1
     *
     * @param disableOp 0或1
     * @return 0或1, true. otherwise false.
     */
    public static boolean allowsOpOne(int disableOp) {
        return disableOp == 0 || disableOp == 1;
    }

    public boolean isOpTwoAllowed() {
        return disableOp == 0 || disableOp == 2;
    }

    public boolean isOpOneAllowed() {
        return disableOp == 0 || disableOp == 1;
    }

    public boolean isMovable() {
        return (flags & 0x1) != 0;
    }

    public boolean isDeletable() {
        return (flags & 0x10) != 0;
    }

    /**
     * Clears the movable and deletable bits and keeps only super display; flags 0x111 becomes
     * 0x100.
     */
    public void resetFlags() {
        flags &= 0x100;
    }

    public boolean isSuperDisplay() {
        return (flags & 0x100) != 0;
    }

    /**
     * An empty marker type; its one instance in this code is the anonymous default above.
     */
    public interface Placeholder {
    }
}
