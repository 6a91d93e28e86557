/*
 * Chooses how a CommentItem4 joke is drawn from its displayType, returning one of the same four
 * joke holders that getViewHolderClasses registers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;

public class JokeVariantCardBinder extends CardBinder<CommentItem4> {
    @Override
    public Class getModelClass() {
        return CommentItem4.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {JokeCardViewHolder.class, JokeGifCardViewHolder.class,
                             JokeMultiPicCardViewHolder.class, JokePictureCardViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(CommentItem4 data) {
        // Uses the same displayType mapping as JokeCardBinder. 12 is multi picture, 13 is gif, and
        // anything else is the plain holder.
        if (data.displayType == 11) {//图片笑话
            // Value 11 picks JokePictureCardViewHolder, the single picture layout, and is checked
            // ahead of the 12 and 13 cases.
            return JokePictureCardViewHolder.class;
        }else if (data.displayType == 12){
            return JokeMultiPicCardViewHolder.class;
        }else if (data.displayType == 13){
            return JokeGifCardViewHolder.class;
        }else {
            return JokeCardViewHolder.class;
        }
    }
}
