package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the user has done to documents and comments (likes, votes, submitted comments), kept across
 * runs, with the documents and web responses fetched ahead, and the requests left to send later.
 */
public class ActionParams {
    public enum LikeState {
        NO_THUMB, THUMB_UP, THUMB_DOWN
    }

    private static final String PENDING_REQUESTS = "pending_requests";
    private static SharedPreferences prefs;
    private static final Map<String, DocCacheEntry> docs = Collections.synchronizedMap(new LinkedHashMap<String, DocCacheEntry>());
    private static final Map<String, CacheEntry> responses = Collections.synchronizedMap(new HashMap<String, CacheEntry>());

    public static void init() {
        prefs = ClientInfoManager.getInstance().getContext().getSharedPreferences("action_params", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            init();
        }
        return prefs;
    }

    private static boolean has(String key) {
        return prefs().contains(key);
    }

    private static void mark(String key, boolean on) {
        if (on) {
            prefs().edit().putBoolean(key, true).apply();
        } else {
            prefs().edit().remove(key).apply();
        }
    }

    // Document like state

    public static LikeState getLikeState(String docId) {
        return LikeState.values()[prefs().getInt("like:" + docId, LikeState.NO_THUMB.ordinal())];
    }

    public static void setLikeState(String docId, LikeState likeState) {
        if (!TextUtils.isEmpty(docId)) {
            prefs().edit().putInt("like:" + docId, likeState.ordinal()).apply();
        }
    }

    public static void updateLikeState(String docId, LikeState likeState) {
        setLikeState(docId, likeState);
    }

    public static void updateThumbState(String docId, LikeState likeState) {
        setLikeState(docId, likeState);
    }

    // Comment likes, keyed by document and comment

    public static boolean isLiked(String docId, String commentId) {
        return has("comment:" + docId + "_" + commentId);
    }

    public static void markLiked(String docId, String commentId) {
        mark("comment:" + docId + "_" + commentId, true);
    }

    public static void unmarkLiked(String docId, String commentId) {
        mark("comment:" + docId + "_" + commentId, false);
    }

    public static boolean isCommentLiked(String docId, String commentId) {
        return isLiked(docId, commentId);
    }

    public static boolean build(String docId, String commentId) {
        return isLiked(docId, commentId);
    }

    public static boolean contains(String docId, String commentId) {
        return isLiked(docId, commentId);
    }

    public static void add(String docId, String commentId) {
        markLiked(docId, commentId);
    }

    public static void revertLikeState(String docId, String commentId) {
        unmarkLiked(docId, commentId);
    }

    public static void cancelCommentThumbUp(String commentId, String docId) {
        unmarkLiked(docId, commentId);
    }

    // Reply likes, keyed by the comment replied to and the reply

    public static boolean isLikedReply(String commentId, String replyId) {
        return has("reply:" + commentId + "_" + replyId);
    }

    public static void markLikedReply(String commentId, String replyId) {
        mark("reply:" + commentId + "_" + replyId, true);
    }

    public static void unmarkLikedReply(String commentId, String replyId) {
        mark("reply:" + commentId + "_" + replyId, false);
    }

    public static boolean isParentLiked(String commentId, String replyId) {
        return isLikedReply(commentId, replyId);
    }

    /**
     * Drops the reply's like whatever comment it was stored under.
     */
    public static void cancelReplyThumbUp(String replyId, String docId) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith("reply:") && key.endsWith("_" + replyId)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    // Comments already submitted from a list card

    public static boolean isAlreadySubmitted(String docId, String commentId) {
        return has("submitted:" + docId + "_" + commentId);
    }

    public static void markSubmitted(String docId, String commentId) {
        mark("submitted:" + docId + "_" + commentId, true);
    }

    // Votes: the side chosen and the participant count seen when voting

    public static void saveVote(String docId, int side, int total) {
        prefs().edit().putInt("vote:" + docId, side).putInt("voteCount:" + docId, total).apply();
    }

    public static void submitVote(String docId, int side, int total) {
        saveVote(docId, side, total);
    }

    public static boolean hasVoted(String docId) {
        return has("vote:" + docId);
    }

    public static boolean isVoted(String docId) {
        return hasVoted(docId);
    }

    public static int getVoteCount(String docId) {
        return prefs().getInt("voteCount:" + docId, 0);
    }

    // Documents fetched ahead of opening

    public static void cacheDocuments(List<NewsItem> documents) {
        for (NewsItem document : documents) {
            if (document != null && !TextUtils.isEmpty(document.docId)) {
                docs.put(document.docId, new DocCacheEntry(document));
            }
        }
    }

    public static void bindVideo(NewsItem video) {
        cacheDocuments(Collections.singletonList(video));
    }

    public static DocCacheEntry getCachedDoc(String docId) {
        return docId == null ? null : docs.get(docId);
    }

    public static String getPrefetchedHtml(String docId) {
        DocCacheEntry entry = getCachedDoc(docId);
        return entry == null ? null : entry.getContent();
    }

    /** The cached documents, oldest first. */
    public static List<NewsItem> getCachedDocs() {
        List<NewsItem> list = new ArrayList<>();
        synchronized (docs) {
            for (DocCacheEntry entry : docs.values()) {
                list.add(entry.doc);
            }
        }
        return list;
    }

    public static void clearReadingHistory() {
        docs.clear();
    }

    // Web responses that pages asked to keep

    public static void putCache(CacheEntry entry) {
        responses.put(entry.key(), entry);
    }

    /**
     * The entry stored under key if it is younger than ttl milliseconds, else null.
     */
    public static CacheEntry getCache(String key, long ttl) {
        CacheEntry entry = responses.get(key);
        if (entry != null && System.currentTimeMillis() - entry.time > ttl) {
            responses.remove(key);
            return null;
        }
        return entry;
    }

    // Requests that could not be sent, kept to send later

    public static synchronized void savePendingRequest(String path, String url, String body, boolean replace) {
        JSONArray requests;
        try {
            requests = new JSONArray(prefs().getString(PENDING_REQUESTS, "[]"));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < requests.length(); i++) {
                JSONObject request = requests.getJSONObject(i);
                if (!(replace && path.equals(request.optString("path")))) {
                    kept.put(request);
                }
            }
            kept.put(new JSONObject().put("path", path).put("url", url).put("body", body == null ? "" : body));
            prefs().edit().putString(PENDING_REQUESTS, kept.toString()).apply();
        } catch (JSONException e) {
            prefs().edit().remove(PENDING_REQUESTS).apply();
        }
    }

    public static void reportRequest(String path, String url, String body, boolean replace) {
        savePendingRequest(path, url, body, replace);
    }

    public static void send(String path, String url, String body, boolean replace) {
        savePendingRequest(path, url, body, replace);
    }
}
