/*
 * Controls navigation and resource loading for an article WebView and reports page events to a
 * PageCallback. The first http(s) page loads in place. Once onPageFinished sees a real page, later
 * http(s) links open in a new activity through activityRef, while other schemes are always
 * blocked. Image URLs on the image CDN are mapped by getImageKey to a cache key. onLoadResource
 * downloads them into the file cache, and shouldInterceptRequest serves them from that cache when
 * the file already exists. Links only open in a new activity after setActivity and setBaseUrl have
 * been called.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleWebViewClient extends BaseWebViewClient {
    /**
     * Held weakly so the client does not keep the activity alive; stays null until setActivity is
     * given a non-null activity.
     */
    WeakReference<Activity> activityRef;
    String baseUrl;
    PageCallback callback = null;
    String channelId = null;
    String docId = null;
    boolean resetOnNextLoad = false;
    /**
     * True until onPageFinished reports a page other than about:blank; while true, http(s) links
     * load inside this WebView instead of opening a new activity.
     */
    boolean firstPageLoading = true;
    private boolean imageCacheEnabled = false;
    private boolean interceptEnabled = false;
    Handler uiHandler;

    public ArticleWebViewClient(PageCallback callback) {
        super();
        this.callback = callback;
        // The no-argument Handler binds to the constructing thread's Looper, so the client must be
        // built on a thread that has one, normally the UI thread.
        uiHandler = new Handler();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
    public void setDocInfo(String docId, String channelId)
    {
        this.docId = docId;
        this.channelId = channelId;
        this.resetOnNextLoad = false;
    }


    public void setImageCacheEnabled(boolean enabled) {
        this.imageCacheEnabled = enabled;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // A non-empty key means the resource is a CDN image that should be saved to the file cache
        // for later interception.
        String key = this.getImageKey(url);
        if (!TextUtils.isEmpty(key)) {
            // Makes sure the tmp folder under the image directory exists before any download.
            String localTmpPath = FileCacheUtils.getImageDir() + "/tmp/";
            File file = new File(localTmpPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String key_path = file.getAbsolutePath() + key;
            // A null path means the cache has no location for this key, so nothing is downloaded.
            String save_path = FileCacheUtils.getImagePath(key, 6, null);
            if (save_path != null) {
                FileDownloader.obtain("ArticleWebViewClient", 3, 1).download(url, save_path, null);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for an empty URL cancels the navigation.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if(Logger2.getLogLevel() == 2) {
            Logger2.d("HipuWebViewClient", "Checking url:" + url);
        }

        String temp = url.toLowerCase();
        if (temp.startsWith("http://") || temp.startsWith("https://")) {
            // Matching marketplace links are first offered to an external app; the navigation is
            // consumed here only if tryOpen reports success.
            if (isTaobaoUrl(url)) {
                String packageName = HapAppsManager.convertUrl(url, "com.wellatro.zxpad");
                if (HapAppsManager.tryOpen(activityRef.get(), packageName)) {
                    return true;
                }
            }
            // After the first page has finished, and with a base URL and an activity set, each
            // http(s) link opens in a new activity marked as coming from a WebView while the
            // current page stays; otherwise false lets the WebView load it in place.
            if (TextUtils.isEmpty(this.baseUrl) == false && this.firstPageLoading == false && this.activityRef != null) {
                Intent intent = ActivityLauncher.getInstance().from(activityRef.get()).url(url).fromWebView(true).build();
                activityRef.get().startActivity(intent);
                return true;
            }
            return false;
        } else {

            // Non-http(s) schemes are never loaded; a recognised app scheme only records a stat
            // event with the resolved app name before the navigation is cancelled.
            if(HapAppsManager.isHapScheme(url)) {
                String appName = HapAppsManager.getAppName(view.getContext(), url);
                if (!TextUtils.isEmpty(appName)) {
                    ContentValues values = new ContentValues();
                    values.put("app_name", appName);
                    new StatEvent.StatEventBuilder(601).pageType(34).docId(docId)
                            .extras(values).submit();
                }
            }
            return true;
        }
    }

    private boolean isTaobaoUrl(String url) {
        // Plain substring test against six fixed prefixes, in both http and https forms, so a
        // prefix appearing anywhere in the URL also matches.
        return !TextUtils.isEmpty(url) &&
                (
                        url.contains("http://ifeeds.tmall.com/content/edetail") ||
                        url.contains("http://ifeeds.taobao.com/content/edetail") ||
                        url.contains("http://mclick.simba.taobao.com/cc_im") ||
                        url.contains("https://ifeeds.tmall.com/content/edetail") ||
                        url.contains("https://ifeeds.taobao.com/content/edetail") ||
                        url.contains("https://mclick.simba.taobao.com/cc_im")
                );
    }

    public void setActivity(Activity activity) {
        // A null activity is ignored and any earlier reference is kept.
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // about:blank is skipped, so a blank placeholder load neither clears firstPageLoading nor
        // notifies the callback.
        if (url != null && !url.equals("about:blank")) {
            ArticleWebViewClient.this.firstPageLoading = false;
            if (ArticleWebViewClient.this.callback != null) {
                ArticleWebViewClient.this.callback.onPageFinished();
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Same about:blank filter as onPageFinished; the callback hears that the page became
        // visible, which can happen before it finishes.
        if (url != null && !url.equals("about:blank")) {
            if (ArticleWebViewClient.this.callback != null) {
                ArticleWebViewClient.this.callback.onPageVisible();
            }
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // With a callback set, the error goes to it alone and the base class handling is skipped.
        if (ArticleWebViewClient.this.callback != null) {
            ArticleWebViewClient.this.callback.onLoadError(errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public interface PageCallback {
        void onPageFinished();
        void onPageVisible();

        void onLoadError(int errorCode, String description, String failingUrl);
    }

    public String getImageKey(String url) {
        String key = null;

        String pattern = "http://i[0-9]\\.imgcdn\\.example/image/(\\w+)\\??.*";
        Pattern pt = Pattern.compile(
                pattern);
        Matcher m = pt.matcher(
                url);

        if (m.find()) {
            try {
                key = m.group(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // image proxy urls carry the original image url as the "url" query parameter
            String pattern1 = "http://i[0-9]\\.imgcdn\\.example/image.php";
            // Only image.php with an optional query string qualifies; any other URL returns null
            // with no thumbnail suffix.
            if(url.matches(pattern1 + "(\\?.*)?"))
            {
                Uri uri = Uri.parse(url);

                key = uri.getQueryParameter("url");
                // A query value holding a .. path segment is rejected and yields null.
                if (key != null && hasParentSegment(key)) {
                    return null;
                }
            } else {
                return key;
            }
        }
        // Thumbnail URLs get a distinct key so they are cached apart from the full image; for
        // example .../image/abc?type=thumbnail gives abc_thumbnail.
        if (url.contains("thumbnail")) {
            key += "_thumbnail";
        }
        return key;
    }

    private static boolean hasParentSegment(String key) {
        // Splits on both slash and backslash; a/../b returns true, while a..b has no segment equal
        // to .. and returns false.
        for (String segment : key.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(11)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The cache is consulted only when the base class has no response of its own.
        WebResourceResponse res = super.shouldInterceptRequest(view, url);
        if (res == null) {
            String key = this.getImageKey(url);
            if (TextUtils.isEmpty(key) == false) {
                String path = FileCacheUtils.getImagePath(key, 6, null);
                // Returning null at any point lets the WebView fetch the URL from the network.
                if (path == null) {
                    return null;
                }
                File file = new File(path);
                if (file.exists()) {
                    FileInputStream in = null;
                    String type = null;
                    try {
                        // The format is read from the file itself. An empty result means it is not
                        // a recognised image, so the opened stream is closed and null is returned.
                        type = IoUtils.getImageFormat(path);
                        in = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                    if (TextUtils.isEmpty(type)) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                    // The open stream becomes the response body; the MIME type is image/ plus the
                    // detected format, for example image/png, with an empty encoding.
                    res = new WebResourceResponse("image/" + type, "", in);
                } else {
                    return null;
                }
            }
        }
        return res;
    }


    public boolean isInterceptEnabled() {
        return this.interceptEnabled;
    }
}
