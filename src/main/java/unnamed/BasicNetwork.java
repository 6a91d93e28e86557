package unnamed;

import java.io.IOException;

/**
 * Runs a request on its HttpStack, retrying by the request's retry policy; any status outside
 * 2xx is an error.
 */
public class BasicNetwork {
    private final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    public HttpResponse performRequest(HttpRequest<?> request) throws VolleyError {
        while (true) {
            VolleyError error;
            try {
                HttpResponse response = stack.performRequest(request, request.getRetryPolicy().getCurrentTimeout());
                if (response.statusCode >= 200 && response.statusCode < 300) {
                    return response;
                }
                error = new VolleyError(response);
            } catch (IOException e) {
                error = new VolleyError(e);
            }
            request.getRetryPolicy().retry(error);
        }
    }
}
