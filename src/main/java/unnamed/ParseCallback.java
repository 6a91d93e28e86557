package unnamed;

import android.support.annotation.Nullable;

/**
 * Receives an animation once it has been read; null when it could not be read.
 */
interface ParseCallback {
  void onResult(@Nullable AnimationContext composition);
}
