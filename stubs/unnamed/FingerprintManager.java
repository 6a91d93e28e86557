package unnamed;

/**
 * Stands in for the device fingerprint SDK's store, which no registry serves: clear() drops the
 * fingerprint it fetched, so the next match fetches a new one. Here there is none to drop.
 */
public class FingerprintManager {
    private static final FingerprintManager instance = new FingerprintManager();

    public static FingerprintManager getInstance() {
        return instance;
    }

    public void clear() {
    }
}
