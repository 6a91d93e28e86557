/*
 * TaskException subtype with a caller-given code. TaskList throws it when a removed task is
 * absent.
 */
package unnamed;

public class TaskNotFoundException extends TaskException {
    public TaskNotFoundException(int code) {
        super(code);
    }
}
