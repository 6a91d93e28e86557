/*
 * Holds one mutable static flag, enabled, false until some code sets it.
 */
package unnamed;

public class GlobalFlags2 {
    public static boolean enabled = false;
}
