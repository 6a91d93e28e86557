/*
 * Maps QuestionCard data to one of several news or question-and-answer view holders using only the
 * card's displayType, and falls back to DummyViewHolder for other values. getViewHolderClasses
 * lists the six holders that the switch can choose for displayType 70 to 76.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder2;
import com.wellatro.terra.DummyViewHolder;

public class NewsCardMapper extends CardBinder<QuestionCard> {

    /**
     * @return 数据对象
     */
    @Override
    public Class getDataClass() {
        return QuestionCard.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        // Lists exactly the six classes reached by cases 70 to 76. DummyViewHolder, from the
        // default case, is not in this array.
        return new Class[]{
                NewsNoImageViewHolder.class,
                NewsSmallImageViewHolder.class,
                MultiImageNewsViewHolder.class,
                WenDaMultiImagePictureViewHolder.class,
                WenDaMultiImagePictureViewHolder2.class,
                WenDaCardViewHolder.class
        };
    }

    @Override
    public Class getViewHolderClass(QuestionCard card) {
        // For example, displayType 71 yields WenDaCardViewHolder, 73 yields
        // WenDaMultiImagePictureViewHolder2, and 0 or 77 yields DummyViewHolder. Other card fields
        // play no part.
        final Class holderClass;
        // displayType alone picks the holder. 70 and 71 share WenDaCardViewHolder, and 72 to 76 each
        // have their own.
        switch (card.displayType) {
            case 70:
            case 71:
                holderClass = WenDaCardViewHolder.class;
                break;
            case 72:
                holderClass = WenDaMultiImagePictureViewHolder.class;
                break;
            case 73:
                holderClass = WenDaMultiImagePictureViewHolder2.class;
                break;
            case 74:
                holderClass = NewsNoImageViewHolder.class;
                break;
            case 75:
                holderClass = NewsSmallImageViewHolder.class;
                break;
            case 76:
                holderClass = MultiImageNewsViewHolder.class;
                break;
            // Any displayType outside 70 to 76 gets DummyViewHolder.
            default:
                holderClass = DummyViewHolder.class;
                break;
        }
        return holderClass;
    }
}
