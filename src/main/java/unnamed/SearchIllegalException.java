/*
 * ServerErrorException subtype that keeps the given errorCode.
 */
package unnamed;

public class SearchIllegalException extends ServerErrorException {
    public SearchIllegalException(int errorCode) {
        super(errorCode);
    }
}
