/*
 * Records, in one stack shared by all callers, where each theme screen was opened from. pushEvent
 * adds an entry whose key is the context's hash code, or the given key when there is no context,
 * and whose value is a source label taken from the key or from the context's class. popEvent
 * removes the top entry if its key matches, and then also removes a push or search-suggestion
 * marker left on top. getSecondLastValue reads the source of the entry just below the top, which
 * is what the current screen was opened from.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;

import java.util.Stack;

public class ThemeActionTracer {

    /**
     * These are both marker keys passed to pushEvent and source values stored in entries. Every
     * comparison with them ignores case.
     */
    public static String PUSH = "push";
    public static String THEME_AGGREGATE = "theme_aggregate";
    public static String RELATIVE_NEWS = "relativenews";
    public static String HOMEPAGE = "homepage";
    public static String OTHER = "other";
    public static String SEARCH_SUG_CHANNEL = "search_sug_channel";
    /**
     * Each entry holds an event id as its key and a source label as its value.
     */
    private Stack<TraceEntry> eventStack = new Stack<>();

    private ThemeActionTracer() {
    }

    public static ThemeActionTracer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * With a context, the key is ignored and the context's hash code is used. A push and a pop
     * made with the same context object therefore produce the same id.
     */
    public String buildEventId(Context context, String key) {
        if (context != null) {
            return String.valueOf(context.hashCode());
        } else {
            return key;
        }

    }

    public void pushEvent(Context context, String key) {
        // Nothing is recorded when there is neither a context nor a key.
        if ((context == null) && (TextUtils.isEmpty(key))) {
            return;
        }

        String addedId = buildEventId(context, key);
        TraceEntry addedEntry = new TraceEntry(addedId,
                resolveSource(context, addedId));
        TraceLogger.logTrace("ThemeActionTraceUtil", "addEventId="
                + addedEntry.toString());
        // Stack.add appends to the end, which is the same top that peek and pop use.
        eventStack.add(addedEntry);
        logStack("addEventId");
    }

    public void popEvent(Context context, String key) {
        if ((context == null) && (TextUtils.isEmpty(key))) {
            return;
        }

        if ((eventStack == null) || (eventStack.isEmpty())) {
            return;
        }

        // With a context, the caller's key is replaced by the hash-code id, just as in pushEvent.
        // Without one, the literal key is matched.
        if (context != null) {
            key = buildEventId(context, key);
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }

        TraceLogger.logTrace("ThemeActionTraceUtil", "removeEventId"
                + key);
        TraceEntry entry = eventStack.peek();
        // Only the top entry can be removed, and only when its key matches. A pop that does not
        // match leaves it in place.
        if (key.equalsIgnoreCase(entry.key)) {
            eventStack.pop();
            TraceLogger.logTrace("ThemeActionTraceUtil", "remove"
                    + entry.toString());
        }
        if (eventStack.isEmpty()) {
            logStack("removeEventId");
            return;
        }

        entry = eventStack.peek();
        if (entry != null) {
            // Example: push(null, "push") and then push(activityX) give the stack [push, X].
            // popEvent(activityX) removes X, then sees the push marker on top and removes it too,
            // so the stack ends empty.
            if ((PUSH.equalsIgnoreCase(entry.key))
                    || (SEARCH_SUG_CHANNEL.equalsIgnoreCase(entry.key))) {
                eventStack.pop();
                TraceLogger.logTrace("ThemeActionTraceUtil",
                        "remove_next" + entry.toString());
            }
        }
        logStack("removeEventId");
    }

    /**
     * Returns "" when the stack has fewer than two entries. With the stack [push/push,
     * X/homepage], it returns "push".
     */
    public String getSecondLastValue() {
        String value = "";
        if (eventStack != null) {
            logStack("getSecondLastValue");
            int i = eventStack.size();
            if (i > 1) {
                value = eventStack.get(i - 2).value;
                TraceLogger.logDebug("ThemeActionTraceUtil",
                        "getSecondLastValue="
                                + value
                                + "\nkey="
                                + eventStack.get(i - 2).key);
            }
        }
        return value;
    }

    private String resolveSource(Context context, String currentKey) {
        // Marker keys keep themselves as their source. Any other key is classified by the
        // context's class, and a null context falls through to OTHER because instanceof is false
        // for null.
        if ((!PUSH.equalsIgnoreCase(currentKey))
                && (!THEME_AGGREGATE.equalsIgnoreCase(currentKey))
                && (!SEARCH_SUG_CHANNEL.equalsIgnoreCase(currentKey))) {
            if ((context instanceof NewsActivity)) {
                // 文章页 归类相关
                return RELATIVE_NEWS;
            } else if ((context instanceof NavibarHomeActivity)) {
                // 主页 归类首页
                return HOMEPAGE;
            } else if ((context instanceof ThemeCenterActivity)) {
                // 主面aggregate归类为主面
                return THEME_AGGREGATE;
            } else {
                return OTHER;
            }
        } else {
            return currentKey;
        }
    }

    private void logStack(String key) {
        TraceLogger.logDebug("ThemeActionTraceUtil", "start----" + key);
        if (eventStack != null) {
            for (int i = 0; i < eventStack.size(); ++i) {
                TraceLogger.logInfo("ThemeActionTraceUtil", eventStack.get(i).toString());
            }
        }
        TraceLogger.logDebug("ThemeActionTraceUtil", "end----" + key);
    }

    /**
     * An inner class, so each entry holds a reference to the tracer that made it.
     */
    class TraceEntry {
        String key = "";
        String value = "";

        TraceEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return "\n key=" + key + "\n value" + value;
        }
    }

    /**
     * Holder-class idiom: the JVM creates the single instance when getInstance first touches this
     * class, and does so only once.
     */
    static class InstanceHolder {
        static ThemeActionTracer instance = new ThemeActionTracer();
    }
}
