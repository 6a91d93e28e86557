package unnamed;

import android.content.Intent;

/**
 * Takes an activity result that the hosting activity hands on; true when it handled the result.
 */
public interface ActivityResultReceiver {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
