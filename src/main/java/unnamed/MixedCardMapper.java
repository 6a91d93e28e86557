/*
 * Binds WemediaLiveItem cards to view holders by forwarding both holder queries to a
 * CardMapperDelegate, which each mapper instance creates in its instance initializer.
 */
package unnamed;

public class MixedCardMapper extends CardBinder<WemediaLiveItem> {

    private CardMapperDelegate delegate;

    {
        delegate = new CardMapperDelegate();
    }

    @Override
    public Class getDataClass() {
        return WemediaLiveItem.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class getViewHolderClass(WemediaLiveItem card) {
        return delegate.getViewHolderClass(card);
    }
}
