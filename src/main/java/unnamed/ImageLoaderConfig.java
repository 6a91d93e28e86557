package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * App context wrapper for application wide config.
 *
 */
public class ImageLoaderConfig {
    /**
     * Only code in this package can construct this, via ImageLoader.init.
     */
    private Context mContext;
    private ResponseListener mLoadListener;
    private String mUserAgent = "";

    ImageLoaderConfig(@NonNull final Context context) {
        mContext = context;
    }

    /**
     * Get application context.
     *
     * @return
     */
    Context getContext() {
        return mContext;
    }

    /**
     * Setters return this for chaining.
     */
    public ImageLoaderConfig setLoadListener(ResponseListener listener) {
        mLoadListener = listener;
        return this;
    }

    /**
     * May be null; callers check before use.
     */
    ResponseListener getLoadListener() {
        return mLoadListener;
    }

    public ImageLoaderConfig setUserAgent(String agent) {
        mUserAgent = agent;
        return this;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Name of the app's folder on external storage.
     */
    public String getFolderName() {
        return mContext.getPackageName();
    }
}
