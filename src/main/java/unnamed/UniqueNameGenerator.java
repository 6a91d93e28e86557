/*
 * Builds names from an optional class name and an optional instance name followed by a counter
 * suffix shared by all callers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueNameGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    /**
     * Example: ("Foo", "bar") gives "Foo.bar1" on the first counted call, and ("Foo", null) gives
     * "Foo." without touching the counter.
     */
    public static String generateUniqueName(String componentClsName, String instanceName) {
        StringBuilder builder = new StringBuilder(16);
        if (componentClsName != null) {
            builder.append(componentClsName).append('.');
        }
        // After the counter wraps, Integer.MIN_VALUE masked gives a suffix of 0.
        if (instanceName != null) {
            // the mask keeps the numeric suffix non-negative once the counter overflows
            builder.append(instanceName).append(counter.incrementAndGet() & Integer.MAX_VALUE);
        }
        return builder.toString();
    }

}
