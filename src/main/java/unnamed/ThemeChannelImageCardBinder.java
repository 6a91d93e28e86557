/*
 * Chooses the theme-channel view holder for an ArticleCardData from its displayType, and lists the
 * three holders it registers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelMultiImageViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelNoImageViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelSmallViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class ThemeChannelImageCardBinder extends CardBinder<ArticleCardData>{
    @Override
    public Class getCardClass() {
        return ArticleCardData.class;
    }

    @Override
    public Class[] getHolderClasses() {
        return new Class[] {
                ThemeChannelNoImageViewHolder.class,
                ThemeChannelSmallViewHolder.class,
                ThemeChannelMultiImageViewHolder.class,
        };
    }

    @Override
    public Class getHolderClass(ArticleCardData card) {
        // ArticleCardData 仅可以创建：
        // 1、 ThemeChannelNoImageViewHolder
        // 2、 ThemeChannelMultiImageViewHolder

        // ThemeChannelSmallViewHolder 虽然已注册，但这里不会返回它
        switch (card.displayType) {
            // 96 maps to the no-image holder, and 97 and 98 both map to the multi-image holder;
            // any other value, for example 99, reaches the DummyViewHolder return below.
            case 96:
                return ThemeChannelNoImageViewHolder.class;
            case 97:
                return ThemeChannelMultiImageViewHolder.class;
            case 98:
                return ThemeChannelMultiImageViewHolder.class;
        }
        return DummyViewHolder.class;
    }
}
