// Stands in for part of the carrier one-key login SDK, which no public registry serves.
package unnamed;

import org.json.JSONObject;

/**
 * Gets the carrier's answer to a token request as JSON (resultCode, resultDesc, token...).
 */
public interface JsonCallback {
    void onResult(JSONObject result);
}
