/*
 * Exposes only a static factory that returns a new SimpleBuilder, which holds no state, on every
 * call.
 */
package unnamed;

public class SimpleBuilder {
    public static SimpleBuilder create() {
        return new SimpleBuilder();
    }
}
