/*
 * TimeoutException2 subtype with no fields of its own and an empty message.
 */
package unnamed;

public class OtherErrorException extends TimeoutException2 {
    public OtherErrorException() {
        super("");
    }
}
