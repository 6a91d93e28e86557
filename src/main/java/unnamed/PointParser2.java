package unnamed;

import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A utility class that helps parsing {@link PointF} from Json files.
 */
class PointParser2 {

    /**
     * A missing or non-numeric x or y becomes 0 before scaling. Both values are multiplied by the
     * same scale.
     */
    static PointF parsePoint(JSONObject json, float scale) {
        float x = toFloat(json.opt("x"));
        float y = toFloat(json.opt("y"));
        return new PointF(x * scale, y * scale);
    }

    static PointF parsePoint(JSONArray array, float scale) {
        // At least two entries are required. A non-numeric entry defaults to 1, not 0.
        if (array.length() < 2) {
            throw new IllegalArgumentException("Unable to parse point for " + array);
        }
        float x = (float) array.optDouble(0, 1);
        float y = (float) array.optDouble(1, 1);
        return new PointF(x * scale, y * scale);
    }

    /**
     * A JSONArray gives its first element, or NaN if that is not numeric. Long, String and other
     * types give 0.
     */
    static float toFloat(Object object) {
        if (object instanceof Float) {
            return (float) object;
        } else if (object instanceof Integer) {
            return (float) (int) object;
        } else if (object instanceof Double) {
            return (float) (double) object;
        } else if (object instanceof JSONArray) {
            return (float) ((JSONArray) object).optDouble(0);
        } else {
            return 0;
        }
    }
}
