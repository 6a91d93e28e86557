package unnamed;

/**
 * Hears how an order call (an ApiTask) ended, on the main thread.
 */
public interface OrderCallback<T> {
    void onSuccess(T task, ApiResult result);

    void onFailure(T task, int code, String error);
}
