package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * A point whose x and y come from two separate float animations. Progress goes to both; the point
 * is the pair of their values. The same PointF is returned for every value.
 */
class PointKeyframeAnimation extends ExpandableGroupBase<PointF> {
  private final PointF point = new PointF();
  private final KeyframeAnimation<?, Float> xAnimation;
  private final KeyframeAnimation<?, Float> yAnimation;

  PointKeyframeAnimation(KeyframeAnimation<?, Float> xAnimation,
      KeyframeAnimation<?, Float> yAnimation) {
    super(Collections.<ExpandableGroup<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    point.set(xAnimation.getValue(), yAnimation.getValue());
  }

  @Override void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    point.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onUpdate();
    }
  }

  @Override public PointF getValue() {
    return point;
  }

  @Override PointF interpolateValue(ExpandableGroup<PointF> keyframe, float keyframeProgress) {
    return point;
  }
}
