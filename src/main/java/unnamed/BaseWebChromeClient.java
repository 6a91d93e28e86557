package unnamed;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * The app's web pages' chrome client; the page's console output goes to the log under the tag of
 * the page that owns it.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final String tag;

    public BaseWebChromeClient(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d(tag, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        return super.onConsoleMessage(consoleMessage);
    }
}
