/*
 * TimeoutException2 carrying a public, mutable server errorCode and an empty message.
 */
package unnamed;

public class ServerErrorException extends TimeoutException2 {
    public int errorCode;

    public ServerErrorException(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }
}
