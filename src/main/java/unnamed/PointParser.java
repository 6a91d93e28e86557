package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an animated position. With "k" the point moves along curved keyframe paths; without it, x
 * and y are animated separately under "x" and "y".
 */
final class PointParser {
  private PointParser() {
  }

  static ValueProvider<PointF> parse(JSONObject json, AnimationContext context) {
    if (json.has("k")) {
      return new PathValue(json.opt("k"), context);
    }
    return new AnimatablePointPair(
        FloatKeyframe.Factory.parse(json.optJSONObject("x"), context),
        FloatKeyframe.Factory.parse(json.optJSONObject("y"), context));
  }

  /**
   * A position whose keyframes each carry the curve from their start to their end point.
   */
  static final class PathValue implements ValueProvider<PointF> {
    private final List<PathKeyframe> keyframes = new ArrayList<>();
    private PointF initialPoint;

    PathValue(Object json, AnimationContext context) {
      if (hasKeyframes(json)) {
        JSONArray jsonArray = (JSONArray) json;
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject keyframeJson = jsonArray.optJSONObject(i);
          keyframes.add(
              PathKeyframe.PathKeyframeParser.parse(keyframeJson, context, ValueParser.POINT));
        }
        KeyframeFactory.setEndFrames(keyframes);
      } else {
        initialPoint = ValueParser.POINT.create(json, context.getScale());
      }
    }

    private static boolean hasKeyframes(Object json) {
      if (!(json instanceof JSONArray)) {
        return false;
      }
      Object firstObject = ((JSONArray) json).opt(0);
      return firstObject instanceof JSONObject && ((JSONObject) firstObject).has("t");
    }

    @Override public KeyframeAnimation<?, PointF> getSource() {
      if (keyframes.isEmpty()) {
        return new StaticValueAnimation<PointF>(initialPoint);
      }
      return new PathPointAnimation(keyframes);
    }

    @Override public String toString() {
      return "initialPoint=" + initialPoint;
    }
  }
}
