/*
 * Timeout variant of ConnectionException, built with an empty message.
 */
package unnamed;

public class NetworkTimeoutException extends ConnectionException {
    public NetworkTimeoutException() {
        super("");
    }
}
