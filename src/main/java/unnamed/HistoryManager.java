package unnamed;

/**
 * Keeps the user's action history: how many share-type actions were taken and when the last one was.
 */
public class HistoryManager {
    private static final HistoryManager instance = new HistoryManager();

    private final ActionRecorder actionRecorder = new ActionRecorder();

    public static HistoryManager getInstance() {
        return instance;
    }

    public ActionRecorder getActionRecorder() {
        return actionRecorder;
    }

    public static class ActionRecorder {
        private int count;
        private long lastTime;

        public synchronized void record() {
            count++;
            lastTime = System.currentTimeMillis();
        }
    }
}
