package unnamed;

/**
 * Keeps the log level of Logger that the debug menu set.
 */
public class LogConfig {

    /** Stores Logger's current level in the debug settings. */
    public static void apply() {
        DebugSettings.getInstance().setLogLevel(Logger.getLevel());
    }
}
