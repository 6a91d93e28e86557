/*
 * Favorite failure carrying the server subcode that caused it, which is read through getCode.
 */
package unnamed;

public class FavoriteLimitException extends DocActionException {
    private int code;

    public FavoriteLimitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
