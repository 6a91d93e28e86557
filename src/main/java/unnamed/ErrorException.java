/*
 * ApiException subclass that only passes its message to the base constructor.
 */
package unnamed;

public class ErrorException extends ApiException {
    public ErrorException(String message) {
        super(message);
    }
}
