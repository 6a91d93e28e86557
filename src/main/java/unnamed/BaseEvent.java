package unnamed;

/**
 * A request that carries nothing but its kind; subclasses add their fields.
 */
public class BaseEvent extends SearchRequest2 {
}
