/*
 * Binds ArticleCard3 data to WeiboViewHolder, which is the only holder listed and is returned for
 * every card regardless of displayType or other fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboViewHolder;

public class WeiboCardMapper extends CardBinder<ArticleCard3> {

    /**
     * @return 数据对象
     */
    @Override
    public Class getDataClass() {
        return ArticleCard3.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        return new Class[]{
                WeiboViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(ArticleCard3 card) {
        return WeiboViewHolder.class;
    }
}
