// Stand-in for the failure statistic of the Alibaba network SDK (anet), which this build can't
// have: the error code and text of a failed request, its request statistic and the exception.
package anet.channel.statist;

public class ExceptionStatistic {
    public final int resultCode;
    public final String errorMsg;
    public final RequestStatistic requestStatistic;
    public final Throwable exception;

    public ExceptionStatistic(int resultCode, String errorMsg, RequestStatistic requestStatistic, Throwable exception) {
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.requestStatistic = requestStatistic;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "ExceptionStatistic{resultCode=" + resultCode + ", errorMsg=" + errorMsg + ", request=" + requestStatistic + "}";
    }
}
