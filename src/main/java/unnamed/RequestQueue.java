package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the HttpRequests that are queued or running, so they can be cancelled by filter or tag.
 */
public abstract class RequestQueue {

    public interface RequestFilter {
        boolean apply(HttpRequest<?> request);
    }

    protected final Set<HttpRequest<?>> currentRequests = new HashSet<>();

    public abstract void start();

    public abstract HttpRequest<?> add(HttpRequest<?> request);

    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (HttpRequest<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag) {
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(HttpRequest<?> request) {
                return request.getTag() == tag;
            }
        });
    }
}
