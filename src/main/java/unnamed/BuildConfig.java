package unnamed;

/**
 * Build settings. buildType 1 is a published build, which checks for upgrades and hot patches;
 * 0 is a development build.
 */
public final class BuildConfig {
    public static final int buildType = 0;
}
