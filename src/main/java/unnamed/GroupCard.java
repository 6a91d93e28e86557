/*
 * Parses a group card from article fields, the top-level docid, a "group" object and a "tags"
 * array, and returns null when the card is unusable. A group object with an empty id rejects the
 * card at once. Otherwise isValid requires the group image, name and docid, so a card with no
 * group object is also rejected. hasAppTag records whether any tag equals "tag_app", ignoring
 * case.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupCard extends ArticleItem {
    public String groupImage = null;
    public String groupName = null;
    public String docId = null;
    public String groupId = null;
    public boolean hasAppTag = false;

    @Override
    public NewsItem parse(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public static GroupCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }

        GroupCard item = new GroupCard();
        ArticleItem.parseArticle(item, cardJson);

        item.docId = cardJson.optString("docid", "");
        JSONObject jsonObject = cardJson.optJSONObject("group");
        if (jsonObject != null) {
            if (TextUtils.isEmpty(jsonObject.optString("id"))) {
                return null;
            }
            item.groupId = jsonObject.optString("id");
            item.groupImage = jsonObject.optString("image");
            item.groupName = jsonObject.optString("name");
        }
        JSONArray tagArray = cardJson.optJSONArray("tags");
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                String tag = tagArray.optString(i);
                if (!TextUtils.isEmpty(tag)) {
                    // The first match ends the scan. For example, the tags ["news", "TAG_APP"] set
                    // the flag on the second entry.
                    if ("tag_app".equalsIgnoreCase(tag)) {
                        item.hasAppTag = true;
                        break;
                    }
                }
            }
        }

        if (!isValid(item)) {
            item = null;
        }

        return item;
    }

    private static boolean isValid(GroupCard card) {
        return card != null && !TextUtils.isEmpty(card.groupImage)
                && !TextUtils.isEmpty(card.groupName)
                && !TextUtils.isEmpty(card.docId);
    }

}
