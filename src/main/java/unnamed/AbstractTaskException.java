/*
 * Shared base for the two task exceptions, built on ApiException from a message.
 */
package unnamed;

abstract class AbstractTaskException extends ApiException {
    AbstractTaskException(String message, boolean retryable) {
        super(message);
    }
}
