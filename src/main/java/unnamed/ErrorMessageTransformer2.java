/*
 * Sets user-facing title and description strings on API errors as they pass through a stream,
 * choosing the string resources by the error's exception type. The error itself still reaches
 * downstream observers, which read the messages from the exception they receive.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ErrorMessageTransformer2<Response extends ItemResponse> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnError runs the side effect and then re-emits the same error, so this transformer
        // never swallows or replaces a failure.
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                applyErrorMessages(error);
            }

            public void applyErrorMessages(Throwable error) throws Exception {
                // Errors that are not an ApiException are left unchanged, and an ApiException that
                // matches no branch keeps whatever title and description it already had.
                if (error instanceof ApiException) {
                    // The first matching branch wins. SearchIllegalException is a
                    // ServerErrorException subclass, so it is tested earlier to get the search
                    // message instead of the error-code one. SecondaryServerErrorException has no
                    // branch of its own and takes the ServerErrorException text with its
                    // errorCode. The empty-list branch uses the same string for both title and
                    // description.
                    if (error instanceof NoNetworkException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_no_network));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_no_network));
                    } else if (error instanceof NetworkTimeoutException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_network_timeout));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_network_timeout));
                    } else if (error instanceof NetworkTransmissionException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_network_transmission_error));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_network_transmission_error));
                    } else if (error instanceof NoResponseException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_no_response));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_no_response));
                    } else if (error instanceof DefaultApiException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_empty_list));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.refresh_empty_list));
                    } else if (error instanceof SearchIllegalException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.search_illegal));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.search_illegal));
                    } else if (error instanceof ServerErrorException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_server_error_code, ((ServerErrorException) error).errorCode));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_server_error_code, ((ServerErrorException) error).errorCode));
                    } else if (error instanceof OtherErrorException) {
                        ((ApiException) error).setTitle(ResourceUtil.getString(R.string.refresh_other_error));
                        ((ApiException) error).setDescription(ResourceUtil.getString(R.string.page_other_error));
                    }
                }
            }
        });
    }
}
