/*
 * Holds one advertisement as a news list item and builds it from a server JSON object. parseAdCard
 * reads each key with an org.json opt call and a default, and turns URL arrays into compact String
 * arrays, applying macro replacement to monitor lists. It fills nested click targets, tag points
 * and H5 data through the private parse helpers. The long constructor fills a card from flat
 * values instead and keeps monitor lists only as JSON strings. toHybridJson and toDeviceJson write
 * chosen fields back out, copyFrom copies fields between cards, and equals and hashCode match
 * cards on ad, event and display fields.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AdvertisementCard extends NewsItem implements Serializable {

    /**
     * Shared by every array field the constructor sets. A zero-length array has no elements to
     * change, so one instance can back all of them, and callers can read .length without a null
     * check.
     */
    private static final String[] EMPTY_ARRAY = new String[0];

    private Long recordId;
    private long adId;
    private String eventId;
    private String topicId;
    private String adsFrom;
    private String extraInfo;
    /**
     * Raw JSON text of the click monitor array, kept alongside clickMonitorUrls. parseAdCard fills
     * both; the long constructor fills only this string and leaves the array empty.
     */
    private String clickMonitorJson;
    private String viewMonitorJson;
    private String dspName;
    private String extraData;
    private int template;
    private int externalApp;
    private int showShare;
    private int playSound;
    private int displayMode;
    private int priority;
    private String image;
    public String adsFlag;
    public String flagColor;
    public String gifUrl;
    public boolean noFlag;
    public int priorityLevel;
    public int retryCount;
    public int displayCount;
    /**
     * Transient fields are not written by Java serialization. A deserialized card gets false, null
     * or 0 here, because this class's own constructor and initializers do not run then, so
     * cachedIndex reads 0 rather than -1.
     */
    public transient boolean isPinned = false;
    public transient String cacheKey;
    public transient String cacheValue;
    public transient int cachedIndex = -1;
    private String coverImage;
    private int clickType;
    public String source;
    public String summary;
    public String label;
    public String actionUrl;
    public String actionIcon;
    public String actionName;
    public String actionDesc;
    private String url;
    public String shareText;
    public String extraText;
    private String deepLinkUrl;
    private String hybridContent;
    public AdH5Info h5Info;
    private String channelId;
    private String channelName;
    private String channelType;
    private String channelImage;
    private String docId;
    private String miniProgramId;
    private String miniProgramPath;
    public String itemId;
    /** The we-media account and the extra tag of the article the ad is shown in. */
    public String wemediaId;
    public String extraTag;
    public String trackingId;
    public String sourceUrl;
    /**
     * Stays null unless the JSON has a "dislike_reasons" key, so readers must check for null
     * rather than for an empty list.
     */
    public List<String> dislikeReasons;
    public String linkUrl;
    public String phoneNumber;
    public String date;
    public transient boolean loaded;
    public int viewType;
    public String[] imageUrls;
    public String[] multiTitles;
    public String[] multiUrls;
    public String[] bottomImageUrls;
    public String[] multiHeadlines;
    public String[] multiSubtitles;
    public String[] subtitleUrls;
    public String[] viewMonitorUrls;
    public String[] clickMonitorUrls;
    public String[] stdMonitorUrls;
    public String[] fidMonitorUrls;
    public String[] stiMonitorUrls;
    public String[] fiiMonitorUrls;
    public String[] playMonitorUrls;
    public String[] finishMonitorUrls;
    public String[] firstMonitorUrls;
    public String[] midMonitorUrls;
    public String[] thirdMonitorUrls;
    public String[] s5MonitorUrls;
    public String[] s15MonitorUrls;
    public String[] s30MonitorUrls;
    /**
     * Never null after construction or parseAdCard, because parseAdList returns an empty list when
     * the key is missing.
     */
    public ArrayList<AdMonitorItem> sNMonitorUrls;
    public int recordStatus;
    public long lastModified;
    public long sortTime;
    public boolean visible;
    public String categoryName;
    public String appName;
    public String iconUrl;
    public boolean autoPlay;
    public String formUrl;
    public String iconUrlAlt;
    public String buttonName;
    public String buttonDesc;
    public int version;
    public int videoDuration;
    public String videoUrl;
    public int videoPlayMode;
    private String netType;
    private String event;
    public ArrayList<MultiClickItem> multiClickTypes;
    private List<AdTagPoint> tags;
    private long loadTime;
    private String packageName;
    private long downloadId;
    /**
     * -1 means no expiry; isNotExpired skips the date check for that value, and parseAdCard uses
     * -1 when "expireTime" is missing.
     */
    private long expireTime;
    private long startTime;
    private int startAppStore;
    private int position;
    private int sequence;
    private int weight;
    public int videoType;
    public int buttonType;
    public String uiType;
    public boolean skipEnabled;
    private String sNMonitorJson;

    /**
     * Starts every array at the shared empty array and the list at an empty ArrayList, so parsed
     * or stored cards never hold null arrays. buttonType 3 and uiType "original" match the
     * fallbacks parseAdCard uses for "button_type" and "UI_type", so keep the two places in step
     * when changing either.
     */
    public AdvertisementCard() {
        this.bottomImageUrls = EMPTY_ARRAY;
        this.multiHeadlines = this.multiSubtitles = this.subtitleUrls = EMPTY_ARRAY;
        this.imageUrls = this.multiTitles = this.multiUrls = EMPTY_ARRAY;
        this.viewMonitorUrls = this.clickMonitorUrls = this.stdMonitorUrls = this.fidMonitorUrls = this.stiMonitorUrls = this.fiiMonitorUrls = EMPTY_ARRAY;
        this.playMonitorUrls = this.finishMonitorUrls = EMPTY_ARRAY;
        this.firstMonitorUrls = this.midMonitorUrls = this.thirdMonitorUrls = EMPTY_ARRAY;
        this.s5MonitorUrls = this.s15MonitorUrls = this.s30MonitorUrls = EMPTY_ARRAY;
        this.sNMonitorUrls = new ArrayList();
        this.loaded = false;
        this.isPinned = false;
        this.version = 1;
        this.retryCount = 0;
        this.noFlag = false;
        this.videoDuration = 0;
        this.recordStatus = 0;
        this.lastModified = 0L;
        this.priorityLevel = 0;
        this.autoPlay = false;
        this.formUrl = "";
        this.iconUrlAlt = "";
        this.buttonName = "";
        this.buttonDesc = "";
        this.videoUrl = "";
        this.sortTime = -1L;
        this.visible = true;
        this.videoType = 0;
        this.buttonType = 3;
        this.skipEnabled = false;
        this.uiType = "original";
    }

    /**
     * Fills the card from flat values after this() sets the defaults. The three monitor parameters
     * are JSON strings stored in clickMonitorJson, viewMonitorJson and sNMonitorJson; the matching
     * arrays stay empty unless a caller rebuilds them, for example with parseStringArrayJson. The
     * parameter tid becomes topicId.
     */
    public AdvertisementCard(Long recordId, long adId, String eventId, String tid, String adsFrom, String extraInfo, String clickMonitorUrls, String viewMonitorUrls, String dspName, String extraData, int template, int externalApp, int showShare, int playSound, int displayMode, int priority, String image, String coverImage, String deepLinkUrl, String hybridContent, int clickType, String url, String channelId, String channelName, String channelType, String channelImage, String docId, String miniProgramId, String miniProgramPath, String netType, String event, long loadTime, String packageName, long downloadId, long expireTime, long startTime, int startAppStore, int position, int sequence, int weight, String sNMonitorUrls) {
        this();
        this.recordId = recordId;
        this.adId = adId;
        this.eventId = eventId;
        this.topicId = tid;
        this.adsFrom = adsFrom;
        this.extraInfo = extraInfo;
        this.clickMonitorJson = clickMonitorUrls;
        this.viewMonitorJson = viewMonitorUrls;
        this.dspName = dspName;
        this.extraData = extraData;
        this.template = template;
        this.externalApp = externalApp;
        this.showShare = showShare;
        this.playSound = playSound;
        this.displayMode = displayMode;
        this.priority = priority;
        this.image = image;
        this.coverImage = coverImage;
        this.deepLinkUrl = deepLinkUrl;
        this.hybridContent = hybridContent;
        this.clickType = clickType;
        this.url = url;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.channelImage = channelImage;
        this.docId = docId;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
        this.netType = netType;
        this.event = event;
        this.loadTime = loadTime;
        this.packageName = packageName;
        this.downloadId = downloadId;
        this.expireTime = expireTime;
        this.startTime = startTime;
        this.startAppStore = startAppStore;
        this.position = position;
        this.sequence = sequence;
        this.weight = weight;
        this.sNMonitorJson = sNMonitorUrls;
    }

    /**
     * Returns an otherwise empty card with a fixed adId of 9999 and an adsFrom chosen by the
     * channel check in AdConfigManager. No URLs, monitors or title are set, so the card carries
     * only those two values over the constructor defaults.
     */
    public static AdvertisementCard createDefault() {
        AdvertisementCard card = new AdvertisementCard();
        card.setAdId(9999L);
        if (AdConfigManager.getInstance().isXiaomiChannel()) {
            card.setAdsFrom("xiaomi");
        } else {
            card.setAdsFrom("lingxi");
        }

        return card;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public long getAdId() {
        return this.adId;
    }

    public void setAdId(long aId) {
        this.adId = aId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAdsFrom() {
        return this.adsFrom;
    }

    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getClickMonitorJson() {
        return this.clickMonitorJson;
    }

    public String getViewMonitorJson() {
        return this.viewMonitorJson;
    }

    public String getDspName() {
        return this.dspName;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public int getTemplate() {
        return this.template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getExternalApp() {
        return this.externalApp;
    }

    public int getShowShare() {
        return this.showShare;
    }

    public int getPlaySound() {
        return this.playSound;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDeepLinkUrl() {
        return this.deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getHybridContent() {
        return this.hybridContent;
    }

    public int getClickType() {
        return this.clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelImage() {
        return this.channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getDocId() {
        return this.docId;
    }

    /** A list knows an ad by its itemId (its aid and tid); the ad has no document id of its own. */
    @Override
    public String getId() {
        return this.itemId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiniProgramId() {
        return this.miniProgramId;
    }

    public String getMiniProgramPath() {
        return this.miniProgramPath;
    }

    public String getNetType() {
        return this.netType;
    }

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStartAppStore() {
        return this.startAppStore;
    }

    public int getPosition() {
        return this.position;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSNMonitorJson() {
        return this.sNMonitorJson;
    }

    /**
     * Delegates to parseAdCard. The caller must pass a non-null object, although parseAdCard
     * itself tolerates null.
     */
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return parseAdCard(json);
    }

    /**
     * Returns null only when json is null. Once the card exists, any exception in the try block is
     * printed and the partly filled card is still returned, so fields after the failing step keep
     * their constructor defaults.
     */
    public static AdvertisementCard parseAdCard(JSONObject json) {
        AdvertisementCard card = null;

        if (null != json) {
            try {
                card = new AdvertisementCard();
                // cardType must be set before initMediaType runs. mediaType is then overwritten
                // from "mtype", defaulting to 0.
                card.cardType = json.optString("ctype", "news");
                // initMediaType reads cardType, so the order matters. mediaType is overwritten on
                // the next-but-one line from "mtype" with default 0.
                card.initMediaType();
                card.template = json.optInt("template", -1);
                card.mediaType = json.optInt("mtype", 0);
                // adsFrom must be set here, before isLianmeng is called for linkUrl and for the
                // view and click monitor parsing below; moving it later would make those checks
                // see null.
                card.adsFrom = json.optString("adsfrom");
                card.source = json.optString("source");
                card.summary = json.optString("summary");
                // card.url goes through macro replacement, while sourceUrl below keeps the raw
                // "url" value. A "lianmeng" card also copies the replaced value into linkUrl.
                card.url = toMacroUrl(json.optString("url"));
                if (AdvertisementCard.isLianmeng(card)) {
                    card.linkUrl = card.url;
                }

                card.startAppStore = json.optInt("startAppStore", 0);
                card.videoUrl = json.optString("videoUrl");
                card.videoDuration = json.optInt("videoDuration");
                card.videoPlayMode = json.optInt("videoPlayMode");
                card.image = json.optString("image");
                // With template AD_TP_10 the first non-empty entry of "image_urls" replaces
                // "image". For example, ["", "a.jpg"] compacts to ["a.jpg"], so image becomes
                // "a.jpg".
                if (json.has("image_urls")) {
                    card.imageUrls = parseStringArray(json, "image_urls", false);
                    if (card.imageUrls != null && card.imageUrls.length > 0 && card.template == CardItem.CardType.AD_TP_10.value) {
                        card.image = card.imageUrls[0];
                    }
                }

                if (json.has("multi_headlines")) {
                    card.multiHeadlines = parseStringArray(json, "multi_headlines", false);
                }

                if (json.has("multi_subtitles")) {
                    card.multiSubtitles = parseStringArray(json, "multi_subtitles", false);
                }

                if (json.has("subtitle_urls")) {
                    card.subtitleUrls = parseStringArray(json, "subtitle_urls", false);
                }

                card.title = json.optString("title");
                // When images exist, multiTitles is resized to the image count and missing slots
                // are filled with the first title. Example: 3 images and titles ["T"] give diff 2,
                // copyOf gives ["T", null, null], and the loop writes indices 2 and 1, ending with
                // ["T", "T", "T"]. When there are more titles than images, diff is negative,
                // copyOf drops the extra titles and the loop does nothing.
                if (json.has("multi_titles")) {
                    card.multiTitles = parseStringArray(json, "multi_titles", false);
                    if (card.imageUrls != null && card.imageUrls.length > 0) {
                        int diff = card.imageUrls.length - card.multiTitles.length;
                        card.multiTitles = Arrays.copyOf(card.multiTitles, card.imageUrls.length);

                        // pad missing titles with the first one
                        for (int i = 0; i < diff; ++i) {
                            card.multiTitles[card.multiTitles.length - i - 1] = card.multiTitles[0];
                        }
                    }
                }

                card.sourceUrl = json.optString("url");
                if (json.has("multi_urls")) {
                    // Unlike the image and title arrays, multi_urls are treated as monitor-style
                    // entries and passed through toMacroUrl.
                    card.multiUrls = parseStringArray(json, "multi_urls", true);
                }

                int i;
                String reason;
                // A new list replaces any earlier value each time, and entries keep the array's
                // order.
                if (json.has("dislike_reasons")) {
                    JSONArray dislikeReasons = json.optJSONArray("dislike_reasons");
                    card.dislikeReasons = new LinkedList();

                    for (i = 0; i < dislikeReasons.length(); ++i) {
                        reason = dislikeReasons.optString(i);
                        if (reason != null) {
                            card.dislikeReasons.add(reason);
                        }
                    }
                }

                // Macro replacement is turned off for "lianmeng" cards only. The raw JSON text is
                // stored separately in viewMonitorJson only when the key holds an array; otherwise
                // the field keeps its previous value.
                card.viewMonitorUrls = parseStringArray(json, "viewMonitorUrls", !isLianmeng(card));
                JSONArray array = json.optJSONArray("viewMonitorUrls");
                if (array != null) {
                    card.viewMonitorJson = jsonArrayToString(array);
                }

                card.clickMonitorUrls = parseStringArray(json, "clickMonitorUrls", !isLianmeng(card));
                array = json.optJSONArray("clickMonitorUrls");
                if (array != null) {
                    card.clickMonitorJson = jsonArrayToString(array);
                }

                // Each key that is missing or not an array yields the shared empty array, never
                // null, so every monitor field stays safe to iterate.
                card.playMonitorUrls = parseStringArray(json, "playMonitorUrls", true);
                card.finishMonitorUrls = parseStringArray(json, "finishMonitorUrls", true);
                card.firstMonitorUrls = parseStringArray(json, "firstMonitorUrls", true);
                card.midMonitorUrls = parseStringArray(json, "midMonitorUrls", true);
                card.thirdMonitorUrls = parseStringArray(json, "thirdMonitorUrls", true);
                card.s5MonitorUrls = parseStringArray(json, "s5MonitorUrls", true);
                card.s15MonitorUrls = parseStringArray(json, "s15MonitorUrls", true);
                card.s30MonitorUrls = parseStringArray(json, "s30MonitorUrls", true);
                // sNMonitorUrls gets objects through AdMonitorItem.parse, while sNMonitorJson
                // keeps the raw text, which is null when the key is missing.
                card.sNMonitorUrls = parseAdList(json, "sNMonitorUrls");
                card.sNMonitorJson = jsonArrayToString(json.optJSONArray("sNMonitorUrls"));
                card.stdMonitorUrls = parseStringArray(json, "stdMonitorUrls", true);
                card.fidMonitorUrls = parseStringArray(json, "fidMonitorUrls", true);
                card.stiMonitorUrls = parseStringArray(json, "stiMonitorUrls", true);
                card.fiiMonitorUrls = parseStringArray(json, "fiiMonitorUrls", true);
                card.actionUrl = json.optString("actionUrl");
                card.actionIcon = json.optString("actionIcon");
                // These keys go through optStringOrEmpty, so a literal "null" from the server
                // becomes "", while actionUrl and actionIcon above keep whatever optString
                // returns.
                card.actionName = optStringOrEmpty(json, "actionName");
                card.actionDesc = optStringOrEmpty(json, "actionDesc");
                // optLong returns 0 when "aid" is missing, and 0 then also shows up in the itemId
                // fallback below.
                card.adId = json.optLong("aid");
                card.eventId = json.optString("eid");
                card.topicId = json.optString("tid");
                card.packageName = json.optString("pn");
                card.extraInfo = json.optString("ex");
                card.expireTime = json.optLong("expireTime", -1L);
                card.startTime = json.optLong("startTime", -1L);
                card.position = json.optInt("position");
                card.dspName = json.optString("dspname");
                // The JSON carries a boolean that is stored as 1 or 0; a missing key counts as
                // true, so externalApp defaults to 1.
                card.externalApp = json.optBoolean("externalApp", true) ? 1 : 0;
                card.viewType = json.optInt("viewType", 0);
                // impId and pageId belong to NewsItem and default to "" rather than null.
                card.impId = json.optString("impid", "");
                card.pageId = json.optString("pageid", "");
                card.showShare = json.optInt("show_share", 1);
                card.playSound = json.optInt("play_sound", 0);
                card.deepLinkUrl = json.optString("deepLinkUrl");
                card.categoryName = json.optString("categoryName");
                card.iconUrl = json.optString("iconUrl");
                card.appName = json.optString("appName");
                // A missing "click_type" gives -2, which matches no case, so no channel, doc or
                // mini program fields are read. Case 1 reads the four channel keys, case 2 reads
                // the doc id, and case 4 reads the mini program id and path; any other value
                // leaves those fields null.
                card.clickType = json.optInt("click_type", -2);
                switch (card.clickType) {
                    case 1:
                        card.channelId = json.optString("ads_channel_id");
                        card.channelName = json.optString("ads_channel_name");
                        card.channelType = json.optString("ads_channel_type");
                        card.channelImage = json.optString("ads_channel_image");
                        break;
                    case 2:
                        card.docId = json.optString("ads_docid");
                        break;
                    case 4:
                        card.miniProgramId = json.optString("mini_program_id");
                        card.miniProgramPath = json.optString("mini_program_path");
                }

                // When "itemid" is missing or empty, a key is built from adId and topicId.
                // Example: aid 123 and tid "t9" give "123_t9", and a missing tid gives "123_",
                // because optString returns "" for it.
                card.itemId = json.optString("itemid");
                if (TextUtils.isEmpty(card.itemId)) {
                    card.itemId = card.adId + "_" + (card.topicId != null ? card.topicId : "");
                }

                // Only the integer 1 turns autoPlay or noFlag on; any other number or a missing
                // key leaves them false.
                card.autoPlay = json.optInt("is_autoplay", 0) == 1;
                card.adsFlag = optStringOrEmpty(json, "ads_flag");
                card.flagColor = json.optString("flag_color");
                card.noFlag = json.optInt("no_flag", 0) == 1;
                card.formUrl = optStringOrEmpty(json, "formUrl");
                // iconUrlAlt reads the same "iconUrl" key as iconUrl above, but through
                // optStringOrEmpty, so the two differ only when the server sends the literal
                // "null".
                card.iconUrlAlt = optStringOrEmpty(json, "iconUrl");
                card.buttonName = optStringOrEmpty(json, "buttonName");
                card.buttonDesc = optStringOrEmpty(json, "buttonDesc");
                card.gifUrl = json.optString("gif_url");
                // For templates 38 and 97, image is replaced by gif_url. This runs after the
                // AD_TP_10 step, so for these templates it wins over "image" and "image_urls".
                if (card.template == 38 || card.template == 97) {
                    card.image = card.gifUrl;
                }

                card.phoneNumber = json.optString("phonenumber");

                // multiClickTypes stays null when the key is missing, because the constructor does
                // not set it.
                if (json.has("MultiClickType")) {
                    card.multiClickTypes = parseMultiClickTypes(json.optJSONArray("MultiClickType"));
                }

                // parseTags returns null for a missing "tags" key, so getTags can return null.
                card.tags = parseTags(json.optJSONArray("tags"));
                card.videoType = json.optInt("video_type", 0);
                card.buttonType = json.optInt("button_type", 3);
                // card.hybridContent is still null at this point, so resolveHybridContent uses the
                // "hybrid_content" object passed in, fills h5Info and returns its serialized text;
                // a missing object gives null.
                card.hybridContent = resolveHybridContent(card, json.optJSONObject("hybrid_content"));
                // Bottom image URLs get monitor-style macro replacement, unlike image_urls above.
                card.bottomImageUrls = parseStringArray(json, "btm_image_urls", true);
                card.uiType = json.optString("UI_type", "original");
                card.date = json.optString("date");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return card;
    }

    /**
     * Compares with TextUtils.equals, so a null card or a null adsFrom gives false instead of
     * throwing.
     */
    public static boolean isLianmeng(AdvertisementCard card) {
        return card != null && TextUtils.equals("lianmeng", card.getAdsFrom());
    }

    /**
     * When the card already holds hybridContent text, that text wins over the json argument. If
     * h5Info is already built the text is returned unchanged; otherwise the text is parsed, and a
     * parse failure prints the error and returns null. From the resulting JSON object it builds a
     * fresh AdH5Info, stores it on the card, and returns the object serialized again. Null is
     * returned when there is no JSON to read.
     */
    public static String resolveHybridContent(AdvertisementCard card, JSONObject json) {
        if (card == null && json == null) {
            return null;
        } else {
            if (card != null && card.hybridContent != null) {
                if (card.h5Info != null) {
                    return card.hybridContent;
                }

                try {
                    json = NBSJSONObjectInstrumentation.init(card.hybridContent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            if (json != null) {
                AdvertisementCard.AdH5Info info = new AdvertisementCard.AdH5Info();
                info.h5Id = json.optString("ad_h5_id");
                info.fullScreen = json.optInt("is_full_screen");
                info.templateId = json.optString("h5_tpl_id");
                info.backgroundColor = json.optString("webview_bgc");
                JSONArray array = json.optJSONArray("h5_image_url");
                // h5Info.imageUrls is never null; it is an empty list when "h5_image_url" is
                // missing or empty, and entries are kept even when empty.
                List<String> list = new ArrayList();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); ++i) {
                        list.add(array.optString(i));
                    }
                }

                info.imageUrls = list;
                card.h5Info = info;
                return NBSJSONObjectInstrumentation.toString(json);
            } else {
                return null;
            }
        }
    }

    // treats the literal string "null" as empty
    private static String optStringOrEmpty(JSONObject json, String key) {
        String val = json.optString(key);
        return TextUtils.equals("null", val) ? "" : val;
    }

    /**
     * Two cards are equal only when they share the exact class, pass NewsItem's equals, and match
     * on viewType, adId, clickType and, comparing null as equal to null, source, eventId, topicId,
     * adsFrom and dspName. Fields such as url, title or the monitor arrays play no part, so two
     * cards that differ only there count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            if (!super.equals(obj)) {
                return false;
            } else {
                AdvertisementCard that = (AdvertisementCard) obj;
                if (this.viewType != that.viewType) {
                    return false;
                } else if (this.adId != that.adId) {
                    return false;
                } else if (this.clickType != that.clickType) {
                    return false;
                } else if (this.source != null) {
                    if (!this.source.equals(that.source)) {
                        return false;
                    }
                } else if (that.source != null) {
                    return false;
                }

                if (this.eventId != null) {
                    if (!this.eventId.equals(that.eventId)) {
                        return false;
                    }
                } else if (that.eventId != null) {
                    return false;
                }

                if (this.topicId != null) {
                    if (!this.topicId.equals(that.topicId)) {
                        return false;
                    }
                } else if (that.topicId != null) {
                    return false;
                }

                if (this.adsFrom != null) {
                    if (!this.adsFrom.equals(that.adsFrom)) {
                        return false;
                    }
                } else if (that.adsFrom != null) {
                    return false;
                }

                if (this.dspName != null) {
                    return this.dspName.equals(that.dspName);
                } else {
                    return that.dspName == null;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Mixes the same fields that equals compares, which keeps equal cards at equal hashes; a field
     * added to equals must be added here too. The long adId is folded into an int by XOR of its
     * halves. Example: adId = (1L << 32) | 5 gives 5 ^ 1 = 4.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        int temp = this.source != null ? this.source.hashCode() : 0;
        result = 31 * result + temp;
        result = 31 * result + this.viewType;
        temp = (int) (this.adId ^ this.adId >>> 32);
        result = 31 * result + temp;
        result = 31 * result + (this.eventId != null ? this.eventId.hashCode() : 0);
        result = 31 * result + (this.topicId != null ? this.topicId.hashCode() : 0);
        result = 31 * result + (this.adsFrom != null ? this.adsFrom.hashCode() : 0);
        result = 31 * result + (this.dspName != null ? this.dspName.hashCode() : 0);
        result = 31 * result + this.clickType;
        return result;
    }

    /**
     * Prints the monitor URLs from the stored JSON strings, not from the parsed arrays.
     */
    @Override
    public String toString() {
        return "AdvertisementCard{mediaType=" + this.mediaType + ", title='" + this.title + '\'' + ", source='" + this.source + '\'' + ", image='" + this.image + '\'' + ", summary='" + this.summary + '\'' + ", url='" + this.url + '\'' + ", template=" + this.template + ", startAppStore=" + this.startAppStore + ", actionUrl='" + this.actionUrl + '\'' + ", actionIcon='" + this.actionIcon + '\'' + ", actionName='" + this.actionName + '\'' + ", actionDescription='" + this.actionDesc + '\'' + ", aid=" + this.adId + ", eid='" + this.eventId + '\'' + ", tid='" + this.topicId + '\'' + ", packageName='" + this.packageName + '\'' + ", adsfrom='" + this.adsFrom + '\'' + ", ex='" + this.extraInfo + '\'' + ", downloadId=" + this.downloadId + ", event='" + this.event + '\'' + ", net='" + this.netType + '\'' + ", expireTime=" + this.expireTime + ", viewMonitorUrls=" + this.viewMonitorJson + ", clickMonitorUrls" + this.clickMonitorJson + "}";
    }

    /**
     * An expireTime of -1 never expires. Any other value is compared against
     * ClickThrottle.startOfDay for the current time, and the card counts as expired only when
     * expireTime is earlier than that boundary.
     */
    public boolean isNotExpired() {
        boolean result = true;
        if (this.expireTime != -1L) {
            long today = System.currentTimeMillis();
            if (this.expireTime < ClickThrottle.startOfDay(today)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns null for null input so callers can pass optJSONArray results straight in. Otherwise
     * the array is serialized through the instrumentation wrapper.
     */
    public static String jsonArrayToString(JSONArray array) {
        if (null == array) {
            return null;
        } else {
            if (array instanceof JSONArray) {
                return NBSJSONArrayInstrumentation.toString(array);
            } else {
                return array.toString();
            }
        }
    }

    /**
     * Builds one MultiClickItem per array entry in order, with click_type defaulting to -1 and
     * width and height to 0. The item URL gets macro replacement, and each item's tags are parsed
     * the same way as the card's. The caller checks only that the key exists.
     */
    private static ArrayList<MultiClickItem> parseMultiClickTypes(JSONArray array) {
        ArrayList<MultiClickItem> result = new ArrayList();

        for (int i = 0; i < array.length(); ++i) {
            JSONObject object = array.optJSONObject(i);
            MultiClickItem item = new MultiClickItem();
            item.clickType = object.optInt("click_type", -1);
            item.url = toMacroUrl(object.optString("url"));
            item.channelId = object.optString("ads_channel_id");
            item.channelName = object.optString("ads_channel_name");
            item.channelType = object.optString("ads_channel_type");
            item.channelImage = object.optString("ads_channel_image");
            item.docId = object.optString("ads_docid");
            item.title = object.optString("ads_title");
            item.summary = object.optString("ads_summary");
            item.image = object.optString("image");
            item.deepLinkUrl = object.optString("deepLinkUrl");
            item.logo = object.optString("ads_logo");
            item.width = object.optInt("width", 0);
            item.height = object.optInt("height", 0);
            item.tags = parseTags(object.optJSONArray("tags"));
            result.add(item);
        }

        return result;
    }

    /**
     * Entries that are not JSON objects are skipped. x and y default to -1, and direction defaults
     * to "left" both when the key is missing and when it is present but empty.
     */
    private static List<AdTagPoint> parseTags(JSONArray array) {
        if (array == null) {
            return null;
        } else {
            int count = array.length();
            List<AdTagPoint> result = new ArrayList();

            for (int i = 0; i < count; ++i) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    AdvertisementCard.AdTagPoint point = new AdvertisementCard.AdTagPoint();
                    point.x = json.optInt("x", -1);
                    point.y = json.optInt("y", -1);
                    point.direction = json.optString("direction", "left");
                    if (TextUtils.isEmpty(point.direction)) {
                        point.direction = "left";
                    }

                    point.price = json.optString("price");
                    point.url = json.optString("url");
                    result.add(point);
                }
            }

            return result;
        }
    }

    /**
     * Never returns null; a missing key or a non-array value gives an empty list, and entries for
     * which AdMonitorItem.parse returns null are dropped.
     */
    public static ArrayList<AdMonitorItem> parseAdList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        ArrayList<AdMonitorItem> list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                AdMonitorItem item = AdMonitorItem.parse(array.optJSONObject(i));
                if (item != null) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    /**
     * isMonitor chooses whether each kept entry goes through toMacroUrl. Missing keys and
     * non-array values yield the shared empty array.
     */
    public static String[] parseStringArray(JSONObject json, String key, boolean isMonitor) {
        JSONArray array = json.optJSONArray(key);
        return parseStringArrayFromArray(array, isMonitor);
    }

    /**
     * Turns stored JSON text, such as clickMonitorJson, back into an array with macro replacement
     * on. Null, empty or malformed text yields the shared empty array.
     */
    public static String[] parseStringArrayJson(String json) {
        String[] result = EMPTY_ARRAY;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(json);
                result = parseStringArrayFromArray(array, true);
            } catch (JSONException ignored) {
            }
        }

        return result;
    }

    // skips empty entries; monitor urls get macro replacement
    private static String[] parseStringArrayFromArray(JSONArray array, boolean isMonitor) {
        if (array == null) {
            return EMPTY_ARRAY;
        } else if (array.length() <= 0) {
            return EMPTY_ARRAY;
        } else {
            String[] values = new String[array.length()];
            int count = 0;

            for (int i = 0; i < array.length(); ++i) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    values[count++] = isMonitor ? toMacroUrl(value) : value;
                }
            }

            if (count < array.length()) {
                String[] result = new String[count];

                for (int i = 0; i < count; ++i) {
                    result[i] = values[i];
                }

                return result;
            } else {
                return values;
            }
        }
    }

    /**
     * Only values that AdReporter2.needsMacro accepts are changed: "macro" is prepended and the
     * combined string goes to replaceMacro. Other values come back unchanged. The value must be
     * non-null.
     */
    protected static String toMacroUrl(@NonNull String value) {
        return AdReporter2.needsMacro(value) ? AdReporter2.replaceMacro("macro" + value) : value;
    }

    /**
     * Returns null when hybridContent is null or empty. hybridContent is parsed again here, so
     * text that fails to parse makes the whole result null rather than a partial object.
     */
    public JSONObject toHybridJson() {
        if (TextUtils.isEmpty(this.hybridContent)) {
            return null;
        } else {
            JSONObject json = null;

            try {
                json = new JSONObject();
                json.put("ex", this.extraInfo);
                json.put("aid", this.adId);
                json.put("template", this.template);
                json.put("expireTime", this.expireTime);
                json.put("title", this.title);
                json.put("source", this.source);
                json.put("appName", this.appName);
                json.put("phonenumber", this.phoneNumber);
                json.put("position", this.position);
                json.put("categoryName", this.categoryName);
                json.put("play_sound", this.playSound);
                json.put("hybrid_content", NBSJSONObjectInstrumentation.init(this.hybridContent));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            return json;
        }
    }

    /**
     * Device identifiers pass through RequestIdEncoder.encode before they are added. utk is added
     * only when a current account exists and its utk is non-empty. A JSONException goes to the
     * caller instead of being caught.
     */
    public JSONObject toDeviceJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("ex", this.extraInfo);
        object.put("aid", this.adId);
        object.put("ip", AdCardConfig.ipAddress);
        object.put("mac_id", RequestIdEncoder.encode(DeviceUtil.getMacAddress()));
        object.put("platform", "android");
        object.put("android_id", RequestIdEncoder.encode(DeviceUtil.getAndroidId()));
        object.put("model", Build.MODEL);
        Account2 account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            object.put("utk", account.utk);
        }

        object.put("app_id", AppConfigProvider.getInstance().getConfig().getAppId());
        object.put("imei", RequestIdEncoder.encode(DeviceUtil.getImei()));
        object.put("net_type", NetworkUtils.getNetworkTypeName());
        object.put("region", LocationHelper.getRegion());
        object.put("cityCode", LocationHelper.getCityCode());
        return object;
    }

    /**
     * item must be an AdvertisementCard, or the cast throws ClassCastException. The card's own
     * fields are copied only when copySeqInfo is true, and only those listed here; the other
     * fields, such as the public URL arrays, startTime, hybridContent and the mini program fields,
     * keep this card's values. h5Info is shared by reference, not copied.
     */
    @Override
    public void copyFrom(NewsItem item, boolean copySeqInfo) {
        super.copyFrom(item, copySeqInfo);
        AdvertisementCard card = (AdvertisementCard) item;
        if (copySeqInfo) {
            this.recordId = card.recordId;
            this.adId = card.adId;
            this.eventId = card.eventId;
            this.topicId = card.topicId;
            this.adsFrom = card.adsFrom;
            this.extraInfo = card.extraInfo;
            this.clickMonitorJson = card.clickMonitorJson;
            this.viewMonitorJson = card.viewMonitorJson;
            this.dspName = card.dspName;
            this.extraData = card.extraData;
            this.template = card.template;
            this.externalApp = card.externalApp;
            this.showShare = card.showShare;
            this.playSound = card.playSound;
            this.displayMode = card.displayMode;
            this.priority = card.priority;
            this.image = card.image;
            this.coverImage = card.coverImage;
            this.clickType = card.clickType;
            this.url = card.url;
            this.channelId = card.channelId;
            this.channelName = card.channelName;
            this.channelType = card.channelType;
            this.channelImage = card.channelImage;
            this.docId = card.docId;
            this.netType = card.netType;
            this.event = card.event;
            this.loadTime = card.loadTime;
            this.packageName = card.packageName;
            this.downloadId = card.downloadId;
            this.expireTime = card.expireTime;
            this.startAppStore = card.startAppStore;
            this.position = card.position;
            this.sequence = card.sequence;
            this.weight = card.weight;
            this.deepLinkUrl = card.deepLinkUrl;
            this.h5Info = card.h5Info;
        }

    }

    public List<AdTagPoint> getTags() {
        return this.tags;
    }

    /**
     * One extra click target of a card, filled by parseMultiClickTypes from a "MultiClickType"
     * entry. clickType is -1 when the entry has no "click_type".
     */
    public static class MultiClickItem implements Serializable {
        public int clickType;
        public String url;
        public String channelId;
        public String channelName;
        public String channelType;
        public String channelImage;
        public String docId;
        public String title;
        public String summary;
        public String image;
        public String deepLinkUrl;
        public String logo;
        public int width;
        public int height;
        public List<AdvertisementCard.AdTagPoint> tags;
    }

    /**
     * One tag point parsed by parseTags; x and y are -1 when missing, and direction is never empty
     * after parsing.
     */
    public static class AdTagPoint implements Serializable {
        public int x;
        public int y;
        public String direction;
        public String price;
        public String url;
    }

    /**
     * H5 data built by resolveHybridContent; imageUrls is always a list, possibly empty, once that
     * method has run.
     */
    public static class AdH5Info implements Serializable {
        public String h5Id;
        public int fullScreen;
        public String templateId;
        public String backgroundColor;
        public List<String> imageUrls;
    }
}
