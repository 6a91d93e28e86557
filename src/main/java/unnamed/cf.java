package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * The animated gradient of a gradient stroke, read by a.a.
 */
class cf extends GradientColorValue {

  private cf(List<ExpandableGroup<ColorGradient>> keyframes, ColorGradient initialValue) {
    super(keyframes, initialValue);
  }

  static final class a {
    private a() {
    }

    static cf a(JSONObject json, AnimationContext context) {
      KeyframeParser.Result<ColorGradient> result =
          GradientColorValue.Parser.parseResult(json, context);
      return new cf(result.keyframes, result.initialValue);
    }
  }
}
