package unnamed;

import java.util.List;

class ColorKeyframeAnimation extends StartEndKeyframeAnimation {
    @Override
    public Object interpolate(StartEndKeyframe keyframe, float keyframeProgress) {
        return interpolateColor(keyframe, keyframeProgress);
    }

    ColorKeyframeAnimation(List<? extends StartEndKeyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public Integer interpolateColor(StartEndKeyframe<Integer> keyframe, float keyframeProgress) {
        // Both keyframe end values are required; a missing one throws IllegalStateException.
        if (keyframe.start == null || keyframe.end == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        return ColorBlender.blendColors(keyframeProgress, keyframe.start.intValue(), keyframe.end.intValue());
    }
}
