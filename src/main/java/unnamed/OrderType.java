package unnamed;

/**
 * The order calls of the API server; each names the path its ApiTask asks.
 */
public enum OrderType {
    /** Reads an order's current state and details again, by its order number. */
    UPDATE_ORDER("order/update-order");

    public final String path;

    OrderType(String path) {
        this.path = path;
    }
}
