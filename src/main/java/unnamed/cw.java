package unnamed;

import java.util.List;

class cw extends dw {
    @Override
    public Object a(dv keyframe, float keyframeProgress) {
        return b(keyframe, keyframeProgress);
    }

    cw(List<? extends dv<Integer>> keyframes) {
        super(keyframes);
    }

    public Integer b(dv<Integer> keyframe, float keyframeProgress) {
        // Both keyframe end values are required; a missing one throws IllegalStateException.
        if (keyframe.a_4 == null || keyframe.b == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int blended = ColorBlender.blendColors(keyframeProgress, keyframe.a_4.intValue(), keyframe.b.intValue());
        return blended;
    }
}
