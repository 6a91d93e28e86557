/*
 * Requests the click URLs of an advertorial document. startsWithDigit sets the docid parameter,
 * and handleResult parses click_urls into clickUrls, which getClickUrls returns; it stays null
 * until a non-null reply arrives.
 */
package unnamed;

import org.json.JSONObject;

public class AdvertorialInfoRequest extends ApiRequestTask {
    String[] clickUrls;
    String docId;

    public AdvertorialInfoRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("ads/get-advertorial-info");
        name = "get-advertorial-info";
    }

    public String[] getClickUrls() {
        return clickUrls;
    }

    public void startsWithDigit(String docId) {
        this.docId = docId;
        apiRequest.addParam("docid", this.docId);
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            clickUrls = AdvertisementCard.parseStringArray(json, "click_urls", true);
        }
    }
}
