/*
 * Builds the JSON array of image URLs sent with an article's realtime click log. The display type
 * picks one of three cases: one cover URL, the first three image URLs or the first two. An empty
 * string means there is nothing to send.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@NBSInstrumented
public class CardImageUrls {
    public static String getImageUrlsJson(ArticleItem articleItem) {
        List<String> arrayList = new ArrayList<>();
        // When image download is disabled, no URLs are reported at all.
        if (!HipuApplication.shouldDownloadImage()) {
            return "";
        }
        // Display types not listed leave the list empty, so the method returns "".
        switch (articleItem.displayType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 20:
            case 41:
            case 80:
                arrayList = singleUrl(articleItem.coverUrl);
                break;
            case 3:
            case 43:
            case 47:
                // firstN gives all or nothing. An item with displayType 3 and only two image URLs
                // produces "", not a partial array, while five URLs give the first three.
                arrayList = firstN(articleItem.imageUrls, 3);
                break;
            case 48:
                arrayList = firstN(articleItem.imageUrls, 2);
                break;
        }
        if (arrayList.size() == 0) {
            return "";
        }
        JSONArray jSONArray = new JSONArray();
        for (String put : arrayList) {
            jSONArray.put(put);
        }
        // Each URL becomes one JSON string element, for example ["u1","u2","u3"].
        return !(jSONArray instanceof JSONArray) ? jSONArray.toString() : NBSJSONArrayInstrumentation.toString(jSONArray);
    }

    private static List<String> firstN(List<String> list, int i) {
        List<String> arrayList = new ArrayList<>();
        if (list != null && list.size() >= i) {
            for (int i2 = 0; i2 < i; i2++) {
                arrayList.add(list.get(i2));
            }
        }
        return arrayList;
    }

    /**
     * An empty or null cover URL gives an empty list, and the caller then returns "".
     */
    private static List<String> singleUrl(String str) {
        List<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            arrayList.add(str);
        }
        return arrayList;
    }
}
