package unnamed;

import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the view holder for each card from a list of binders. The view types are the positions of
 * the binders' holder classes, taken in binder order; the binder that takes a card is the first
 * one for the card's own class, else the first whose data class the card extends.
 */
public class DelegateManager<Extra> {
    private final List<CardBinder> binders;
    private final List<Class<?>> holderClasses = new ArrayList<>();

    public DelegateManager(List<CardBinder> binders) {
        this.binders = binders;
        for (CardBinder binder : binders) {
            for (Class<?> holderClass : binder.getViewHolderClasses()) {
                if (!holderClasses.contains(holderClass)) {
                    holderClasses.add(holderClass);
                }
            }
        }
    }

    /** -1 when no binder takes the item. */
    public int getItemType(Object item) {
        CardBinder binder = item == null ? null : binderFor(item.getClass());
        return binder == null ? -1 : holderClasses.indexOf(binder.getViewHolderClass(item));
    }

    private CardBinder binderFor(Class<?> itemClass) {
        for (CardBinder binder : binders) {
            if (binder.getDataClass() == itemClass) {
                return binder;
            }
        }
        for (CardBinder binder : binders) {
            if (binder.getDataClass().isAssignableFrom(itemClass)) {
                return binder;
            }
        }
        return null;
    }

    /**
     * Builds the holder through its (ViewGroup parent, extra) constructor, or (ViewGroup parent)
     * for a holder that needs nothing more, such as the empty DummyViewHolder.
     */
    public ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType, Extra extra) {
        try {
            for (Constructor<?> constructor : holderClasses.get(viewType).getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[0] == ViewGroup.class && types[1].isInstance(extra)) {
                    return (ItemViewHolder3) constructor.newInstance(parent, extra);
                }
                if (types.length == 1 && types[0] == ViewGroup.class) {
                    return (ItemViewHolder3) constructor.newInstance(parent);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No holder constructor for view type " + viewType);
    }
}
