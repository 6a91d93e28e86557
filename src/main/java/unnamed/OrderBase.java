/*
 * Gson maps the JSON keys state, order_no and total_cost onto these public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class OrderBase {
        @SerializedName("state")
        public String state;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("total_cost")
        public int totalCost;
}
