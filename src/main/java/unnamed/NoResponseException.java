/*
 * TimeoutException2 subtype for a missing response, with an empty message.
 */
package unnamed;

public class NoResponseException extends TimeoutException2 {
    public NoResponseException() {
        super("");
    }
}
