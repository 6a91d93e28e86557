package unnamed;

import android.graphics.PointF;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * The animated transform of a layer or shape group: anchor point, position, scale, rotation and
 * opacity. A missing anchor or position counts as the origin.
 */
class ShapeTransformHolder {
  @Nullable private final PointKeyframes anchorPoint;
  @Nullable private final ValueProvider<PointF> position;
  private final ShapeKeyframeAnimation scale;
  private final FloatKeyframe rotation;
  private final IntegerAnimatableValue opacity;

  ShapeTransformHolder(@Nullable PointKeyframes anchorPoint,
      @Nullable ValueProvider<PointF> position, ShapeKeyframeAnimation scale,
      FloatKeyframe rotation, IntegerAnimatableValue opacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
  }

  @Nullable PointKeyframes getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable ValueProvider<PointF> getPosition() {
    return position;
  }

  ShapeKeyframeAnimation getScale() {
    return scale;
  }

  FloatKeyframe getRotation() {
    return rotation;
  }

  IntegerAnimatableValue getOpacity() {
    return opacity;
  }

  /** A new animation of this transform each call. */
  TransformAnimation getTransform() {
    return new TransformAnimation(this);
  }

  static final class Parser {
    private Parser() {
    }

    /** The identity transform at full opacity. */
    static ShapeTransformHolder createDefault() {
      return new ShapeTransformHolder(null, null, ShapeKeyframeAnimation.Factory.createDefault(),
          FloatKeyframe.Factory.createDefault(),
          IntegerAnimatableValue.IntegerAnimationParser.createDefault());
    }

    /**
     * Reads "a" anchor, "p" position, "s" scale, "r" rotation (or "rz") and "o" opacity; a null
     * json gives the default.
     */
    static ShapeTransformHolder parse(@Nullable JSONObject json, AnimationContext context) {
      if (json == null) {
        return createDefault();
      }
      JSONObject anchorJson = json.optJSONObject("a");
      PointKeyframes anchorPoint =
          anchorJson == null ? null : PointKeyframes.Factory.parse(anchorJson, context);

      JSONObject positionJson = json.optJSONObject("p");
      ValueProvider<PointF> position =
          positionJson == null ? null : PointParser.parse(positionJson, context);

      JSONObject scaleJson = json.optJSONObject("s");
      ShapeKeyframeAnimation scale = scaleJson == null
          ? ShapeKeyframeAnimation.Factory.createDefault()
          : ShapeKeyframeAnimation.Factory.parse(scaleJson, context);

      JSONObject rotationJson = json.optJSONObject("r");
      if (rotationJson == null) {
        rotationJson = json.optJSONObject("rz");
      }
      FloatKeyframe rotation = rotationJson == null
          ? FloatKeyframe.Factory.createDefault()
          : FloatKeyframe.Factory.parseWithScale(rotationJson, context, false);

      JSONObject opacityJson = json.optJSONObject("o");
      IntegerAnimatableValue opacity = opacityJson == null
          ? IntegerAnimatableValue.IntegerAnimationParser.createDefault()
          : IntegerAnimatableValue.IntegerAnimationParser.parse(opacityJson, context);

      return new ShapeTransformHolder(anchorPoint, position, scale, rotation, opacity);
    }
  }
}
