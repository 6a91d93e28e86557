package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the video channel to insert a video related to the given card.
 */
public class VideoInsertEvent implements IBaseEvent {
    private final ArticleCard2 card;

    public VideoInsertEvent(ArticleCard2 card) {
        this.card = card;
    }

    public ArticleCard2 getCard() {
        return card;
    }
}
