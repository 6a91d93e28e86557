/*
 * Exception carrying an int error code, which stays 2 when built from a message. getMessage falls
 * back to the text ErrorCodes.MESSAGES holds for the code when no message was given.
 */
package unnamed;

public class TaskException extends Exception {
    public int code = 2;

    public TaskException(int code) {
        this.code = code;
    }

    public TaskException(String s) {
        super(s);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message == null) {
            message = ErrorCodes.MESSAGES.get(code);
        }
        return message;
    }

    public int getCode() {
        return code;
    }
}
