package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a document to the user's likes (favorites), or removes it. The answer carries the id the
 * like is kept under.
 */
public class FavoriteRequest extends ApiRequestTask {
    private String docId;
    private String likeId;
    private int favoriteId;
    private final List<TagItem> tags = new ArrayList<>();

    public FavoriteRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("favorite/add");
        name = "favorite-add";
    }

    /**
     * add false removes the document instead. tags are the user's tags for it, comma separated,
     * or null; extra is the document's log data.
     */
    public void prepare(NewsItem doc, String channelId, int sourceType, boolean add, String tags, String extra) {
        if (!add) {
            apiRequest.setPath("favorite/delete");
            name = "favorite-delete";
        }
        docId = doc.docId;
        apiRequest.put("docid", doc.docId);
        apiRequest.put("meta", doc.logMeta);
        if (!TextUtils.isEmpty(doc.impId)) {
            apiRequest.put("impid", doc.impId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            apiRequest.put("channel_id", channelId);
        }
        apiRequest.put("source_type", sourceType);
        if (!TextUtils.isEmpty(tags)) {
            apiRequest.put("tags", tags);
        }
        if (!TextUtils.isEmpty(extra)) {
            apiRequest.put("extra", extra);
        }
    }

    /**
     * The same for a favorite known only by its document id, as the favorites list keeps it.
     * docType is the list it sits in (1 articles, 10 jokes), which the server knows by the id;
     * meta is the document's log data.
     */
    public void prepare(String docId, String channelId, int docType, int sourceType, boolean add, String tags,
                        String extra, String meta) {
        NewsItem doc = new NewsItem();
        doc.docId = docId;
        doc.logMeta = meta;
        prepare(doc, channelId, sourceType, add, tags, extra);
    }

    public String getDocId() {
        return docId;
    }

    public String getLikeId() {
        return likeId;
    }

    /** The numeric id the favorite is kept under. */
    public int getComments() {
        return favoriteId;
    }

    /** The user's favorite tags sent back with the answer; empty when there are none. */
    public List<TagItem> getItems() {
        return tags;
    }

    @Override
    protected void handleResult(JSONObject result) {
        likeId = result.optString("like_id");
        favoriteId = result.optInt("favorite_id");
        JSONArray jsonTags = result.optJSONArray("usertags");
        for (int i = 0; jsonTags != null && i < jsonTags.length(); i++) {
            JSONObject jTag = jsonTags.optJSONObject(i);
            if (jTag != null && !TextUtils.isEmpty(jTag.optString("tagname"))) {
                TagItem tag = new TagItem(jTag.optString("tagname"));
                tag.tagId = jTag.optString("uid", tag.tagId);
                tags.add(tag);
            }
        }
        String answered = result.optString("docid");
        if (!TextUtils.isEmpty(answered)) {
            docId = answered;
        }
    }
}
