/*
 * Parses an operational topic banner card. parseFields supplies the shared fields, "documents" is
 * stored, and parseItems hands each parsed entry to addItem. addItem overwrites the image and
 * title from the document at that position and drops items without a docId or image. A kept item's
 * blank source fields are filled from the card. isValid requires documents and at least three kept
 * items.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief Description: 英雄帖运营专题卡片
 */

public class OperationalBannerList extends BaseCardList<NewsItem> implements Serializable {
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseBanners(jsonObject);
    }

    /**
     * 解析"英雄帖运营专题卡片"
     */
    public static OperationalBannerList parseBanners(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        OperationalBannerList banners = new OperationalBannerList();
        NewsItem.parseFields(banners, jo);
        banners.items = new ArrayList<>();
        try {
            // When "documents" is absent or not an array, the JSONException is printed and
            // documents stays null, so the card reports invalid.
            banners.documents = jo.getJSONArray("documents");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        banners.parseItems();
        return banners;
    }

    public NewsItem getItem(int position) {
        // Returns null for a negative position or one at or past getItemCount().
        return (position < getItemCount() && position >= 0) ? items.get(position) : null;
    }

    @Override
    public void addItem(NewsItem item, int docPosition) {
        try {
            // A missing operationalTitle or operationalImage overwrites the item's value with "",
            // so an item whose document has no image is not kept.
            JSONObject document = documents.getJSONObject(docPosition);
            // 取运营图片url和标题
            item.imageUrl = document.optString("operationalImage");
            item.title = document.optString("operationalTitle");
        } catch (Exception e) {
            // 无需处理
        }

        // 必须有docId和图片
        if (!TextUtils.isEmpty(item.docId) && !TextUtils.isEmpty(item.imageUrl)){
            // Source name and icon are inherited only by items that passed the docId and image
            // check.
            items.add(item);
            if (TextUtils.isEmpty(item.sourceName)) {
                item.sourceName = sourceName;
            }
            if (TextUtils.isEmpty(item.sourceIcon)) {
                item.sourceIcon = sourceIcon;
            }
        }
    }

    @Override
    public boolean isValid() {
        return documents != null && getItemCount() >= 3;
    }
}
