/*
 * Sends an UPDATE_ORDER call for one order number, reads the info object of the reply into an
 * OrderBase with Gson, and hands success or failure, with this task, to an optional callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONObject;

@NBSInstrumented
public class OrderTask extends ApiTask {
    private OrderBase orderInfo;
    private OrderCallback<OrderTask> callback;

    public OrderTask(String orderNo, OrderCallback<OrderTask> callback) {
        super(OrderType.UPDATE_ORDER);
        this.callback = callback;
        apiRequest.addParam("order_no", orderNo);
    }

    @Override
    protected void parseInfo(JSONObject jsonObject) {
        super.parseInfo(jsonObject);

        // Without an info object orderInfo is not assigned, so getOrderInfo returns null unless an
        // info object was parsed.
        JSONObject infoJson = jsonObject.optJSONObject("info");
        if(infoJson != null) {
            Gson gson = new Gson();
            orderInfo = gson.fromJson(infoJson.toString(), OrderBase.class);
        }
    }

    @Override
    protected void onFail(int statusCode, String error) {
        if (callback != null)
            callback.onFailure(this, statusCode, error);
    }

    @Override
    protected void onSuccess() {
        if (callback != null)
            callback.onSuccess(this, result);
    }

    public OrderBase getOrderInfo() {
        return orderInfo;
    }
}
