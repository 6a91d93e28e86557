package unnamed;

import android.support.annotation.NonNull;

/**
 * The "wellatro" object of the article page.
 */
public class WellatroJsBridge extends BaseJsBridge {

    public WellatroJsBridge(@NonNull ArticleWebBridge bridge) {
        this.bridge = bridge;
    }
}
