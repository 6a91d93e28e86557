package unnamed;

import android.webkit.WebViewClient;

/**
 * The app's web pages' client: each page kind extends it with its own loading and link handling.
 */
public class BaseWebViewClient extends WebViewClient {
}
