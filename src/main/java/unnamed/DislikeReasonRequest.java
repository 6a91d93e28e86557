/*
 * Asks for dislike reasons for one or more documents and maps each docid to its list of reason
 * ids. addDocId may be called several times, and each call adds another docids value. handleResult
 * then walks docIds in order and fills reasonsByDocId, which startsWithDigit reads.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeReasonRequest extends ApiRequestTask {

    public DislikeReasonRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("contents/dislike-reason");
        name = "dislike-reason";
    }

    ArrayList<String> docIds = new ArrayList<String>();
    ArrayList<String> currentReasons = null;
    HashMap<String, ArrayList> reasonsByDocId = null;

    public void addDocId(@NonNull String docId, String pushId) {
        docIds.add(docId);
        apiRequest.put("docids", docId);
        if (!TextUtils.isEmpty(pushId))
            apiRequest.put("push_id", pushId);
    }

    /**
     * Requires that handleResult has already run. A document the response did not list maps to
     * null.
     */
    public ArrayList<String> startsWithDigit(String docId) {
        return reasonsByDocId.get(docId);
    }

    @Override
    protected void handleResult(JSONObject result) {
        if (result == null)
            return;
        JSONObject resultObject = result.optJSONObject("result");
        reasonsByDocId = new HashMap<String, ArrayList>();
        Iterator<String> iterator = docIds.iterator();
        while (iterator.hasNext()) {
            String docId = iterator.next();
            // Reset for each document so that a missing entry maps to null instead of reusing the
            // previous document's list.
            currentReasons = null;
            parseReasons(resultObject, docId);
            reasonsByDocId.put(docId, currentReasons);
        }

    }

    /**
     * For the result {"d1":["a","b"]} and docIds [d1, d2], d1 gets [a, b] and d2 keeps
     * currentReasons null.
     */
    private void parseReasons(JSONObject resultObject, String docId) {
        if ((resultObject != null) && (resultObject.has(docId))) {
            currentReasons = new ArrayList();
            JSONArray reasonIds = resultObject.optJSONArray(docId);
            for (int i = 0; i < reasonIds.length(); i++) {
                String reasonId = reasonIds.optString(i);
                currentReasons.add(reasonId);
            }
        }
    }

}
