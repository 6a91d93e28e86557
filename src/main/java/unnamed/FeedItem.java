/*
 * A playable feed entry built from an AudioCard, either from one of its audio segments or from the
 * card as a whole, with ReferInfo recording where playback started. Equality and hashing use only
 * the title, so two entries with the same title count as equal in sets and comparisons.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class FeedItem implements Serializable {
    public static String DEFAULT_SOURCE = "ifeng";

    public String sourceId = "";

    /**
     * The non-null default matters because equals dereferences this object's title.
     */
    public String title = "dummy";
    public String link = null;
    public String label;
    public int type = -1;
    public AudioCard.Schedule schedule;

    public String extraId;
    public String docId;
    public String cardDocId;
    public String sourceDocId;

    public String channelId;
    public boolean isLive;
    public boolean isAd;

    public String publisher;
    public String thumbnail = null;

    public String firstImage;
    public BigDecimal scoreValue;

    public ReferInfo referInfo;

    /**
     * Source of a played item as id, name and type; StatsReporter.reportPlay copies these three
     * into the page segment of its stats query.
     */
    public static class ReferInfo {
        public String refId;
        public String refName;
        public String refType;

        public static ReferInfo of(String refId, String refName, String refType) {
            ReferInfo referInfo = new ReferInfo();
            referInfo.refId = refId;
            referInfo.refName = refName;
            referInfo.refType = refType;
            return referInfo;
        }
    }

    protected FeedItem() {
    }

    // 实际播放item
    public FeedItem(AudioCard audioCard, AudioCard.AudioItem audioItem, ReferInfo ref) {
        // Segment-level fields come from audioItem, while link, channel, publisher, images and
        // schedule come from the enclosing card.
        sourceId = audioItem.sourceId;
        title = audioItem.title;
        type = audioItem.type;
        docId = audioItem.docId;
        sourceDocId = audioItem.sourceDocId;
        isLive = audioItem.isLive;
        isAd = audioItem.isAd;
        label = audioItem.label;
        scoreValue = audioItem.scoreValue;
        extraId = audioItem.extraId;

        cardDocId = audioCard.docId;
        link = audioCard.link;
        // When the segment has an extraId, link is taken from the segment's label instead of the
        // card's link.
        if (!TextUtils.isEmpty(audioItem.extraId)) {
            link = audioItem.label;
        }

        channelId = audioCard.channelId;
        referInfo = ref;
        publisher = audioCard.publisher;
        thumbnail = audioCard.thumbnail;
        firstImage = audioCard.images != null && audioCard.images.size()!= 0 ? audioCard.images.get(0) : null;
        // Falls back to the card's fallbackImage when the first image is missing or empty.
        if (TextUtils.isEmpty(firstImage)) {
            firstImage = audioCard.fallbackImage;
        }
        schedule = audioCard.schedule;
    }

    public FeedItem(AudioCard audioCard, ReferInfo ref) {
        sourceId = audioCard.sourceId;
        link = audioCard.link;
        title = audioCard.title;
        // In this whole-card form, type takes the card's index, docId doubles as cardDocId, and no
        // fallbackImage is applied.
        type = audioCard.index;
        channelId = audioCard.channelId;

        docId = audioCard.docId;
        cardDocId = audioCard.docId;
        sourceDocId = audioCard.sourceDocId;
        referInfo = ref;
        publisher = audioCard.publisher;
        thumbnail = audioCard.thumbnail;
        firstImage = audioCard.images != null && audioCard.images.size()!= 0 ? audioCard.images.get(0) : null;

        schedule = audioCard.schedule;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedItem)) {
            return false;
        }

        FeedItem article = (FeedItem)o;
        return title.equals(article.title);
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }

    public boolean isLiveOrAd() {
        return isLive || isAd;
    }
}
