// Stand-in for the log of the Alibaba network SDK (anet), which this build can't have. Lines go to
// the Android log: the message, the request's sequence number, then the key/value pairs.
package anet.channel.util;

import android.util.Log;

import java.util.Arrays;

public class ALog {
    /** Levels as the SDK numbers them: 1 debug, 2 info, 3 warn, 4 error. */
    public static boolean isPrintLog(int level) {
        return Log.isLoggable("anet", level <= 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR);
    }

    public static void i(String tag, String msg, String seq, Object... kvs) {
        Log.i(tag, format(msg, seq, kvs));
    }

    public static void e(String tag, String msg, String seq, Object... kvs) {
        Log.e(tag, format(msg, seq, kvs));
    }

    public static void e(String tag, String msg, String seq, Throwable e, Object... kvs) {
        Log.e(tag, format(msg, seq, kvs), e);
    }

    private static String format(String msg, String seq, Object... kvs) {
        StringBuilder sb = new StringBuilder();
        if (seq != null) {
            sb.append('[').append(seq).append("] ");
        }
        sb.append(msg);
        if (kvs != null && kvs.length > 0) {
            sb.append(' ').append(Arrays.toString(kvs));
        }
        return sb.toString();
    }
}
