package unnamed;

/**
 * Base of the requests that use cases and loaders take.
 */
public class BaseRequest {
}
