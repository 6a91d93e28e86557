package unnamed;

import java.io.IOException;

/**
 * Sends one HttpRequest over the wire.
 */
public interface HttpStack {
    HttpResponse performRequest(HttpRequest<?> request, int timeoutMs) throws IOException;
}
