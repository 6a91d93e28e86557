package unnamed;

/**
 * An API call kept to be sent later: the API path, the full URL when it has one, and the body of
 * a POST (empty for a GET). PendingOperationRequest sends it.
 */
public class PendingOperation {
    public String path;
    public String url;
    public String body;

    public PendingOperation(String path, String url, String body) {
        this.path = path;
        this.url = url;
        this.body = body;
    }
}
