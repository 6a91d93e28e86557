/*
 * Binds AmazingCommentCard models to one view holder type, so every card of that model class,
 * whatever its contents, is shown by AmazingCommentCardViewHolder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardViewHolder;

public class AmazingCommentCardBinder extends CardBinder<AmazingCommentCard> {
    @Override
    public Class getModelClass() {
        return AmazingCommentCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{AmazingCommentCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(AmazingCommentCard model) {
        return AmazingCommentCardViewHolder.class;
    }
}
