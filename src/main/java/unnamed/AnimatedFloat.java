package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * An animated float scaled by the animation's scale, such as a stroke width, read by Parser.parse.
 */
class AnimatedFloat extends FloatKeyframe {

  @SuppressWarnings("unchecked")
  private AnimatedFloat(List values, Float initialValue) {
    super(values, initialValue);
  }

  static final class Parser {
    private Parser() {
    }

    static AnimatedFloat parse(JSONObject json, AnimationContext context) {
      FloatKeyframe value = Factory.parse(json, context);
      return new AnimatedFloat(value.values, (Float) value.initialValue);
    }
  }
}
