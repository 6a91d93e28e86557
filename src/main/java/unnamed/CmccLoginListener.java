package unnamed;

/**
 * Hears how a carrier one-tap login ended.
 */
public interface CmccLoginListener {
    void onLoginSuccess();

    void onLoginFailed(String warningMessage);

    void onCancel();
}
