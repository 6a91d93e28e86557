/*
 * Raised by FavoriteDocAction for error subcodes it does not map to a limit error.
 */
package unnamed;

public class UnknownFavoriteException extends DocActionException {
    public UnknownFavoriteException() {
        super("");
    }
}
