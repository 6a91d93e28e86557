package unnamed;

/**
 * Ends a stream whose lifecycle reached its stop event; callers treat it as no error.
 */
public class CancelException extends Exception {
}
