package unnamed;

/**
 * Hears the end of one load of the network SDK's request path, with its status and result.
 */
public interface LoadListener {
    void onFinish(ResponseResult result);
}
