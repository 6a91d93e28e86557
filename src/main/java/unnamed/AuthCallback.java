/*
 * Receives an authorization outcome: success, or a failure with a code and a message.
 */
package unnamed;

public interface AuthCallback {
    void onSuccess();
    void onFail(int what, String msg);
}
