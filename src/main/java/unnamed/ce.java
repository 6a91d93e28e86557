package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * An animated float scaled by the animation's scale, such as a stroke width, read by a.a.
 */
class ce extends FloatKeyframe {

  @SuppressWarnings("unchecked")
  private ce(List values, Float initialValue) {
    super(values, initialValue);
  }

  static final class a {
    private a() {
    }

    static ce a(JSONObject json, AnimationContext context) {
      FloatKeyframe value = Factory.parse(json, context);
      return new ce(value.values, (Float) value.initialValue);
    }
  }
}
