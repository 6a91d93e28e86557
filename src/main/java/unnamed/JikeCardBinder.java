/*
 * Picks between a picture holder and a news holder for an ArticleDetail, based on its tags.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.jike.JikeNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicViewHolder;

public class JikeCardBinder extends CardBinder<ArticleDetail> {
    @Override
    public Class getModelClass() {
        return ArticleDetail.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[] {JikeNewsViewHolder.class, JikePicViewHolder.class};
    }

    @Override
    public Class getViewHolderClass(ArticleDetail data) {
        // A tag of "negative" or "theme_channel" selects the picture holder; null tags or any
        // other tags give the news holder.
        if (data.tags != null && (data.tags.contains("negative") || data.tags.contains("theme_channel"))) {
            return JikePicViewHolder.class;
        }
        return JikeNewsViewHolder.class;
    }
}
