/*
 * Callbacks for ending a flow, either with a result Intent or without.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultHandler {

    void onFinishWithIntent(Intent intent);

    void onFinish();
}
