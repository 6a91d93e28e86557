/*
 * Checked exception that carries an integer code and a message in public fields; the one-argument
 * form stores an empty message.
 */
package unnamed;

public class CodedException extends Exception {
    public int code;
    public String message;

    public CodedException(int code) {
        this(code, "");
    }

    public CodedException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
