/*
 * Binds ActionImageCard models to StaticExtendCardViewHolder. It registers that one holder and
 * returns it for every card, regardless of its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.StaticExtendCardViewHolder;

public class StaticExtendCardBinder extends CardBinder<ActionImageCard> {
    @Override
    public Class getModelClass() {
        return ActionImageCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {StaticExtendCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ActionImageCard card) {
        return StaticExtendCardViewHolder.class;
    }
}
