/*
 * Interpolates between a group's start and end ColorGradient values, writing every result into one
 * shared instance, so a returned value changes on the next call and must be copied to be kept.
 */
package unnamed;

import java.util.List;

class ArrayKeyframeList extends ExpandableGroupBase {

    // Reused for every interpolated value
    private final ColorGradient accumulated;

    ArrayKeyframeList(List group) {
        super(group);
        //noinspection unchecked
        int absValue = ((ExpandableGroup<ColorGradient>) group.get(0)).startValue == null ? 0 : ((ExpandableGroup<ColorGradient>) group.get(0)).startValue.size();
        accumulated = new ColorGradient(new float[absValue], new int[absValue]);
    }


    @Override
    Object interpolateValue(ExpandableGroup group, float fraction) {
        //noinspection unchecked
        return computeValue(group, fraction);
    }

    ColorGradient computeValue(ExpandableGroup<ColorGradient> thisGroup, float value) {
        accumulated.interpolateFrom(thisGroup.startValue, thisGroup.endValue, value);
        return accumulated;
    }
}
