// Stand-in for the request settings of the Alibaba network SDK (anet), which this build can't
// have: the request and its timeout in milliseconds.
package anetwork.channel.entity;

import anet.channel.request.Request;

public class RequestConfig {
    private final Request request;
    private final int timeout;

    public RequestConfig(Request request, int timeout) {
        this.request = request;
        this.timeout = timeout;
    }

    public Request getRequest() {
        return request;
    }

    public int getTimeout() {
        return timeout;
    }
}
