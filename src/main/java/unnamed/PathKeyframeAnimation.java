/*
 * Turns parsed PathData keyframes into a Path-valued animation source. The Factory parses JSON
 * scaled by the context. getSource returns a static animation when there are no values and a
 * keyframe evaluator otherwise.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

import org.json.JSONObject;

class PathKeyframeAnimation extends ValueHolder<PathData, Path> {
    /**
     * One Path is reused by every convert call, so each returned Path is overwritten by the next
     * conversion.
     */
    private final Path path = new Path();

    private PathKeyframeAnimation(List<ExpandableGroup<PathData>> keyframes, PathData initialValue) {
        super(keyframes, initialValue);
    }

    @Override
    Path convert(PathData pathData) {
        // Clearing first keeps segments from the previous PathData out of the result.
        path.reset();
        PathDataHelper.applyTo(pathData, path);
        return path;
    }

    @Override
    public KeyframeAnimation<?, Path> getSource() {
        return !hasValues()
                ? new StaticValueAnimation<>(convert(initialValue))
                : new PathKeyframeEvaluator(values);
    }

    static final class Factory {
        static PathKeyframeAnimation parse(
                JSONObject json, AnimationContext context) {
            KeyframeParser.Result result = KeyframeParser.parse(
                    json, context.getScale(), context, PathData.Factory.INSTANCE).build();
            return new PathKeyframeAnimation(result.keyframes, (PathData) result.value);
        }
    }
}
