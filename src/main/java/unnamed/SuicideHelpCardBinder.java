/*
 * Binds PhoneConsultCard models to SuicideHelpViewHolder. The one registered holder is returned
 * for every card, whatever its fields hold.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpViewHolder;

public class SuicideHelpCardBinder extends CardBinder<PhoneConsultCard> {
    @Override
    public Class getModelClass() {
        return PhoneConsultCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]
            {SuicideHelpViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(PhoneConsultCard card) {
        return SuicideHelpViewHolder.class;
    }
}
