package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/**
 * Moves a point along each keyframe's curve. A keyframe without a curve keeps its start point. The
 * same PointF is returned for every value.
 */
class PathPointAnimation extends ExpandableGroupBase<PointF> {
  private final PointF point = new PointF();
  private final float[] pos = new float[2];
  private final PathMeasure pathMeasure = new PathMeasure();
  private PathKeyframe measuredKeyframe;

  PathPointAnimation(List<? extends ExpandableGroup<PointF>> keyframes) {
    super(keyframes);
  }

  @Override PointF interpolateValue(ExpandableGroup<PointF> keyframe, float keyframeProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.getPath();
    if (path == null) {
      return keyframe.startValue;
    }
    if (measuredKeyframe != pathKeyframe) {
      pathMeasure.setPath(path, false);
      measuredKeyframe = pathKeyframe;
    }
    pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
    point.set(pos[0], pos[1]);
    return point;
  }
}
