/*
 * Chooses the raw-log server base URL from two flags fixed at construction: isPbOnline picks the
 * path family, and the debuggable flag picks the test or production host. Both getters return that
 * same string.
 */
package unnamed;

public class RlServerUrl extends ApiRequest {

    private String baseUrl;

    public RlServerUrl(boolean isPbOnline) {
        // The URL is chosen once here, so a later change in the debuggable flag does not affect an
        // existing instance.
        super(null);
        if (isPbOnline) {
            baseUrl = ClientInfoManager.getInstance().isDebuggable()
                    ? "http://rl.test.newsapp.example/pbonline/"
                    : "http://rl.newsapp.example/pbonline/";
        } else {
            baseUrl = ClientInfoManager.getInstance().isDebuggable()
                    ? "http://test.rl.newsapp.example/android/"
                    : "http://rl.newsapp.example/android/";
        }
    }

    @Override
    public String getServerUrl() {
        return baseUrl;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }
}
