/*
 * Empty-message exception thrown by ServerErrorChecker for result code 258.
 */
package unnamed;

public class LoginRequiredException extends BaseApiException {
    public LoginRequiredException() {
        super("");
    }
}
