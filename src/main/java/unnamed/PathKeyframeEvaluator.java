package unnamed;

import android.graphics.Path;

import java.util.List;

/**
 * Animates a shape outline: the path data between two keyframes is blended point by point and
 * returned as a Path. The same Path is reused for every value.
 */
class PathKeyframeEvaluator extends KeyframeAnimation<PathData, Path> {
  private final PathData tempPathData = new PathData();
  private final Path tempPath = new Path();

  PathKeyframeEvaluator(List<? extends ExpandableGroup<PathData>> keyframes) {
    super(keyframes);
  }

  @Override Path interpolateValue(ExpandableGroup<PathData> keyframe, float keyframeProgress) {
    PathData startData = keyframe.startValue;
    PathData endData = keyframe.endValue;
    tempPathData.interpolateBetween(startData, endData == null ? startData : endData,
        keyframeProgress);
    tempPath.reset();
    PathDataHelper.applyTo(tempPathData, tempPath);
    return tempPath;
  }
}
