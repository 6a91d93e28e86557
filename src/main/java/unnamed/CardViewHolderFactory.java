/*
 * Chooses view types and creates view holders for feed cards by forwarding both calls to one
 * DelegateManager. That manager is built from the we-media binders followed by the news binders.
 * getInstance returns one shared instance created when the class loads.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardViewHolderFactory implements ViewHolderFactory2<CardContext> {

    private static CardViewHolderFactory INSTANCE = new CardViewHolderFactory();

    private DelegateManager<CardContext> delegate;

    public CardViewHolderFactory() {
        List binders = new ArrayList<>();
        // We-media binders are added before news binders, and the DelegateManager receives them in
        // this order.
        binders.addAll(WeMediaCardTypes.getBinders());
        binders.addAll(NewsCardTypes.getBinders());

        this.delegate = new DelegateManager<>(binders);
    }

    public static CardViewHolderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public int getItemType(Object item) {
        return delegate.getItemType(item);
    }

    @Override
    public ItemViewHolder3 createHolder(ViewGroup parent, int viewType, CardContext context) {
        return delegate.createViewHolder(parent, viewType, context);
    }
}
