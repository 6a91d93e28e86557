package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Turns path data into an android Path.
 */
final class PathDataHelper {
  private PathDataHelper() {
  }

  /** Adds the outline to path: a move to the start point, then the curves, closed if the data is. */
  static void applyTo(PathData pathData, Path path) {
    MiscUtils.getPathFromData(pathData, path);
  }
}
