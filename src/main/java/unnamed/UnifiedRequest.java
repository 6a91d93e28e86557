package unnamed;

import java.util.Map;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anetwork.channel.entity.RequestConfig;

/**
 * A request of the network SDK's request path as UnifiedRequestTask runs it: the Request, its
 * timeout, the value its result starts with, and its statistic. Logs and the cache key name it by
 * the Request's sequence number.
 */
public class UnifiedRequest implements LoadRequest {
    private volatile Request request;
    private final int timeout;
    private final LoadOptions options;
    private final RequestConfig requestConfig;
    private final RequestStatistic statistic = new RequestStatistic();

    public UnifiedRequest(Request request, int timeout, Object defaultValue) {
        this.request = request;
        this.timeout = timeout;
        this.options = new LoadOptions(defaultValue);
        this.requestConfig = new RequestConfig(request, timeout);
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    @Override
    public String getCacheKey() {
        return request.getSeq();
    }

    @Override
    public LoadOptions getOptions() {
        return options;
    }

    @Override
    public RequestStatistic getStatistic() {
        return statistic;
    }

    @Override
    public String getUrlString() {
        return request.getUrlString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public Request getAwcnRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }
}
