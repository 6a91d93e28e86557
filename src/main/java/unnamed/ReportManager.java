package unnamed;

import java.io.File;

/**
 * Holds the app's log storage, whose files live in the "report" folder of the app's files and
 * whose logs go to the API host.
 */
public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private LogStorage logStorage;

    public static ReportManager getInstance() {
        return instance;
    }

    public synchronized LogStorage getLogStorage() {
        if (logStorage == null) {
            logStorage = new LogStorage(new File(AppContextHolder.getAppContext().getFilesDir(), "report"),
                    new ApiLogSender());
        }
        return logStorage;
    }
}
