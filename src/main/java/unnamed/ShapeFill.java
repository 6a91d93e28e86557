/*
 * Immutable description of a gradient fill, read from a JSON object by the nested Parser. It holds
 * a name, gradient colors, opacity, fill rule, gradient type, and start and end points. Parser
 * passes each sub-object to its own parser with the shared animation context and leaves a field
 * null when its key is absent.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

class ShapeFill {
  private final String name;
  private final GradientType type;
  private final Path.FillType fillType;
  private final GradientColorValue color;

  private final IntegerAnimatableValue opacity;
  private final PointKeyframes startPoint;
  private final PointKeyframes endPoint;
  @Nullable
  private final FloatKeyframe startOpacity;
  @Nullable
  private final FloatKeyframe endOpacity;

  private ShapeFill(String name, GradientType type, Path.FillType fillType, GradientColorValue color,
      IntegerAnimatableValue opacity, PointKeyframes startPoint,
      PointKeyframes endPoint, FloatKeyframe startOpacity, FloatKeyframe endOpacity) {
    this.type = type;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.name = name;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  String getName() {
    return name;
  }

  GradientType getType() {
    return type;
  }

  Path.FillType getFillType() {
    return fillType;
  }

  GradientColorValue getColor() {
    return color;
  }

  IntegerAnimatableValue getOpacity() {
    return opacity;
  }

  PointKeyframes getStartPoint() {
    return startPoint;
  }

  PointKeyframes getEndPoint() {
    return endPoint;
  }

  static class Parser {
    static ShapeFill parse(JSONObject json, AnimationContext context) {
      String name = json.optString("nm");
      GradientColorValue color = null;

      JSONObject colorObj = json.optJSONObject("g");
      // When "g" holds "k", its "p" integer is written into that inner object so the color parser
      // receives both together. This changes the caller's JSON.
      if (colorObj != null && colorObj.has("k")) {
        int p = colorObj.optInt("p");
        colorObj = colorObj.optJSONObject("k");

        try {
          // If "k" is not an object, colorObj becomes null and color stays null. A JSONException
          // from put is ignored.
          if (colorObj != null) colorObj.put("p", p);
        } catch (JSONException ignored) {
        }
      }

      // Without a "k" entry, the "g" object itself goes to the color parser.
      if (colorObj != null) {
        color = GradientColorValue.Parser.parse(colorObj, context);
      }

      IntegerAnimatableValue opacity = null;

      JSONObject opacityObj = json.optJSONObject("o");
      if (opacityObj != null) {
        opacity =
            IntegerAnimatableValue.IntegerAnimationParser.parse(opacityObj, context);
      }

      // A missing "r" counts as 1, giving WINDING; any other value selects EVEN_ODD.
      Path.FillType fillType =
          (json.optInt("r", 1) == 1) ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
      // Likewise, a missing or 1-valued "t" gives Linear, and anything else gives Radial.
      GradientType type =
          (json.optInt("t", 1) == 1) ? GradientType.Linear : GradientType.Radial;

      PointKeyframes startPoint = null;
      // An absent "s" or "e" leaves the matching point null.
      JSONObject startPointObj = json.optJSONObject("s");
      if (startPointObj != null) {
        startPoint = PointKeyframes.Factory.parse(startPointObj, context);
      }

      PointKeyframes endPoint = null;
      JSONObject endPointObj = json.optJSONObject("e");
      if (endPointObj != null) {
        endPoint = PointKeyframes.Factory.parse(endPointObj, context);
      }

      return new ShapeFill(name, type, fillType, color, opacity, startPoint, endPoint, null, null);
    }
  }
}
