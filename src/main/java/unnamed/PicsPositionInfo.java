package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the pictures of the article page sit (in page pixels), as the page hands them over:
 * a JSON array of {left, top, width, height}, one per picture in page order.
 */
public class PicsPositionInfo {
    public final List<Position> positions = new ArrayList<>();

    public static class Position {
        public float left;
        public float top;
        public float width;
        public float height;
    }

    /**
     * Returns null when the text is not such an array.
     */
    public static PicsPositionInfo parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            PicsPositionInfo info = new PicsPositionInfo();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Position position = new Position();
                position.left = (float) object.optDouble("left");
                position.top = (float) object.optDouble("top");
                position.width = (float) object.optDouble("width");
                position.height = (float) object.optDouble("height");
                info.positions.add(position);
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
