/*
 * Exposes only a static factory that returns a new SimpleFactory, which holds no state, on every
 * call.
 */
package unnamed;

public class SimpleFactory {
    public static SimpleFactory create() {
        return new SimpleFactory();
    }
}
