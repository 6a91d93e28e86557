package unnamed;

/**
 * Receives the end of a RequestResult on the main thread: onCancel when it is cancelled, otherwise
 * the finish callback. Callers name that callback in several ways; each name hands on to the next,
 * so a listener implements the one it uses and the request calls onResult.
 */
public interface RequestListener {
    void onCancel();

    default void onResult(RequestResult result) {
        onFinished(result);
    }

    default void onFinished(RequestResult result) {
        onFinish(result);
    }

    default void onFinish(RequestResult result) {
        onSuccess(result);
    }

    default void onSuccess(RequestResult result) {
        onResponse(result);
    }

    default void onResponse(RequestResult result) {
        onRequestFinished(result);
    }

    default void onRequestFinished(RequestResult result) {
        onComplete(result);
    }

    default void onComplete(RequestResult result) {
        onTaskComplete(result);
    }

    default void onTaskComplete(RequestResult result) {
    }
}
