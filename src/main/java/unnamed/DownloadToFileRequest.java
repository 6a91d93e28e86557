package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A canned request for getting an image at a given URL and writing it to given file.
 */
public class DownloadToFileRequest extends HttpRequest<Void> {
    private final Response.Listener<Void> mListener;

    /**
     * Lock so that only one response is parsed at a time (to avoid OOM's)
     */
    private static final Object LOCK = new Object();

    private final String mFilePath;

    /**
     * Creates a new request that writes the downloaded data to the given file.
     * The request is queued right away if both url and file path are set.
     *
     * @param url           URL of the image
     * @param listener      Listener to receive the result
     * @param errorListener Error listener, or null to ignore errors
     * @param fielPath      Path of the file to write to
     */

    public DownloadToFileRequest(String url, Response.Listener<Void> listener,
                          Response.ErrorListener errorListener, String fielPath) {
        super(Method.GET, url, errorListener);

        // Same retry settings as BitmapRequest.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0F));

        mListener = listener;
        mFilePath = fielPath;

        // Not cached, because the body goes to mFilePath rather than the disk cache.
        setShouldCache(false);

        // Constructing the request also enqueues it, so ImageDownloadManager must be initialized
        // first. With an empty URL or path nothing is queued and no callback ever fires.
        if(!TextUtils.isEmpty(mFilePath) && !TextUtils.isEmpty(url)){
            ImageDownloadManager.getInstance().addRequest(this);
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    /**
     * LOCK is private to this class. A file write here can still overlap a BitmapRequest decode,
     * which uses its own lock.
     */
    @Override
    protected Response<Void> parseNetworkResponse(HttpResponse response) {
        // Serialize all parsing on a global lock to reduce concurrent heap usage.
        synchronized (LOCK) {
            try {
                return writeResponseToFile(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * The real guts of parseNetworkResponse. Broken out for readability.
     */
    private Response<Void> writeResponseToFile(HttpResponse response) {
        boolean success = false;
        byte[] data = response.data;
        // A missing or empty body counts as failure, and any existing file is left untouched.
        if( data != null && data.length != 0 ){
            success = true;
            File imgFile = new File(mFilePath);

            // The old file is deleted before writing. If the write then fails, the old file is
            // gone and whatever was written stays.
            if(imgFile.exists()){
                imgFile.delete();
            }

            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(imgFile);
                outStream.write(data);
                outStream.flush();
            } catch (IOException e) {
                e.printStackTrace();

                success = false;
            } finally {
                if(outStream != null){
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The load listener runs for both success and failure, while LOCK is still held.
        final ResponseListener responseListener = ImageLoader.getConfig().getLoadListener();
        if (responseListener != null) {
            responseListener.onResponseReceived(this, response);
        }
        return success ? Response.success(null,
                HttpHeaderParser.parseCacheHeaders(response))
                : Response
                .error(new ParseError(response));
    }

    @Override
    protected void deliverResponse(Void response) {
        deliverResult(response);
    }

    /**
     * The listener may be null, in which case nothing is delivered. It always receives null.
     */
    protected void deliverResult(Void response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
