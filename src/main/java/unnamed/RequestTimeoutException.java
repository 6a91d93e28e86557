package unnamed;

public class RequestTimeoutException extends TaskException {
    public RequestTimeoutException(int code) {
        super(code);
    }
}
