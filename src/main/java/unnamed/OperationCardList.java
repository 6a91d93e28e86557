/*
 * Parses a list of operational entries from the documents array; each entry has an image, a title,
 * a jump URL and a docid. fromJson reads the shared fields, keeps only the entries that parseItem
 * accepts, and returns null when none survive.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationCardList extends NewsItem implements Serializable {
    public List<OperationItem> items = new ArrayList<>();

    public static class OperationItem implements Serializable{
        public String operationalImage;
        public String operationalTitle;
        public String jumpUrl;
        public String docid;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return OperationCardList.fromJson(json);
    }
    public static OperationCardList fromJson(JSONObject json){
        if (json == null) {
            return null;
        }
        OperationCardList item = new OperationCardList();
        NewsItem.parseFields(item, json);
        item.items = new ArrayList<>();

        JSONArray items = json.optJSONArray("documents");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                OperationCardList.OperationItem ii = parseItem(items.optJSONObject(i));
                if (ii != null) {
                    item.items.add(ii);
                }
            }
        }

        // A missing documents array and an array with no usable entries both end here as null.
        if (item.items.size() <= 0) {
            return null;
        }

        return item;
    }

    /**
     * An entry is kept only if its image is non-empty; its title, jump URL and docid may be empty
     * strings.
     */
    private static OperationCardList.OperationItem parseItem(JSONObject item) {
        OperationCardList.OperationItem i = new OperationCardList.OperationItem();
        i.operationalImage = item.optString("operationalImage");
        i.operationalTitle = item.optString("operationalTitle");
        i.jumpUrl = item.optString("jumpUrl");
        i.docid = item.optString("docid");
        if (TextUtils.isEmpty(i.operationalImage)) {
            return null;
        }
        return i;
    }
}
