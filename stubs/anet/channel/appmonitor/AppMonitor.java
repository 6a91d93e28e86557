// Stand-in for the statistics upload of the Alibaba network SDK (anet), whose monitoring service
// this build can't reach: a committed statistic is only written to the Android log.
package anet.channel.appmonitor;

import android.util.Log;

public class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public void commitStat(Object stat) {
        Log.i("anet.AppMonitor", String.valueOf(stat));
    }
}
