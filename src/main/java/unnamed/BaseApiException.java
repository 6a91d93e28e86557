/*
 * Abstract ApiException that passes its message on; retryable starts out true.
 */
package unnamed;

public abstract class BaseApiException extends ApiException {
    public BaseApiException(String message) {
        super(message);
    }
}
