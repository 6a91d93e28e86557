package unnamed;

/**
 * The app's log under the name these callers use; see Logger.
 */
public class TraceLogger extends Logger {
}
