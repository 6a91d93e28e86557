/*
 * Checked exception with no message, cause or fields of its own.
 */
package unnamed;

public class EmptyException extends Exception {
}
