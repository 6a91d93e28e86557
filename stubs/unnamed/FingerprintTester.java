package unnamed;

/**
 * Stands in for the device fingerprint SDK's match test, which no registry serves: start() fetches
 * a fingerprint and matches it on the SDK's server, stop() ends the test. Here nothing is fetched.
 */
public class FingerprintTester {
    private static final FingerprintTester instance = new FingerprintTester();
    private boolean running;

    public static FingerprintTester getInstance() {
        return instance;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
