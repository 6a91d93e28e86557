package unnamed;

/**
 * Response listener for loading operation, such as logging loading time.
 */
public interface ResponseListener {

    /**
     * Trigger when response received or error occured.
     *
     * @param response
     */
    void onResponseReceived(final HttpRequest<?> request, final HttpResponse response);
}
