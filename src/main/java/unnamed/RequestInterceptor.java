package unnamed;

import java.util.concurrent.Future;

import anet.channel.request.Request;

/**
 * A step of the network SDK's request path that runs before the load: it may change the request
 * or the listener and hands them on through chain.proceed, or answers itself.
 */
public interface RequestInterceptor {

    interface Chain {
        Future proceed(Request request, LoadListener listener);
    }

    Future intercept(Chain chain);
}
