/*
 * Linearly interpolates between a keyframe's start and end points, backing interpolateValue for
 * ExpandableGroupBase.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

class PointKeyframeEvaluator extends ExpandableGroupBase {
    /**
     * One PointF is reused for every result, so callers must copy it before the next call.
     */
    private final PointF mPoint = new PointF();

    PointKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object interpolateValue(ExpandableGroup keyframe, float keyframeProgress) {
        return evaluatePoint(keyframe, keyframeProgress);
    }

    /**
     * Progress is not clamped: start (0,0) and end (10,20) give (2.5,5) at 0.25 and extrapolate to
     * (15,30) at 1.5.
     */
    public PointF evaluatePoint(ExpandableGroup<PointF> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointF startValue = keyframe.startValue;
        PointF endValue = keyframe.endValue;

        // linear interpolation between the two keyframe points
        mPoint.set(
                startValue.x + (endValue.x - startValue.x) * keyframeProgress,
                startValue.y + (endValue.y - startValue.y) * keyframeProgress);
        return mPoint;
    }
}
