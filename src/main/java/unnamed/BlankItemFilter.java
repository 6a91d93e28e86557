/*
 * Strips null items and items with an empty id from a response's card list in place, as a Consumer
 * step in a stream.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Remove null items and items with an empty id from the list
 */

public class BlankItemFilter<ListApi extends PageableListApi<T>, T extends Identifiable> implements Consumer<ListApi> {
    @Override
    public void accept(ListApi response) throws Exception {
        removeBlankItems(response);
    }

    public void removeBlankItems(ListApi response) throws Exception {
        List<T> items = response.getCards();
        T item;
        // Walking backwards keeps remove(i) from skipping the item that shifts into slot i.
        for (int i = items.size() - 1; i >= 0; i--) {
            item = items.get(i);
            if (item == null || TextUtils2.isEmpty(item.getId())) {
                items.remove(i);
            }
        }
    }
}
