/*
 * Holds an integer property that is either fixed or keyframed. IntegerAnimationParser reads a JSON
 * object through KeyframeParser, with IntegerValueConverter turning each raw value into a scaled,
 * rounded Integer. getAnimation returns a static animation when there are no keyframes and an
 * IntegerKeyframeAnimation otherwise. get returns the initial value, not an animated one.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import org.json.JSONObject;

class IntegerAnimatableValue extends ValueHolder {


    @Override
    public Object get() {
        return getIntegerValue();
    }

    @Override
    public KeyframeAnimation getSource() {

        return getAnimation();
    }

    private IntegerAnimatableValue() {
        super(100);
    }

    IntegerAnimatableValue(List<ExpandableGroup<Integer>> values, Integer initialValue) {
        super(values, initialValue);
    }

    public ExpandableGroupBase<Integer> getAnimation() {
        if (!hasValues()) {
            return new StaticValueAnimation<>(initialValue);
        }
        return new IntegerKeyframeAnimation(values);
    }

    public Integer getIntegerValue() {
        return (Integer) initialValue;
    }

    static class IntegerValueConverter implements ValueProvider.ValueCreator {
        private static final IntegerValueConverter INSTANCE = new IntegerValueConverter();

        private IntegerValueConverter() {
        }

        @Override
        public Object create(Object object, float scale) {
            return convert(object, scale);
        }

        public Integer convert(Object object, float scale) {
            // Example: a raw value of 2.4 with scale 2 gives 4.8, which rounds to 5.
            return Math.round(PointParser2.toFloat(object) * scale);
        }
    }


    static final class IntegerAnimationParser {

        static IntegerAnimatableValue createDefault() {
            return new IntegerAnimatableValue();
        }

        static IntegerAnimatableValue parse(JSONObject json, AnimationContext layer) {
            // Expression data under "x" is only logged as a warning; parsing continues with the
            // keyframes.
            if (json.has("x")) {
                Log.w("LOTTIE", "Animation has expressions which are not supported.");
            }

            KeyframeParser.Result result = KeyframeParser.parse(json, 1, layer, IntegerValueConverter.INSTANCE)
                    .build();
            Integer initialValue = (Integer) result.initialValue;

            return new IntegerAnimatableValue(result.values, initialValue);
        }
    }
}
