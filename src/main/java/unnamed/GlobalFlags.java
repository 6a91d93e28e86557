/*
 * Holds one mutable, process-wide boolean flag, false until code sets it.
 */
package unnamed;

public class GlobalFlags {
    public static boolean enabled = false;
}
