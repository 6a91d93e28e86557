/*
 * Parses a banner group card. Shared fields come from NewsItem.parseFields, the "documents" array
 * is stored, and parseItems feeds parsed entries to addItem. addItem takes the operational image
 * and title from the matching document and keeps only items with a docId and an image. A kept item
 * with a blank source name or icon gets the card's. The card is valid with documents and at least
 * three kept items.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brief Description: 英雄帖描线卡片组
 */

public class OperationalBannerGroup extends BaseCardList<NewsItem> {
    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseBannerGroup(jsonObject);
    }

    /**
     * 解析"英雄帖描线卡片组"
     */
    public static OperationalBannerGroup parseBannerGroup(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        OperationalBannerGroup banners = new OperationalBannerGroup();
        NewsItem.parseFields(banners, jo);
        banners.items = new ArrayList<>();
        try {
            // getJSONArray throws when "documents" is missing or not an array. The exception is
            // only logged, documents stays null, and isValid then returns false.
            banners.documents = jo.getJSONArray("documents");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        banners.parseItems();

        return banners;
    }

    public NewsItem getItem(int position) {
        // Positions outside 0 to getItemCount() - 1 return null instead of throwing.
        return (position < getItemCount() && position >= 0) ? items.get(position) : null;
    }

    @Override
    public void addItem(NewsItem item, int docPosition) {
        try {
            // optString writes "" when the document lacks a key, so a missing operationalImage
            // drops the item. If the lookup itself throws, the item keeps its own image and title.
            JSONObject document = documents.getJSONObject(docPosition);
            // 取运营图片url和标题
            item.imageUrl = document.optString("operationalImage");
            item.title = document.optString("operationalTitle");
        } catch (Exception e) {
            // 无需处理
        }

        // 必须有docId和图片
        if (!TextUtils.isEmpty(item.docId) && !TextUtils.isEmpty(item.imageUrl)){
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
