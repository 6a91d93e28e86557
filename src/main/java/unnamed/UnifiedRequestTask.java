/*
 * Runs one network request through a chain of interceptors and then loads it from cache or
 * network, with a timeout and a single-shot cancel. The constructor links the callback to the
 * request's config, wraps both in the LoadTask used by every later step, and stamps the statistic
 * start time. execute passes a PageLoadRunnable built on this task to anet.channel.a.c.a and
 * returns a TaskFuture bound to this task. The last link of RequestInterceptorCallback chooses the
 * load task and only then arms the timeout. cancel and every chain link share the same cancelled
 * flag.
 */
package unnamed;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.util.ALog;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class UnifiedRequestTask {
    LoadTask requestContext;

    public UnifiedRequestTask(UnifiedRequest request, NetworkResponseHandler callback) {
        callback.setRequestConfig(request.getRequestConfig());
        this.requestContext = new LoadTask(request, callback);
        request.getStatistic().start = System.currentTimeMillis();


    }

    public Future execute() {
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "request", requestContext.cacheKey, "Url", requestContext.callback.getUrlString());
        }

        PageLoadRunnable pageLoadRunnable = new PageLoadRunnable(this);
        anet.channel.a.c.a(pageLoadRunnable, 0);
        return new TaskFuture(this);
    }

    private void scheduleTimeout() {
        VineRequestTimeoutTask requestTimeoutTask = new VineRequestTimeoutTask(this);
        requestContext.pendingFuture = anet.channel.a.c.a(requestTimeoutTask, requestContext.callback.getTimeout(), TimeUnit.MILLISECONDS);
    }

    /**
     * compareAndSet lets only one caller proceed, even under concurrent calls. That single winner
     * cancels the pending call and future, sets status -204, notifies the listener and commits an
     * ExceptionStatistic. Every later call does nothing.
     */
    void cancel() {
        if (requestContext.cancelled.compareAndSet(false, true)) {
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "task cancelled", requestContext.cacheKey);
            }
            requestContext.cancelCall();
            requestContext.cancelFuture();
            requestContext.state.statusCode = -204;
            requestContext.listener.onFinish(new ResponseResult(-204, null, requestContext.state));
            AppMonitor.getInstance().commitStat(new ExceptionStatistic(-204, null, requestContext.callback.getStatistic(), null));
        }
    }

    static final String TAG = "anet.UnifiedRequestTask";

    /**
     * One link of the interceptor chain, where interceptorIndex names the interceptor to run next.
     * Each proceed builds the following link with index + 1 and passes on the request and callback
     * it was given, so an interceptor may substitute either one. With two interceptors, links 0
     * and 1 run them and link 2 starts the load.
     */
    class RequestInterceptorCallback implements RequestInterceptor.Chain {
        private int interceptorIndex = 0;
        private Request request = null;
        private LoadListener callback = null;

        RequestInterceptorCallback(int index, Request request, LoadListener callback) {
            this.interceptorIndex = index;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public Future proceed(Request request, LoadListener callback) {
            // A cancelled task stops at the next link and returns null instead of a Future, so
            // interceptors receive null from proceed in that case.
            if (requestContext.cancelled.get()) {
                ALog.i(TAG, "request canneled or timeout in processing interceptor", request.getSeq());
                return null;
            }

            Future future = null;
            if (interceptorIndex < InterceptorChain.size()) {
                RequestInterceptorCallback interceptorCallback = new RequestInterceptorCallback(interceptorIndex + 1, request, callback);
                future = InterceptorChain.get(interceptorIndex).intercept(interceptorCallback);
            } else {
                // Past the last interceptor, the final request and callback are stored on the
                // shared context, where the load tasks and cancel read them.
                requestContext.callback.setRequest(request);

                // save the callback
                requestContext.listener = callback;

                CacheEntry cacheEntry = null;
                // The cache is consulted only when caching is enabled and the request does not
                // send Cache-Control: no-cache. A hit is served by CacheLoadTask; a miss or a
                // skipped lookup is served by NetworkLoadTask.
                if (SessionInit.isCacheEnabled() && !"no-cache".equals(request.getHeaders().get("Cache-Control"))) {
                    cacheEntry = AdTaskScheduler.getCache(requestContext.callback.getUrlString(), requestContext.callback.getHeaders());
                }
                requestContext.pendingCall = cacheEntry != null ? new CacheLoadTask(requestContext, cacheEntry) : new NetworkLoadTask(requestContext, null, null);
                anet.channel.a.c.a(requestContext.pendingCall, 0);
                // The timeout is armed only after the load task is submitted, using the callback's
                // timeout in milliseconds. Its handle is kept in pendingFuture. This last link
                // returns null, so execute's TaskFuture is the caller's handle.
                scheduleTimeout();
            }
            return future;
        }
    }

}
