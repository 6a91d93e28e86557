package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RequestQueue run by a pool of worker threads: each request is answered from the disk cache
 * while its entry is fresh, else from the network (the answer then goes to the cache), parsed on
 * the worker and delivered on the main thread unless cancelled meanwhile.
 */
public class ThreadRequestQueue extends RequestQueue {
    private final PriorityBlockingQueue<HttpRequest<?>> queue = new PriorityBlockingQueue<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DiskCache cache;
    private final BasicNetwork network;
    private final int poolSize;
    private final NetworkStats stats;

    public ThreadRequestQueue(DiskCache cache, BasicNetwork network, int poolSize, NetworkStats stats) {
        this.cache = cache;
        this.network = network;
        this.poolSize = poolSize;
        this.stats = stats;
    }

    @Override
    public void start() {
        cache.initialize();
        for (int i = 0; i < poolSize; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            process(queue.take());
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "ImageRequest-" + i);
            worker.setDaemon(true);
            worker.start();
        }
    }

    @Override
    public HttpRequest<?> add(HttpRequest<?> request) {
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.sequence = sequence.incrementAndGet();
        queue.add(request);
        return request;
    }

    private <T> void process(final HttpRequest<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        HttpResponse httpResponse = null;
        if (request.shouldCache()) {
            DiskCache.Entry entry = cache.get(request.getCacheKey());
            if (entry != null && !entry.isExpired()) {
                httpResponse = new HttpResponse(200, entry.data, Collections.<String, String>emptyMap(), 0);
            }
        }
        Response<T> response;
        if (httpResponse == null) {
            try {
                httpResponse = network.performRequest(request);
                stats.record(httpResponse.data == null ? 0 : httpResponse.data.length, httpResponse.networkTimeMs);
            } catch (VolleyError error) {
                deliver(request, Response.<T>error(error));
                return;
            }
            response = request.parseNetworkResponse(httpResponse);
            if (response.isSuccess() && request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
        } else {
            response = request.parseNetworkResponse(httpResponse);
        }
        deliver(request, response);
    }

    private <T> void deliver(final HttpRequest<T> request, final Response<T> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }

    private void finish(HttpRequest<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
