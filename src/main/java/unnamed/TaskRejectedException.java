/*
 * TaskException subtype that only passes its int code to the base.
 */
package unnamed;

public class TaskRejectedException extends TaskException {
    public TaskRejectedException(int code) {
        super(code);
    }
}
