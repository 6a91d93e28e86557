/*
 * Passes a list of expandable groups unchanged to the KeyframeAnimation constructor.
 */
package unnamed;

import java.util.List;

public abstract class ExpandableGroupBase<T>
        extends KeyframeAnimation<T, T> {
    ExpandableGroupBase(List<? extends ExpandableGroup<T>> base) {
        super(base);
    }
}
