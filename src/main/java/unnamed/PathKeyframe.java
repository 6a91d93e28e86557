/*
 * Builds point keyframes that can carry a motion path. The parser reads a generic keyframe from
 * JSON and copies its values and timing into a PathKeyframe. It then attaches a Path from
 * PathMerger when the end point exists and differs from the start.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

import org.json.JSONArray;
import org.json.JSONObject;

class PathKeyframe extends ExpandableGroup<PointF> {
    @Nullable
    private Path path;

    private PathKeyframe(
            AnimationContext context,
            @Nullable PointF startValue, @Nullable PointF endValue, @Nullable Interpolator interpolator,
            float startFrame, @Nullable Float endFrame) {
        super(context, startValue, endValue, interpolator, startFrame, endFrame);
    }

    @Nullable
    Path getPath() {
        return path;
    }


    static class PathKeyframeParser {

        static PathKeyframe parse(
                JSONObject json,
                AnimationContext context,
                ValueProvider.ValueCreator<PointF> valueCreator) {
            ExpandableGroup keyframe = KeyframeFactory.parse(json, context, context.getScale(),
                    valueCreator);
            JSONArray inArray = json.optJSONArray("ti");
            JSONArray outArray = json.optJSONArray("to");

            PointF cpI = null;
            PointF cpO = null;
            // Control points are read only when both "ti" and "to" are present. Otherwise both
            // stay null and are passed to PathMerger as null. The first point comes from "to" and
            // the second from "ti", each scaled by context.getScale().
            if (inArray != null && outArray != null) {
                cpI = PointParser2.parsePoint(outArray, context.getScale());
                cpO = PointParser2.parsePoint(inArray, context.getScale());
            }

            PathKeyframe pathKeyframe = new PathKeyframe(context, (PointF) keyframe.startValue,
                    (PointF) keyframe.endValue,
                    keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);

            // Compares coordinates. For example, start (10,20) and end (10,20) give true, so no
            // path is built and getPath returns null.
            boolean equals = keyframe.endValue != null && keyframe.startValue != null && ((PointF) keyframe.startValue).equals(((PointF) keyframe.endValue).x, ((PointF) keyframe.endValue).y);
            if (pathKeyframe.endValue != null && !equals) {
                pathKeyframe.path = PathMerger.merge((PointF) keyframe.startValue, (PointF) keyframe.endValue, cpI, cpO);
            }

            return pathKeyframe;
        }
    }
}
