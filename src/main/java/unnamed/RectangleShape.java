/*
 * Immutable rectangle shape read from JSON: a name, a position provider, size keyframes and a
 * corner radius keyframe. Only the nested Factory builds one, since the constructor is private.
 */
package unnamed;

import android.graphics.PointF;

import org.json.JSONObject;

class RectangleShape  {

    private final ValueProvider<PointF> position;
    private final PointKeyframes size;
    private final FloatKeyframe cornerRadius;
    private final String name;

    private RectangleShape(String name, ValueProvider<PointF> position, PointKeyframes size, FloatKeyframe cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    String getName() {
        return name;
    }

    FloatKeyframe getCornerRadius() {
        return cornerRadius;
    }

    PointKeyframes getSize() {
        return size;
    }

    ValueProvider<PointF> getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "RectangleShape{" +
                "cornerRadius=" + cornerRadius.getFloatValue() +
                ", position=" + position +
                ", size=" + size +
                '}';
    }

    static class Factory {

        /**
         * Reads the name from "nm", position from "p", size from "s" and radius from "r";
         * optString gives an empty name when "nm" is missing, while a missing object key hands
         * null to that key's parser.
         */
        static RectangleShape fromJson(JSONObject json, AnimationContext content) {
            return new RectangleShape(json.optString("nm"),PointParser.parse(json.optJSONObject("p"), content), PointKeyframes.Factory.parse(json.optJSONObject("s"), content),
                    FloatKeyframe.Factory.parse(json.optJSONObject("r"), content));
        }
    }
}
