package unnamed;

import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Value creators for keyframe parsing.
 */
final class ValueParser {
  /** A point from [x, y] or from {"x": .., "y": ..}, times the scale. */
  static final ValueProvider.ValueCreator<PointF> POINT = new ValueProvider.ValueCreator<PointF>() {
    @Override public PointF create(Object value, float scale) {
      if (value instanceof JSONArray) {
        return PointParser2.parsePoint((JSONArray) value, scale);
      } else if (value instanceof JSONObject) {
        return PointParser2.parsePoint((JSONObject) value, scale);
      } else {
        throw new IllegalArgumentException("Unable to parse point from " + value);
      }
    }
  };

  private ValueParser() {
  }
}
