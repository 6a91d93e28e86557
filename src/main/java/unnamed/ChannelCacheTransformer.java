package unnamed;

import java.util.List;

/**
 * Checks a fetched list response, drops its blank cards, rejects an empty one and then puts its
 * cards in place of the given list (see UniqueItemTransformer).
 */
public class ChannelCacheTransformer<Response extends PageableListApi<NewsItem>>
        extends UniqueItemTransformer<Response, NewsItem> {

    public ChannelCacheTransformer(List<NewsItem> cards) {
        super(cards);
    }
}
