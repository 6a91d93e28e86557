/*
 * ConnectionException for transmission failures, built with an empty message.
 */
package unnamed;

public class NetworkTransmissionException extends ConnectionException {
    public NetworkTransmissionException() {
        super("");
    }
}
