package unnamed;

/**
 * Transport outcome of a RequestResult: successful until a TaskException is recorded.
 */
public class ResponseState {
    private TaskException exception = null;

    public boolean isSuccess() {
        return exception == null;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isOk() {
        return isSuccess();
    }

    public boolean isValid() {
        return isSuccess();
    }

    public TaskException getException() {
        return exception;
    }

    public TaskException getError() {
        return exception;
    }

    /**
     * 0 on success, otherwise the code of the recorded exception.
     */
    public int getCode() {
        return exception == null ? 0 : exception.getCode();
    }

    void setException(TaskException exception) {
        this.exception = exception;
    }
}
