/*
 * Requests a recommended news card for a document and stores whatever NewsCard.parse makes of the
 * response in newsCard.
 */
package unnamed;

import org.json.JSONObject;

public class RecommendNewsCardRequest extends ApiRequestTask {
    public NewsCard newsCard;
    public boolean hasCard = false;

    public RecommendNewsCardRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("channel/recommend-news-card");
        name = "recommend-news-card";
    }

    public void startsWithDigit(String docId){
        apiRequest.put("docid", docId);
    }

    @Override
    protected void handleResult(JSONObject result) {
        newsCard = NewsCard.parse(result, false);
    }
}
