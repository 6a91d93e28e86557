// Stand-in for the per-request statistic of the Alibaba network SDK (anet), which this build
// can't have: when the request started, the status it ended with and its message.
package anet.channel.statist;

public class RequestStatistic {
    public long start;
    public int statusCode;
    public String msg;

    @Override
    public String toString() {
        return "RequestStatistic{start=" + start + ", statusCode=" + statusCode + ", msg=" + msg + "}";
    }
}
