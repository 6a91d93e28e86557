/*
 * BaseApiException with an empty message, so getErrorMessage returns empty unless a description is
 * set.
 */
package unnamed;

public class DefaultApiException extends BaseApiException {
    public DefaultApiException() {
        super("");
    }
}
