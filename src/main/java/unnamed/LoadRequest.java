package unnamed;

import java.util.Map;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;

/**
 * What a LoadTask loads: the URL and headers, the timeout in milliseconds, the key it is cached
 * and logged under, its options and its statistic. The interceptor chain may hand on a changed
 * Request, which then replaces the one sent.
 */
public interface LoadRequest {
    String getCacheKey();

    LoadOptions getOptions();

    RequestStatistic getStatistic();

    String getUrlString();

    Map<String, String> getHeaders();

    int getTimeout();

    /** The Request as it is to be sent. */
    Request getAwcnRequest();

    void setRequest(Request request);
}
