/*
 * Checked exception carrying a numeric code; the data sources report a cancelled request as code
 * 1.
 */
package unnamed;

public class CommentException extends Exception {
    public int code;

    public CommentException(int code) {
        this.code = code;
    }
}
