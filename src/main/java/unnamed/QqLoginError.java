package unnamed;

/**
 * Why a QQ login failed.
 */
public class QqLoginError {
    private final int code;
    private final String message;
    private final String detail;

    public QqLoginError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
