/*
 * Holds two FloatKeyframe values and, when asked for its source, builds one PointF animation from
 * the animatables that each of them creates.
 */
package unnamed;

import android.graphics.PointF;

class AnimatablePointPair implements ValueProvider<PointF> {

    private final FloatKeyframe startAnimatable;
    private final FloatKeyframe endAnimatable;

    @Override
    public KeyframeAnimation<?, PointF> getSource() {
        // Each call builds a new PointKeyframeAnimation, since createKeyframes constructs one
        // every time.
        return createKeyframes();
    }

    AnimatablePointPair(FloatKeyframe startAnimatable, FloatKeyframe endAnimatable) {
        this.startAnimatable = startAnimatable;
        this.endAnimatable = endAnimatable;
    }

    // Combines the two coordinate animations into one point animation.
    public ExpandableGroupBase<PointF> createKeyframes() {
        return new PointKeyframeAnimation(startAnimatable.createAnimatable(), endAnimatable.createAnimatable());
    }
}
