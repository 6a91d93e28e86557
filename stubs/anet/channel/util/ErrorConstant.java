// Stand-in for the error table of the Alibaba network SDK (anet), which this build can't have:
// the texts of the codes the app's request tasks report.
package anet.channel.util;

public class ErrorConstant {
    public static final int ERROR_REQUEST_TIME_OUT = -202;
    public static final int ERROR_REQUEST_CANCEL = -204;

    public static String getErrMsg(int code) {
        switch (code) {
            case ERROR_REQUEST_TIME_OUT:
                return "request timed out";
            case ERROR_REQUEST_CANCEL:
                return "request cancelled";
            default:
                return "unknown error " + code;
        }
    }
}
