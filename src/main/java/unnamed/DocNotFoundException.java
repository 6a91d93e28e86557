/*
 * Raised by the find actions when the current handler has no matching doc.
 */
package unnamed;

/**
 * 文章没有在Repository中找到
 */
public class DocNotFoundException extends DocActionException {
    public DocNotFoundException() {
        super("Cannot find specific doc in repository at top of the stack");
    }
}
