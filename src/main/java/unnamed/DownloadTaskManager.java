package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The running file downloads by url. A download runs as a DownloadTask on DownloadExecutor and
 * reports to its DownloadSession on the main thread; the session removes itself when it finishes
 * or fails.
 */
public class DownloadTaskManager {
    private final Map<String, DownloadSession> sessions = new HashMap<>();

    public static DownloadTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** Starts the download unless one for the same url is running. */
    public synchronized void download(DownloadTaskInfo taskInfo, DownloadProgressListener listener) {
        if (sessions.containsKey(taskInfo.getUrl())) {
            return;
        }
        DownloadSession session = new DownloadSession(taskInfo, listener);
        DownloadTask task = new DownloadTask(taskInfo, session.getHandler());
        session.setTask(task);
        sessions.put(taskInfo.getUrl(), session);
        DownloadExecutor.getInstance().getExecutor().execute(task);
    }

    public synchronized void remove(String url) {
        sessions.remove(url);
    }

    static class SingletonHolder {
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }
}
