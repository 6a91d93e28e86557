/*
 * Mutable count and message pair: reset clears both, to 0 and empty, while clearMessage clears
 * only the message.
 */
package unnamed;

public class PagingState {
    public int count = 0;
    public String message = "";

    public PagingState(int count, String message) {
        this.count = count;
        this.message = message;
    }

    public void reset() {
        message = "";
        count = 0;
    }

    public void clearMessage() {
        message = "";
    }
}
