package unnamed;

/**
 * The body of a failed answer from the upload store, handed through the upload callbacks.
 */
public class HttpResponseBody {
}
