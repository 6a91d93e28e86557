/*
 * Reuses BeautyCardPresenter's voting, sharing and stats for video cards but sends detail and
 * comment opening to a VineActivityBuilder launch with the card as single cover. Only the comment
 * path turns comments on. Both paths cast the card to ArticleCard2 and do nothing for a null card.
 * getCardType routes through getVideoCardType, which returns 0 unless overridden.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class VideoCardPresenter extends BeautyCardPresenter {

    public static VideoCardPresenter create(CardContext cardContext) {
        return new VideoCardPresenter(cardContext.adapter, cardContext.context, cardContext.cardInfo);
    }

    protected int getVideoCardType(ArticleCard2 data) {
        return 0;
    }

    @Override
    protected int getCardType(NewsItem data) {
        return getVideoCardType((ArticleCard2) data);
    }

    @Override
    public void openNewsDetail(NewsItem data, ImageView coverView) {
        showVideoPanel((ArticleCard2) data, coverView);
    }

    @Override
    public void openCommentList(NewsItem data) {
        openVideoPanel((ArticleCard2) data);
    }

    public VideoCardPresenter(ChannelView adapter, Context context, CardInfo2 clientData) {
        super(adapter, context, clientData);
        // Replaces the "beauty" value set by the parent's field initializer.
        channelType = "";
    }

    /**
     * coverView is not used here; only the card is passed to the builder.
     */
    public void showVideoPanel(ArticleCard2 data, ImageView coverView) {
        if (data != null) {
            new VineActivityBuilder(context, 1)
                    .withSingleCover(data)
                    .launch(context);
        }
    }

    public void openVideoPanel(ArticleCard2 card) {
        openVideoPanelWithView(card, (ImageView) null);
    }

    public void openVideoPanelWithView(ArticleCard2 card, ImageView imageView) {
        if (card != null) {
            new VineActivityBuilder(context, 1)
                    .withSingleCover(card)
                    .withComment(true)
                    .launch(context);
        }
    }
}
