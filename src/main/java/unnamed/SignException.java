package unnamed;

/**
 * Signing failed: the native signer is missing or reported an error.
 */
public class SignException extends Exception {
    public SignException(String message) {
        super(message);
    }

    public SignException(String message, Throwable cause) {
        super(message, cause);
    }
}
