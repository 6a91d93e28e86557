/*
 * BaseApiException subclass carrying only a message, retryable by default like every ApiException.
 */
package unnamed;

public class TimeoutException2 extends BaseApiException {
    public TimeoutException2(String message) {
        super(message);
    }
}
