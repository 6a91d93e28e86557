/*
 * Interpolates point keyframes by running each coordinate of the start and end points through
 * MathUtils.lerp with the same progress; the generic interpolateValue entry point delegates here.
 */
package unnamed;

import java.util.List;

class PointKeyframeEvaluator2 extends ExpandableGroupBase {

    @Override
    public Object interpolateValue(ExpandableGroup keyframe, float progress) {
        return interpolatePoint(keyframe, progress);
    }

    PointKeyframeEvaluator2(List list) {
        super(list);
    }

    public PointValue interpolatePoint(ExpandableGroup<PointValue> keyframe, float progress) {
        // Both ends are required; a missing one throws instead of yielding a partial point.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointValue startValue = keyframe.startValue;
        PointValue endValue = keyframe.endValue;
        return new PointValue(MathUtils.lerp(startValue.getX(), endValue.getX(), progress),
                MathUtils.lerp(startValue.getY(), endValue.getY(), progress));
    }

}
