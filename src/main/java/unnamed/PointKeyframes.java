/*
 * Point-valued animatable property built from JSON keyframes. Factory.parse reads the keyframes
 * and an initial point with the point value parser. getSource and createAnimation return a
 * fixed-value animation of the initial point when there are no keyframes, and a point keyframe
 * evaluator over them otherwise.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

import org.json.JSONObject;

class PointKeyframes extends ValueHolder<PointF, PointF> {

  private PointKeyframes(List<ExpandableGroup<PointF>> keyframes, PointF initialValue) {
    super(keyframes, initialValue);
  }

@Override public KeyframeAnimation<?, PointF> getSource() {
    return createAnimation();
  }

  public ExpandableGroupBase<PointF> createAnimation() {
    return !hasValues()
        ? new StaticValueAnimation<>(initialValue)
        : new PointKeyframeEvaluator(values);
  }

  static final class Factory {

    static PointKeyframes parse(JSONObject json, AnimationContext context) {
      final KeyframeParser.ParseResult result =
          KeyframeParser.parse(json, context.getSource(), context, ValueParser.POINT).build();
      return new PointKeyframes(result.keyframes, (PointF) result.initialValue);
    }
  }
}
