/*
 * Holds one global switch, false until some code assigns it.
 */
package unnamed;

public final class FeatureFlags {
    public static boolean enabled = false;
}
