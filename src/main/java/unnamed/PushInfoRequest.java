/*
 * Calls push/info and copies the back-button bubble fields of its response into a BubbleInfo,
 * which the getters read through. Before a response is handled they return the BubbleInfo
 * defaults, with type numbers.
 */
package unnamed;

import org.json.JSONObject;

public class PushInfoRequest extends ApiRequestTask {

    private BubbleInfo bubbleInfo;

    public PushInfoRequest(RequestListener caller) {
        super(caller);
        apiRequest = new ApiRequest("push/info");
        name = "push/info";
        bubbleInfo = new BubbleInfo().setBubbleType("numbers");
    }

    @Override
    protected void handleResult(JSONObject jObj) {
        if (jObj != null){
            // optInt gives 0 and optString an empty string for missing keys, so absent flags read
            // false and a missing bubble type replaces numbers with an empty string.
            bubbleInfo.setHasGetPushMoreInfo(true)
                    .setShowBubble(jObj.optInt("back_btn_show_bubble") == 1)
                    .setBubbleContent(jObj.optString("back_btn_bubble_num"))
                    .setBubbleBucket(jObj.optInt("back_btn_bucket") == 1)
                    .setBubbleType(jObj.optString("back_btn_bubble_type"))
                    .setShowTips(jObj.optInt("show_tips"));
        }
    }

    public boolean getComments() {
        return bubbleInfo.isShowBubble();
    }

    public String getBubbleContent() {
        return bubbleInfo.getBubbleContent();
    }

    public boolean isBubbleBucketed() {
        return bubbleInfo.isBubbleBucket();
    }

    public String getBubbleType() {
        return bubbleInfo.getBubbleType();
    }

    public int getShowTips() {
        return bubbleInfo.getShowTips();
    }

    public void startsWithDigit(String pushId) {
        // Adds pushId as the push_id parameter of this request.
        apiRequest.addParam("push_id", pushId);
    }
}
