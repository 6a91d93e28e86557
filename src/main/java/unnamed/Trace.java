package unnamed;

/**
 * Times network calls on the calling thread and logs how long each took.
 */
public class Trace {
    private static final Trace instance = new Trace();
    private final ThreadLocal<Long> startTime = new ThreadLocal<>();

    public static Trace getInstance() {
        return instance;
    }

    public void start() {
        startTime.set(System.currentTimeMillis());
    }

    /**
     * Does nothing without a start on this thread, so a second stop logs nothing.
     */
    public void stop() {
        Long start = startTime.get();
        if (start != null) {
            startTime.remove();
            TraceLogger.logInfo("Trace", "elapsed ms = " + (System.currentTimeMillis() - start));
        }
    }

    public void begin() {
        start();
    }

    public void end() {
        stop();
    }
}
