package unnamed;

import android.content.Intent;

/**
 * Takes an activity result that the hosting activity hands on.
 */
public interface ActivityResultReceiver {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
