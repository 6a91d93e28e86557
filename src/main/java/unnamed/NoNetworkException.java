/*
 * ConnectionException signalling no network, built with an empty message.
 */
package unnamed;

public class NoNetworkException extends ConnectionException {
    public NoNetworkException() {
        super("");
    }
}
