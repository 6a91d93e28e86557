/*
 * Holds a float animation property, either a single initial value or a list of keyframes, and
 * turns it into an animation object. Factory parses JSON through KeyframeParser with
 * FloatValueConverter, which multiplies each raw value by a scale factor. createAnimatable then
 * picks a static animation when there are no keyframes and a FloatKeyframeAnimator otherwise.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import org.json.JSONObject;

class FloatKeyframe extends ValueHolder {

    @Override
    public KeyframeAnimation getSource() {
        return createAnimatable();
    }

    @Override
    public Object get() {
        return getFloatValue();
    }

    /**
     * Used only by Factory.createDefault; it passes 0f to the ValueHolder constructor.
     */
    private FloatKeyframe() {
        super(0f);
    }

    FloatKeyframe(List<ExpandableGroup<Float>> frames, Float initialValue) {
        super(frames, initialValue);
    }

    public ExpandableGroupBase<Float> createAnimatable() {
        if (!hasValues()) {
            return new StaticValueAnimation<>(initialValue);
        }

        return new FloatKeyframeAnimator(values);
    }

    public Float getFloatValue() {
        return (Float) initialValue;
    }

    static final class Factory {

        static FloatKeyframe createDefault() {
            return new FloatKeyframe();
        }

        static FloatKeyframe parse(JSONObject json, AnimationContext ctx) {
            return parseWithScale(json, ctx, true);
        }

        /**
         * With scale true, values are multiplied by ctx.getScale(), so a raw 2 with a scale of 3
         * becomes 6; with false the factor is 1. A present "x" key only logs a warning, and
         * parsing still continues.
         */
        static FloatKeyframe parseWithScale(JSONObject json, AnimationContext ctx, boolean scale) {
            float px = scale ? ctx.getScale() : 1f;

            if (json.has("x")) {
                Log.w("LOTTIE", "Animation has expressions which are not supported.");
            }

            KeyframeParser.Result<Float> config
                    = KeyframeParser.create(json, px, ctx, FloatValueConverter.INSTANCE)
                    .parseJson();

            return new FloatKeyframe(config.keyframes, config.initialValue);
        }
    }

    static class FloatValueConverter implements ValueProvider.ValueCreator {

        static final FloatValueConverter INSTANCE = new FloatValueConverter();

        @Override
        public Object create(Object v, float px) {
            return convert(v, px);
        }

        private FloatValueConverter() {
        }

        public Float convert(Object v, float px) {
            return PointParser2.toFloat(v) * px;
        }
    }
}
