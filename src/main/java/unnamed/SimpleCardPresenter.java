/*
 * Binds ArticleItem cards to the click handling inherited from CardClickHandler. It adds only a
 * factory that takes the adapter, context and card info from a CardContext and uses type 0.
 */
package unnamed;

import android.content.Context;

public class SimpleCardPresenter extends CardClickHandler<ArticleItem> {

    public static SimpleCardPresenter create(CardContext cardContext) {
        return new SimpleCardPresenter(cardContext.adapter, cardContext.context, 0, cardContext.cardInfo);
    }

    public SimpleCardPresenter(ChannelView adapter, Context context, int type, CardInfo2 clientData) {
        super(adapter, context, type, clientData);
    }
}
