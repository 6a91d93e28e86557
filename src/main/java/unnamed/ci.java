package unnamed;

import android.graphics.PointF;

import org.json.JSONObject;

/**
 * An animated point, such as a gradient's start or end, read by a.a.
 */
class ci implements ValueProvider<PointF> {
  private final PointKeyframes points;

  private ci(PointKeyframes points) {
    this.points = points;
  }

  @Override public KeyframeAnimation<?, PointF> getSource() {
    return createAnimation();
  }

  @Override public ExpandableGroupBase<PointF> createAnimation() {
    return points.createAnimation();
  }

  static final class a {
    private a() {
    }

    static ci a(JSONObject json, AnimationContext context) {
      return new ci(PointKeyframes.Factory.parse(json, context));
    }
  }
}
