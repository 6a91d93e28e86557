/*
 * Parses an immersive document card and decides whether it is valid. populate keeps the raw
 * "documents" array, turns each "followers" entry into a card via CardFactory and adds it to
 * items, and reads theme info and the header marquee. addDocument fills docs. isValid requires the
 * documents array, enough docs for the dtype, an accepted dtype or layoutType with a usable theme,
 * and followers when the theme opens as immersion.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 沉浸文章卡片
 */
public class DocumentCard2 extends BaseCardList<NewsItem> implements ItemSource,Serializable {
    public ArrayList<NewsItem> items = new ArrayList<>();
    public ArrayList<NewsItem> docs = new ArrayList<>();
    public PageMeta themeInfo = new PageMeta();
    /**
     * transient, so Java serialization drops it. A restored card has null followers, which fails
     * hasImmersionContent for an immersion theme.
     */
    public transient JSONArray followers;
    /** Name and image of the marquee in the card header; never null. */
    public HeaderInfo marquee = new HeaderInfo();

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static DocumentCard2 fromJson(JSONObject json) {
        if (json == null) return null;
        DocumentCard2 card = new DocumentCard2();
        populate(card, json);
        return card;
    }

    public static void populate(final DocumentCard2 card, JSONObject json) {
        if (json == null) return;
        card.itemArray = json.optJSONArray("documents");
        card.followers = json.optJSONArray("followers");
        card.cardSubType = json.optString("cardSubType");
        card.docs = new ArrayList<>();
        // When "dtype" is absent it starts at -1, which matches none of the dtypes hasValidType
        // accepts.
        card.dtype = json.optInt("dtype", -1);
        BaseCardList.parseFields(card, json);
        card.themeInfo = PageMeta.fromJson(json.optJSONObject("theme_info"));
        JSONObject marquee = json.optJSONObject("marquee");
        if (marquee != null) {
            card.marquee.name = marquee.optString("name");
            card.marquee.imageUrl = marquee.optString("image");
        }

        // Followers become items only after onParsed, so items is still empty while onParsed runs.
        card.onParsed();

        if (card.followers != null) {
            int itemCount = card.followers.length();
            for (int i = 0; i < itemCount; i++) {
                JSONObject itemObj = card.followers.optJSONObject(i);
                // addItem ignores the position and skips nulls, so a null from CardFactory adds
                // nothing.
                card.addItem(CardFactory.create(itemObj), i);
            }
        }
    }

    private boolean hasValidType() {
        if (dtype == 83
                || dtype == 84
                || dtype == 86
                || dtype == 85
                || dtype == 89
                || dtype == 87
                || dtype == 82
                || dtype == 81
                || dtype == 113
                || layoutType == 110) {
            if (isWorldCup()) return true;
            if (themeInfo != null) {
                String targetType = themeInfo.openType;
                String targetId = themeInfo.fromId;
                String targetName = themeInfo.title;
                // A channel theme also needs a non-empty id and title, while immersion,
                // full_screen_immersive and tab pass on type alone, compared case-insensitively. A
                // null themeInfo fails, except for world-cup subtypes.
                if (("channel".equalsIgnoreCase(targetType) && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName))
                        || "immersion".equalsIgnoreCase(targetType)
                        || "full_screen_immersive".equalsIgnoreCase(targetType)
                        || "tab".equalsIgnoreCase(targetType)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isWorldCup() {
        return "world_cup_video".equals(cardSubType) || "world_cup_joke".equals(cardSubType) || "world_cup_headline".equals(cardSubType);
    }

    /** Its documents stand apart from items: it has them when it is valid, as it checks them. */
    @Override
    public boolean hasItems() {
        return super.hasItems() || isValid();
    }

    @Override
    public boolean isValid() {
        return itemArray != null && !exceedsLimit() && hasValidType() && hasImmersionContent();
    }

    // True when there are too few documents for the layout.
    private boolean exceedsLimit() {
        if (dtype == 81
                || dtype == 82) {
            // Minimums: dtype 81 or 82 needs 1 doc, 87 or 89 needs 2, any other 4. For example,
            // dtype 87 with one doc returns true and makes isValid false.
            return getDocumentCount() < 1;
        }
        if (dtype == 87
                || dtype == 89) {
            return getDocumentCount() < 2;
        }
        return getDocumentCount() < 4;
    }

    @Override
    public void addDocument(NewsItem newsItem, int position) {
        if (newsItem == null) return;
        if (!TextUtils.isEmpty(cardTag)) {
            // The cardTag is copied onto the child only when set, so an empty tag never clears one
            // the child already has.
            newsItem.parentCardTag = cardTag;
        }
        docs.add(newsItem);
    }

    public boolean hasImmersionContent() {
        // Only an immersion open type demands content: followers must have been present and
        // produced at least one item. No themeInfo, or any other type, passes.
        return themeInfo == null || !"immersion".equalsIgnoreCase(themeInfo.openType) ||
                ((followers != null) && !items.isEmpty());
    }

    public void addItem(NewsItem newsItem, int position) {
        if (newsItem == null) return;
        if (!TextUtils.isEmpty(cardTag)) {
            newsItem.parentCardTag = cardTag;
        }
        items.add(newsItem);
    }

    public int getDocumentCount() {
        return docs.size();
    }

    public ArrayList<NewsItem> getDocuments() {
        return docs;
    }

    @Override
    public PageMeta getShareInfo() {
        return themeInfo;
    }
}
