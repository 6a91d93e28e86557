/*
 * BaseApiException subclass carrying only a message, retryable by default like every ApiException.
 */
package unnamed;

public class ConnectionException extends BaseApiException {
    public ConnectionException(String message) {
        super(message);
    }
}
