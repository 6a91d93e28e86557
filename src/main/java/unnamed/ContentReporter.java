package unnamed;

/**
 * The real-time log request under the name some callers use; see RealtimeLogRequest.
 */
public class ContentReporter extends RealtimeLogRequest {
    public ContentReporter(RequestListener listener) {
        super(listener);
    }
}
