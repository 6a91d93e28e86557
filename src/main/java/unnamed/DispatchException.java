package unnamed;

public class DispatchException extends TaskException {
    public DispatchException(int code) {
        super(code);
    }
}
