package unnamed;

import android.util.SparseIntArray;

/**
 * Decides whether a dialog may show. A rule is {dialog type, times allowed}; each answer of yes
 * uses up one of the times for this process.
 */
public class RuleManager {
    private static final RuleManager instance = new RuleManager();
    private final SparseIntArray shownCounts = new SparseIntArray();

    public static RuleManager getInstance() {
        return instance;
    }

    public synchronized boolean canShow(int[] rule) {
        int shown = shownCounts.get(rule[0]);
        if (shown >= rule[1]) {
            return false;
        }
        shownCounts.put(rule[0], shown + 1);
        return true;
    }
}
