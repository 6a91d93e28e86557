package unnamed;

import java.nio.charset.Charset;

/**
 * Answers a request from a cached response: the body becomes the result's data (as bytes) with
 * status 200, unless the request was cancelled or timed out first.
 */
class CacheLoadTask implements CancellableCall {
    private final LoadTask requestContext;
    private final CacheEntry entry;
    private volatile boolean cancelled;

    CacheLoadTask(LoadTask requestContext, CacheEntry entry) {
        this.requestContext = requestContext;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        // The same flag that the timeout and cancel set decides who finishes the request.
        if (requestContext.cancelled.compareAndSet(false, true)) {
            requestContext.cancelFuture();
            Result state = requestContext.state;
            state.statusCode = 200;
            state.data = entry.body == null ? new byte[0] : entry.body.getBytes(Charset.forName("UTF-8"));
            requestContext.listener.onFinish(new ResponseResult(200, null, state));
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
