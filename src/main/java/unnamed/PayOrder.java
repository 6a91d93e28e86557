/*
 * Gson maps a payment response onto this class. It holds the inherited order fields plus
 * payment_info, whose nested PaymentInfo keeps the request and signing strings under their JSON
 * keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PayOrder extends OrderInfo {

    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;

    public static class PaymentInfo {
        @SerializedName("order_str")
        public String orderStr;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("noncestr")
        public String nonceStr;
        /**
         * package is a Java keyword, so the key maps to packageName.
         */
        @SerializedName("package")
        public String packageName;
        @SerializedName("appid")
        public String appId;
        @SerializedName("timestamp")
        public int timestamp;
        @SerializedName("sign")
        public String sign;
    }
}
