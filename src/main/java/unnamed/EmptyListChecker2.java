package unnamed;

import io.reactivex.functions.Consumer;

/**
 * EmptyListChecker check if the card list is empty from any page.
 *
 * @param <NewsListApi> native api that contains card list.
 * @param <UniqueItem>  card contained.
 */
public class EmptyListChecker2<NewsListApi extends PageableListApi<UniqueItem>,
        UniqueItem extends Identifiable> implements Consumer<NewsListApi> {
    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        checkEmpty(newsListApi);
    }

    public void checkEmpty(NewsListApi newsListApi) throws Exception {
        // An empty page always throws: ServerException when more pages are reported,
        // DefaultApiException when the list has ended.
        if (newsListApi.getCards().isEmpty()) {
            if (newsListApi.hasMore()) {
                throw new ServerException("");
            } else {
                throw new DefaultApiException();
            }
        }
    }
}
