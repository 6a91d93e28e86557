/*
 * Converts a JSON array of four values, ordered red, green, blue, alpha, into an ARGB color int
 * for ValueProvider. An array of any other length gives opaque black.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONArray;

class JsonColorEvaluator implements ValueProvider.ValueCreator {
    static final JsonColorEvaluator INSTANCE = new JsonColorEvaluator();

    @Override
    public Object create(Object obj, float factor) {
        return toArgb(obj, factor);
    }

    public Integer toArgb(Object o, float factor) {
        JSONArray array = (JSONArray) o;
        // -16777216 is 0xFF000000, opaque black, which is returned for arrays whose length is not
        // four.
        Integer result = -16777216;
        if (array.length() == 4) {
            float weight = 1.0f;
            boolean maxLimit = true;
            for (int i = 0; i < array.length(); i++) {
                // A single component above 1 puts the whole array on the 0..255 scale.
                if (array.optDouble(i) > 1.0d) {
                    maxLimit = false;
                }
            }
            // components given in 0..1 are scaled up to 0..255
            if (maxLimit) {
                weight = 255.0f;
            }
            // Example: [1, 0.5, 0, 1] is scaled by 255 to argb(255, 255, 127, 0). Alpha is read
            // from index 3.
            result = Integer.valueOf(Color.argb(
                    (int) (array.optDouble(3) * weight),
                    (int) (array.optDouble(0) * weight),
                    (int) (array.optDouble(1) * weight),
                    (int) (array.optDouble(2) * weight)));
        }
        return result;
    }
}
