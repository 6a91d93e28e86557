/*
 * Task exception built from a message, passing true for retryable upward.
 */
package unnamed;

public class RetryableTaskException extends AbstractTaskException {
    public RetryableTaskException(String msg) {
        super(msg, true);
    }
}
