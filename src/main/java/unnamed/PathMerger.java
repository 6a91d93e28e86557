package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.utils.Utils;

/**
 * Path helpers for shape contents: curved keyframe paths, trimming and the scale of a matrix. The
 * geometry is the animation library's own (lottie's Utils).
 */
final class PathMerger {
  private PathMerger() {
  }

  /**
   * A path from start to end; with both control points it is a cubic curve, else a line.
   */
  static Path merge(PointF startPoint, PointF endPoint, @Nullable PointF cp1, @Nullable PointF cp2) {
    return Utils.createPath(startPoint, endPoint, cp1, cp2);
  }

  /**
   * Trims the path by the trim's start and end (percent) shifted by its offset (degrees). A null
   * trim leaves the path alone.
   */
  static void applyTrimPath(Path path, @Nullable MergePathsContent trimPath) {
    if (trimPath == null) {
      return;
    }
    applyTrimPath(path, trimPath.getStart().getValue() / 100f, trimPath.getEnd().getValue() / 100f,
        trimPath.getOffset().getValue() / 360f);
  }

  static void apply(Path path, @Nullable MergePathsContent trimPath) {
    applyTrimPath(path, trimPath);
  }

  /**
   * Keeps the part of the path between start and end, fractions of its length, after moving both
   * by offset.
   */
  static void applyTrimPath(Path path, float startValue, float endValue, float offsetValue) {
    Utils.applyTrimPathIfNeeded(path, startValue, endValue, offsetValue);
  }

  /** The matrix's scale, measured on a diagonal unit line. */
  static float getScale(Matrix matrix) {
    return Utils.getScale(matrix);
  }
}
