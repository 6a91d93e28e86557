package unnamed;

/**
 * Told each time the login button of a login form is tapped.
 */
public interface LoginClickListener {
    void onLoginClick();
}
