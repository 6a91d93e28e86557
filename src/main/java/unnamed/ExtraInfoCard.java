/*
 * Wraps a parent card as an extra info card of the given type. It is created only when the parent
 * has extra info with a non-empty name, display name, image or url.
 */
package unnamed;

import android.text.TextUtils;

public class ExtraInfoCard extends NewsItem {
    public NewsItem parentCard;

    public ExtraInfoCard(NewsItem card, String type) {
        this.parentCard = card;
        this.cardType = type;
        super.initCard();
        // The id joins the parent's docId and the type, so "d1" and "t" give "d1t".
        this.docId = card.docId + type;
    }

    public static ExtraInfoCard createIfInfo(NewsItem card, String type) {
        if (card.extraInfo != null && (!TextUtils.isEmpty(card.extraInfo.name) || !TextUtils.isEmpty(card.extraInfo.displayName) || !TextUtils.isEmpty(card.extraInfo.image) || !TextUtils.isEmpty(card.extraInfo.url))) {
            return new ExtraInfoCard(card, type);
        } else {
            return null;
        }
    }
}
