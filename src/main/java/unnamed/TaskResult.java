package unnamed;

/**
 * The outcome a finished UnifiedRequestTask would give through its future: the status code and
 * the data. TaskFuture does not support waiting for it.
 */
public class TaskResult {
    public final int statusCode;
    public final Object data;

    public TaskResult(int statusCode, Object data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
