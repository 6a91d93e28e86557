// Stand-in for the cache prefetch filter of the Alibaba network SDK (anet): decides from a
// request's url and headers whether a registered cache serves it.
package unnamed;

import java.util.Map;

public interface ReferFilter {
    boolean isWeexRefer(String url, Map<String, String> headers);
}
