/*
 * Holds ShapeData keyframes parsed from JSON and turns them into an animation source. With no
 * values it yields a static animation of the initial value; otherwise it yields a
 * PointKeyframeEvaluator2 over the keyframes.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

class ShapeKeyframeAnimation extends ValueHolder<ShapeData, ShapeData> {

    /**
     * Used by createDefault. It passes only a fresh ShapeData as the initial value, with no
     * keyframe list.
     */
    private ShapeKeyframeAnimation() {
        super(new ShapeData());
    }

    ShapeKeyframeAnimation(List<ExpandableGroup<ShapeData>> values, ShapeData defaultValue) {
        super(values, defaultValue);
    }

    @Override
    public KeyframeAnimation getSource() {
        return createAnimation();
    }

    public ExpandableGroupBase<ShapeData> createAnimation() {
        if (!hasValues()) {
            return new StaticValueAnimation<>(initialValue);
        }

        return new PointKeyframeEvaluator2(values);
    }

    static final class Factory {
        static ShapeKeyframeAnimation parse(
                JSONObject json, AnimationContext context) {
            KeyframeParser.Result result =
                    KeyframeParser.parse(json, 1.0F, context, ShapeData.Factory.INSTANCE).build();
            return new ShapeKeyframeAnimation(result.keyframes, (ShapeData) result.value);
        }

        static ShapeKeyframeAnimation createDefault() {
            return new ShapeKeyframeAnimation();
        }
    }
}
