package unnamed;

import android.os.Trace;

/**
 * Marks a traced section (shown in systrace) around a view's measure, layout or draw.
 */
public class TraceUtil {

    public static void start(String tag) {
        Trace.beginSection(tag);
    }

    /**
     * The names say which step of the tagged view the section covered.
     */
    public static void end(String tag, String[] steps) {
        Trace.endSection();
    }
}
