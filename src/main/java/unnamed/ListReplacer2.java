/*
 * A Consumer step that mutates the caller-supplied list object instead of swapping a reference, so
 * every holder of that list sees the change.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Replaces the held item list with the items of the response
 */
public class ListReplacer2<ListApi extends PageableListApi<T>, T extends Identifiable> implements Consumer<ListApi> {
    private List<T> items;

    public ListReplacer2(List<T> source) {
        items = source;
    }

    @Override
    public void accept(ListApi response) throws Exception {
        replaceItems(response);
    }

    public void replaceItems(ListApi response) throws Exception {
        // Clearing first keeps nothing from earlier responses.
        items.clear();
        items.addAll(response.getCards());
    }
}
