/*
 * Consumer that, whatever list API response it is given, strips every card that is not an
 * ArticleCard2 from the list passed at construction, editing that list in place; a null list is
 * left alone.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * CardFilter keeps only the ArticleCard2 cards of its list.
 *
 * @param <NewsListApi> native api will be checked.
 */
public class CardFilter<NewsListApi extends PageableListApi<GenericCard>,
        GenericCard extends NewsItem> implements Consumer<NewsListApi> {
    List<GenericCard> cards;

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        retainCards(newsListApi);
    }

    public CardFilter(List<GenericCard> cards) {
        this.cards = cards;
    }

    /**
     * The argument is never read; removal goes through the iterator so the list can shrink while
     * it is walked.
     */
    public void retainCards(NewsListApi newsListApi) throws Exception {
        if (cards != null) {
            Iterator<GenericCard> cardIterator = cards.iterator();
            while (cardIterator.hasNext()) {
                GenericCard genericCard = cardIterator.next();
                if (!(genericCard instanceof ArticleCard2)) {
                    cardIterator.remove();
                }
            }
        }
    }
}
