// Stands in for part of the carrier one-key login SDK, which no public registry serves.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Look and behaviour of the carrier's authorization screen: the click listeners of its named views.
 */
public class UiConfigBuilder {
    private final Map<String, UiClickListener> clickListeners = new HashMap<>();

    public static UiConfigBuilder create() {
        return new UiConfigBuilder();
    }

    public UiConfigBuilder setClickListener(String viewName, UiClickListener listener) {
        clickListeners.put(viewName, listener);
        return this;
    }
}
