package unnamed;

/**
 * Names of request parameters shared by several API calls.
 */
public class ApiParams {
    /** Sent with a vendor login when the user was already logged in on the vendor's side. */
    public static final String KEY_IS_LOGGED_IN = "is_logged_in";
}
