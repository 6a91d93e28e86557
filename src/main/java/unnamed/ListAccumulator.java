package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * ListAccumulator accumulates card from each page.
 *
 * @param <NewsListApi> native response contains card list.
 * @param <UniqueItem>  card contained.
 */
public class ListAccumulator<NewsListApi extends PageableListApi<UniqueItem>,
        UniqueItem extends Identifiable> implements Consumer<NewsListApi> {
    private List<UniqueItem> items;

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        appendItems(newsListApi);
    }

    public ListAccumulator(List<UniqueItem> items) {
        this.items = items;
    }

    public void appendItems(NewsListApi newsListApi) throws Exception {
        // Appends each page to the shared list with no de-duplication, so the same page twice
        // gives duplicates.
        items.addAll(newsListApi.getCards());
    }
}
