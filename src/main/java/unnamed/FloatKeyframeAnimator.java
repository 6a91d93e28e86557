/*
 * Animates a float between keyframes by interpolating each keyframe's start and end values at the
 * given progress.
 */
package unnamed;

import java.util.List;

class FloatKeyframeAnimator extends ExpandableGroupBase<Float> {

    FloatKeyframeAnimator(List<ExpandableGroup<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float interpolateValue(ExpandableGroup<Float> keyframe, float progress) {
        // A keyframe without both ends cannot be interpolated, so it fails here with an
        // IllegalStateException rather than inside lerp.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        return MathUtils.lerp(keyframe.startValue, keyframe.endValue, progress);
    }
}
