/*
 * Transforms a stream of item lists so that an OtherErrorException passing through gets a
 * user-facing title and description from string resources.
 */
package unnamed;

import com.wellatro.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * 处理异常，转换为提示
 */
public class ErrorTipHandler<Response extends ItemList<NewsItem>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnError only runs a side effect: the same error still reaches subscribers, now with
        // its text set, and values pass through untouched.
        return upstream.doOnError(
                new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showErrorTip((Throwable) o);
                    }

                    void showErrorTip(Throwable throwable) throws Exception {
                        // Other error types pass through unchanged, and the title and description
                        // both get the same string.
                        if (throwable instanceof OtherErrorException) {
                            ((ApiException) throwable).setTitle(
                                    ResourceUtil.getString(R.string.default_service_error_click_tip));
                            ((ApiException) throwable).setDescription(
                                    ResourceUtil.getString(R.string.default_service_error_click_tip));
                        }
                    }
                });
    }
}
