/*
 * Transformer that passes each emitted list through unchanged and copies it into the list held
 * since construction. An empty emission throws TaskException2 inside doOnNext, which RxJava
 * delivers downstream as an error, and the held list stays as it was.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * ListReplacer replaces current list and throws if the reloaded list is empty.
 * GenericCard is the subclass of NewsItem that is reloaded.
 */
public class ListReplacer<GenericCard extends NewsItem>
        implements ObservableTransformer<List<GenericCard>, List<GenericCard>> {
    private List<GenericCard> cards;

    public ListReplacer(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> cards) throws Exception {
                replaceCards(cards);
            }

            // cards here is the outer field, since the same-named parameter belongs only to
            // accept. The empty check comes before clear, so a failed reload keeps the old cards.
            public void replaceCards(List<GenericCard> newCards) throws Exception {
                if (newCards.isEmpty()) {
                    throw new TaskException2();
                }

                cards.clear();
                cards.addAll(newCards);
            }
        });
    }


}
