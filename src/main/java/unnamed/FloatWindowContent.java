/*
 * Holds one document parsed from a JSON response and exposes its id, image URL and display text.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class FloatWindowContent {

    private Doc doc = new Doc();

    public String getImageUrl() {
        return doc.imageUrl;
    }

    public String getDisplayText() {
        // Falls back to the title when the summary is null or empty.
        return !TextUtils.isEmpty(doc.summary) ? doc.summary : doc.title;
    }

    public String getDocId() {
        return doc.docId;
    }

    /**
     * optInt returns 0 for a missing key, so a response without "code" counts as success; a
     * missing "doc" object still fails.
     */
    public boolean parseDoc(JSONObject json) {
        if (json == null || json.optInt("code") != 0) {
            return false;
        }
        return doc.parse(json.optJSONObject("doc"));
    }

    public static class Doc {
        public String docId;
        public String title;
        public String summary;
        public String imageUrl;

        public boolean parse(JSONObject json) {
            boolean result = false;
            if (json != null) {
                // optString yields an empty string, not null, for absent keys, so parsed fields
                // are never null.
                docId = json.optString("docid");
                title = json.optString("title");
                summary = json.optString("summary");
                imageUrl = json.optString("img");
                result = true;
            }
            return result;
        }
    }
}
