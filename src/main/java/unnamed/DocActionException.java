/*
 * Checked base exception for doc action failures; it also keeps its message in a private field.
 */
package unnamed;

public class DocActionException extends Exception {
    private String message;

    public DocActionException(String message) {
        super(message);
        this.message = message;
    }
}
