/*
 * Receives a login outcome: a token, an error message, or a cancellation.
 */
package unnamed;

public interface LoginCallback {

    void onSuccess(String token);

    void onFail(String errorMsg);

    void onCancel();
}
