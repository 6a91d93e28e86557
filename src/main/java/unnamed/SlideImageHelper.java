package unnamed;

import android.webkit.WebView;

/**
 * Opens the pictures of an article page at a given one: the page works out where that picture
 * sits (android.showPic, set up by the news bridge) and reports it back through
 * android._picClickInfo, which opens the picture pages when asked to.
 */
public final class SlideImageHelper {
    private SlideImageHelper() {
    }

    public static void setupSlide(WebView webView, int index, boolean openSlidePage) {
        webView.loadUrl("javascript:if(android && android.showPic){"
                + "android._picClickInfo('', android.showPic(" + index + "), " + openSlidePage + ");"
                + "};void(0);");
    }
}
