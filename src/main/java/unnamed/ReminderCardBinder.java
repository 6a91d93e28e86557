/*
 * Binds ButtonCard models to ReminderViewHolder. The single registered holder is returned for
 * every button card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ReminderViewHolder;

public class ReminderCardBinder extends CardBinder<ButtonCard> {
    @Override
    public Class getModelClass() {
        return ButtonCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {ReminderViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ButtonCard card) {
        return ReminderViewHolder.class;
    }
}
