package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered RequestInterceptors, run in the order they were added before each load.
 */
public class InterceptorChain {
    private static final List<RequestInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static void add(RequestInterceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static void remove(RequestInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public static int size() {
        return interceptors.size();
    }

    public static RequestInterceptor get(int index) {
        return interceptors.get(index);
    }
}
