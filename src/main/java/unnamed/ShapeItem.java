/*
 * Holds a named shape transform read from JSON. Factory.parse takes the name from nm, the position
 * from p and the scale keyframes from s, using the animation context, and the getters return these
 * values as stored.
 */
package unnamed;

import android.graphics.PointF;

import org.json.JSONObject;

class ShapeItem {
  static class Factory {
    static ShapeItem parse(JSONObject json, AnimationContext animationContext) {
      String name = json.optString("nm");
      // A missing p or s makes optJSONObject hand null to the parsers.
      ValueProvider<PointF> pos = PointParser.parse(json.optJSONObject("p"), animationContext);
      PointKeyframes scale = PointKeyframes.Factory.parse(json.optJSONObject("s"), animationContext);
      return new ShapeItem(name, pos, scale);
    }
  }

  private final String name;
  private final ValueProvider<PointF> position;
  private final PointKeyframes scale;

  private ShapeItem(String name, ValueProvider<PointF> position, PointKeyframes scale) {
    this.name = name;
    this.position = position;
    this.scale = scale;
  }

  String getName() {
    return name;
  }

  public ValueProvider<PointF> getPosition() {
    return position;
  }

  public PointKeyframes getScale() {
    return scale;
  }
}
