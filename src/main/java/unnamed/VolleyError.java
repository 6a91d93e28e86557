package unnamed;

/**
 * A failed HttpRequest, with the answer that came back if there was one.
 */
public class VolleyError extends Exception {
    public final HttpResponse networkResponse;

    public VolleyError(HttpResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
