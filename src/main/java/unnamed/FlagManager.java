/*
 * Singleton flag that is on only when the experiment config's top info bar value equals 1; the
 * value is read when the instance is created and again on each refresh call, and cached in
 * between.
 */
package unnamed;

public class FlagManager {
    private static final String TAG = FlagManager.class.getSimpleName();

    private boolean enabled = false;

    private FlagManager() {
        enabled = ExperimentConfig.getInstance().getTopInfoBarUi() == 1;
    }

    private static class InstanceHolder {
        static FlagManager INSTANCE = new FlagManager();
    }

    public static FlagManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void refresh() {
        enabled = ExperimentConfig.getInstance().getTopInfoBarUi() == 1;
    }
}
