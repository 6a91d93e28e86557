/*
 * Task exception whose no-argument constructor delegates with an empty message.
 */
package unnamed;

public class TaskException2 extends AbstractTaskException {

    public TaskException2() {
        this("");
    }

    public TaskException2(String message) {
        super(message, true);
    }
}
