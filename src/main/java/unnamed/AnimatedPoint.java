package unnamed;

import android.graphics.PointF;

import org.json.JSONObject;

/**
 * An animated point, such as a gradient's start or end, read by Parser.parse.
 */
class AnimatedPoint implements ValueProvider<PointF> {
  private final PointKeyframes points;

  private AnimatedPoint(PointKeyframes points) {
    this.points = points;
  }

  @Override public KeyframeAnimation<?, PointF> getSource() {
    return createAnimation();
  }

  @Override public ExpandableGroupBase<PointF> createAnimation() {
    return points.createAnimation();
  }

  static final class Parser {
    private Parser() {
    }

    static AnimatedPoint parse(JSONObject json, AnimationContext context) {
      return new AnimatedPoint(PointKeyframes.Factory.parse(json, context));
    }
  }
}
