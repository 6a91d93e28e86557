/*
 * Writes a refresh-result string into each response's message field as it passes through. The
 * choice depends on the type given at construction and on the count of new items. A positive count
 * yields the new-items text with that count, for example 3 gives has_new_news with 3. A count
 * below one yields the no-new, empty-list or blank message, depending on type.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ProgressMessageTransformer<Response extends ItemResponse> implements ObservableTransformer<Response, Response> {
    private int type;

    public ProgressMessageTransformer(int status){
        this.type = status;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                applyRefreshMessage(response);
            }

            public void applyRefreshMessage(Response response) throws Exception {
                // Type 29 skips counting entirely and gets the refresh-complete text.
                if(type == 29) {
                    response.message = ResourceUtil.getString(R.string.stock_pull_to_refresh_complete);
                } else {
                    int numItems;
                    VisibleItemCounter counter = new VisibleItemCounter<>();
                    if (response instanceof ArticleListResult) {
                        ArticleListResult listResult = (ArticleListResult) response;
                        // For an ArticleListResult, position is taken as the count even when it is
                        // zero. The analytics event only records items being present while
                        // position is not positive. Only a negative position falls back to
                        // counting visible items.
                        if (listResult.position > 0) {
                            numItems = listResult.position;
                        } else if (!listResult.items.isEmpty()) {
                            Analytics.onEvent(null, "apiReturnDataButCountEqualsZero");
                            numItems = listResult.position;
                        } else {
                            numItems = listResult.position;
                        }

                        if (numItems < 0) {
                            numItems = counter.countVisibleItems(response.items);
                        }
                    } else {
                        numItems = counter.countVisibleItems(response.items);
                    }

                    if (numItems < 1) {
                        if (type == 5) {
                            response.message = ResourceUtil.getString(R.string.hot_no_new_news);
                        } else if (type != 36 && type != 4 && type != 37 && type != 15 && type != 16 && type != 26 && type != 14) {
                            response.message = ResourceUtil.getString(R.string.refresh_empty_list);
                        } else {
                            response.message = "";
                        }

                    } else {
                        // numItems is at least 1 here and is formatted into the string.
                        response.message = ResourceUtil.getString(R.string.has_new_news, numItems);
                    }
                }
            }
        });
    }
}
