package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * The animated gradient of a gradient stroke, read by Parser.parse.
 */
class AnimatedGradient extends GradientColorValue {

  private AnimatedGradient(List<ExpandableGroup<ColorGradient>> keyframes, ColorGradient initialValue) {
    super(keyframes, initialValue);
  }

  static final class Parser {
    private Parser() {
    }

    static AnimatedGradient parse(JSONObject json, AnimationContext context) {
      KeyframeParser.Result<ColorGradient> result =
          GradientColorValue.Parser.parseResult(json, context);
      return new AnimatedGradient(result.keyframes, result.initialValue);
    }
  }
}
