/*
 * Exception type built from a message code alone, passing null to its parent.
 */
package unnamed;

public class IndexedItem  extends TaskException {
    public IndexedItem(int msgCode) {
        super(null);
        this.code = msgCode;
    }
}
