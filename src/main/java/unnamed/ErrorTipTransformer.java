/*
 * Adds a side effect to a response stream that sets the title, description and retry flag on known
 * API errors before subscribers see them; doOnError does not consume the error, so it still flows
 * downstream.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ErrorTipTransformer <Response extends ItemList<ChannelItem>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                handleError(e);
            }

            public void handleError(Throwable e) throws Exception {
                // Server and default API errors get the no-theme tip as both title and description
                // and are marked not retryable; the cast treats both types as ApiException.
                if(e instanceof ServerException||e instanceof DefaultApiException){
                    ((ApiException) e).setTitle(ResourceUtil.getString(R.string.no_mytheme_error_tip));
                    ((ApiException) e).setDescription(ResourceUtil.getString(R.string.no_mytheme_error_tip));
                    ((ApiException) e).setRetryable(false);
                }
                // This is a separate check rather than an else branch, so it runs after the first;
                // other-error exceptions get the service-error tip and stay retryable, and any
                // other Throwable passes through untouched.
                if(e instanceof OtherErrorException){
                    ((ApiException) e).setTitle(ResourceUtil.getString(R.string.default_service_error_click_tip));
                    ((ApiException) e).setDescription(ResourceUtil.getString(R.string.default_service_error_click_tip));
                    ((ApiException) e).setRetryable(true);
                }
            }
        });
    }



}
