/*
 * Holds boxed Boolean constants for true and false as static final fields.
 */
package unnamed;

public class BoxedBooleans {
    public static final Boolean BOXED_TRUE = true;
    public static final Boolean BOXED_FALSE = false;
}
