/*
 * Binds PhoneOfferCard models to PhoneOfferViewHolder. The single registered holder is returned
 * for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferViewHolder;

public class PhoneOfferCardBinder extends CardBinder<PhoneOfferCard> {
    @Override
    public Class getModelClass() {
        return PhoneOfferCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {PhoneOfferViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(PhoneOfferCard card) {
        return PhoneOfferViewHolder.class;
    }
}
