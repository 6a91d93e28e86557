// Stand-in for the request of the Alibaba network SDK (anet), which this build can't have: the URL,
// the headers and the sequence number that its log lines carry.
package anet.channel.request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Request {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private final String url;
    private final Map<String, String> headers;
    private final String seq;

    public Request(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.seq = "anet" + SEQ.incrementAndGet();
    }

    public String getUrlString() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getSeq() {
        return seq;
    }
}
