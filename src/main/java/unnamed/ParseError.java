package unnamed;

/**
 * The answer came back but could not be turned into the request's result.
 */
public class ParseError extends VolleyError {

    public ParseError(HttpResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
