package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Runs each response through, in order:
 * 1) {@link ResponseErrorChecker}
 * 2) Filter blank items ({@link BlankItemFilter})
 * 3) Remove sticky cards from the response ({@link StickyCardRemover})
 * 4) Move the held sticky cards to the top ({@link StickyCardPromoter})
 * 5) {@link EmptyListChecker2}
 * 6) {@link ListAccumulator}
 */
public class StickyCardTransformer<ListApi extends PageableListApi<Card>, Card extends NewsItem> implements ObservableTransformer<ListApi, ListApi> {
    private List<Card> cards;

    public StickyCardTransformer(List<Card> cardList) {
        cards = cardList;
    }

    @Override
    public ObservableSource<ListApi> apply(Observable<ListApi> upstream) {
        // Order matters. Blank items are dropped before StickyCardRemover calls isSticky on every
        // item, where a null would throw. The same held list goes to both the promoter and the
        // accumulator.
        return upstream
                .doOnNext(new ResponseErrorChecker<ListApi>())
                .doOnNext(new BlankItemFilter<ListApi, Card>())
                .doOnNext(new StickyCardRemover<ListApi, Card>())
                .doOnNext(new StickyCardPromoter<ListApi, Card>(cards))
                .doOnNext(new EmptyListChecker2<ListApi, Card>())
                .doOnNext(new ListAccumulator<ListApi, Card>(cards));
    }
}
