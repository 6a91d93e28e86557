/*
 * Callback that receives a Result together with the name of the request that produced it.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String requestName, Result result);
}
