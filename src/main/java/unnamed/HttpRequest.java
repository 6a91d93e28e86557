package unnamed;

/**
 * One request on the RequestQueue: where it goes, how long it may take, whether its answer is
 * kept in the disk cache, and how the answer is parsed (on a worker) and delivered (on the main
 * thread).
 */
public abstract class HttpRequest<T> implements Comparable<HttpRequest<T>> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1.0F);
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private Object tag;
    int sequence;

    public HttpRequest(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return url;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public HttpRequest<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public final HttpRequest<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public HttpRequest<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected abstract Response<T> parseNetworkResponse(HttpResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Higher priority first, then in the order added.
     */
    @Override
    public int compareTo(HttpRequest<T> other) {
        int byPriority = other.getPriority().ordinal() - getPriority().ordinal();
        return byPriority != 0 ? byPriority : sequence - other.sequence;
    }
}
