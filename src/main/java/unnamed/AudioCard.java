package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An audio card: an album or program with its tracks, the related audios shown under it, the
 * banner ad it carries and the listening schedule it is limited to.
 */
public class AudioCard extends ArticleItem {
    /** The source of cards whose page also shows audio ads. */
    public static final String AD_SOURCE = "audio_ad";

    /** One track of the card. */
    public static class AudioItem implements Serializable {
        public String id;
        public String docId;
        public String sourceId;
        public String sourceDocId;
        public String extraId;
        public String title;
        public String docTitle;
        public String source;
        public String label;
        public String audioUrl;
        public String tryText;
        public int type;
        public BigDecimal scoreValue;
        public boolean isLive;
        public boolean isAd;
        public boolean isTrial;
        public boolean previewed;
        public boolean purchased;
        public String service;

        public static AudioItem fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            AudioItem item = new AudioItem();
            item.docId = json.optString("docid");
            item.id = item.docId;
            item.sourceId = json.optString("source_id");
            item.sourceDocId = json.optString("source_docid");
            item.extraId = json.optString("extra_id");
            item.title = json.optString("title");
            item.docTitle = json.optString("doc_title");
            item.source = json.optString("source");
            item.label = json.optString("label");
            item.audioUrl = json.optString("audio_src");
            item.tryText = json.optString("try_text");
            item.type = json.optInt("type");
            String score = json.optString("score");
            if (!score.isEmpty()) {
                try {
                    item.scoreValue = new BigDecimal(score);
                } catch (NumberFormatException e) {
                    item.scoreValue = null;
                }
            }
            item.isLive = json.optBoolean("is_live");
            item.isAd = json.optBoolean("is_ad");
            item.isTrial = json.optBoolean("is_trial");
            item.previewed = json.optBoolean("previewed");
            item.purchased = json.optBoolean("purchased");
            item.service = json.optString("service");
            return item;
        }

        /** The same track (its docid), whether from the card's audios or its related audios. */
        @Override
        public boolean equals(Object o) {
            return o instanceof AudioItem && TextUtils.equals(docId, ((AudioItem) o).docId);
        }

        @Override
        public int hashCode() {
            return docId != null ? docId.hashCode() : 0;
        }
    }

    /**
     * The time the card's audio may be played until; the mini player shows it where it shows an
     * ad's banner.
     */
    public static class Schedule extends AdInfo {
        public long endTime;

        public boolean isExpired(long now) {
            return endTime > 0 && now > endTime;
        }
    }

    /** The banner ad shown on the card until its expire time. */
    public static class AdInfo implements Serializable {
        public String slogan;
        public String imageUrl;
        public String adImageUrl;
        /** Formatted like the date it is compared with, so that text order is time order. */
        public String expireTime;

        public boolean isExpired(String now) {
            return expireTime == null || now == null || expireTime.compareTo(now) < 0;
        }

        /**
         * The expire time in milliseconds: the text read as a number, else as a date; 0 when it
         * is missing or neither.
         */
        public long getExpireMillis() {
            if (expireTime == null) {
                return 0L;
            }
            try {
                return Long.parseLong(expireTime.trim());
            } catch (NumberFormatException e) {
                return ClickThrottle.parseTimestamp(expireTime);
            }
        }

        /** For a time in milliseconds; an ad without a readable expire time counts as expired. */
        public boolean isExpired(long now) {
            return now > getExpireMillis();
        }
    }

    /** Where the card's ad leads. */
    public static class AdTarget implements Serializable {
        public String imageUrl;
        public String targetUrl;
    }

    /** The audio ad a page plays; pages without one give null. */
    public static class AudioAdInfo implements Serializable {
    }

    public List<AudioItem> audioItems = new ArrayList<>();
    public List<AudioItem> relatedAudios = new ArrayList<>();
    public List<AudioCard> recommendedAudios;
    public int relatedOffset;
    public int relatedTotal;
    public int duration;
    public int index;
    public String link;
    public String publisher;
    public String thumbnail;
    public String fallbackImage;
    public String sourceDocId;
    public String refId;
    public String extraData;
    public String highlightInfo;
    public String position;
    public String playFrom;
    public Schedule schedule;
    public AdInfo adInfo;
    public AdTarget adTarget;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        AudioCard card = new AudioCard();
        ArticleItem.parseArticle(card, json);
        card.duration = json.optInt("duration");
        card.index = json.optInt("index");
        card.link = json.optString("link");
        card.publisher = json.optString("publisher");
        card.thumbnail = json.optString("thumbnail");
        card.fallbackImage = json.optString("fallback_image");
        card.sourceDocId = json.optString("source_docid");
        card.refId = json.optString("ref_id");
        card.extraData = json.optString("extra_data");
        card.relatedTotal = json.optInt("related_total");
        card.audioItems = parseItems(json.optJSONArray("audios"));
        card.relatedAudios = parseItems(json.optJSONArray("related_audios"));
        JSONObject schedule = json.optJSONObject("schedule");
        if (schedule != null) {
            card.schedule = new Schedule();
            card.schedule.endTime = schedule.optLong("end_time");
        }
        JSONObject ad = json.optJSONObject("ad_info");
        if (ad != null) {
            card.adInfo = new AdInfo();
            card.adInfo.slogan = ad.optString("slogan");
            card.adInfo.imageUrl = ad.optString("image");
            card.adInfo.adImageUrl = ad.optString("ad_image");
            card.adInfo.expireTime = ad.optString("expire_time");
        }
        JSONObject target = json.optJSONObject("ad_target");
        if (target != null) {
            card.adTarget = new AdTarget();
            card.adTarget.imageUrl = target.optString("image");
            card.adTarget.targetUrl = target.optString("url");
        }
        return card;
    }

    private static List<AudioItem> parseItems(JSONArray array) {
        List<AudioItem> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AudioItem item = AudioItem.fromJson(array.optJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public void setRelatedAudios(List<AudioItem> relatedAudios) {
        this.relatedAudios = relatedAudios;
    }

    /** The slot the card was clicked in, reported with the click. */
    public void setPosition(String position) {
        this.position = position;
    }

    /** Where playback was started from, reported with the play. */
    public void setPlayFrom(String playFrom) {
        this.playFrom = playFrom;
    }

    @Override
    public PageType getPageType() {
        return PageType.Audio;
    }
}
