package unnamed;

import java.io.Serializable;

/**
 * Base of the small entities that views and click handlers pass around.
 */
public class BaseCard extends ObservableModel implements Serializable {
}
