package unnamed;

/**
 * Maps one kind of card data to the view holders that can show it. Binders name the data class
 * as getModelClass, getDataClass or getCardClass, and the holders as getViewHolderClasses /
 * getViewHolderClass or getHolderClasses / getHolderClass; each binder overrides one name of
 * each pair, and the other names answer through it.
 */
public abstract class CardBinder<T> {

    public Class<?> getModelClass() {
        return getDataClass();
    }

    public Class<?> getDataClass() {
        return getCardClass();
    }

    public Class<?> getCardClass() {
        return getModelClass();
    }

    /**
     * Every holder class that getViewHolderClass can return for this binder's data.
     */
    public Class<?>[] getViewHolderClasses() {
        return getHolderClasses();
    }

    public Class<?>[] getHolderClasses() {
        return getViewHolderClasses();
    }

    /**
     * The holder class that shows this card.
     */
    public Class<?> getViewHolderClass(T card) {
        return getHolderClass(card);
    }

    public Class<?> getHolderClass(T card) {
        return getViewHolderClass(card);
    }
}
