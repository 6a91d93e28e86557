package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.BeautyVineCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.KuaiShouVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForFlowViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithSmallImageViewHolder;
import com.wellatro.terra.DummyViewHolder;

/**
 * Picks the holder of a video article card by its subType, as the news list lays type 45 cards
 * out: 21 large image, 22 small image, 23 flow, 25 kuaishou, 28 beauty video.
 */
public class CardMapperDelegate {

    public Class[] getViewHolderClasses() {
        return new Class[]{
                VideoLiveWithLargeImageViewHolder.class,
                VideoLiveWithSmallImageViewHolder.class,
                VideoLiveForFlowViewHolder.class,
                KuaiShouVideoViewHolder.class,
                BeautyVineCardViewHolder.class,
                DummyViewHolder.class
        };
    }

    public Class getViewHolderClass(ArticleCard2 card) {
        switch (card.subType) {
            case 21:
                return VideoLiveWithLargeImageViewHolder.class;
            case 22:
                return VideoLiveWithSmallImageViewHolder.class;
            case 23:
                return VideoLiveForFlowViewHolder.class;
            case 25:
                return KuaiShouVideoViewHolder.class;
            case 28:
                return BeautyVineCardViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
