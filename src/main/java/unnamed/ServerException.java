/*
 * BaseApiException subclass carrying only a message, retryable by default like every ApiException.
 */
package unnamed;

public class ServerException extends BaseApiException {
    public ServerException(String message) {
        super(message);
    }
}
