/*
 * ServerErrorException subtype passing its errorCode straight to the parent.
 */
package unnamed;

public class SecondaryServerErrorException extends ServerErrorException {
    public SecondaryServerErrorException(int errorCode) {
        super(errorCode);
    }
}
