package unnamed;

import org.json.JSONObject;

/**
 * Holds the interface of tasks whose answer is read as a whole JSON object.
 */
public class DnsHelper {
    public interface DnsResult {
        JSONObject getResultJson();
    }
}
