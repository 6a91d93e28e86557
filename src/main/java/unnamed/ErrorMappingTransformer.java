/*
 * Replaces a CodedException from upstream with one of three follow exceptions chosen by its code,
 * which FollowErrorHandler turns into toasts; any other error passes through as it is, and items
 * and completion are not touched.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ErrorMappingTransformer<Response> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .onErrorResumeNext(new Function<Throwable, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof CodedException) {
                            int code = ((CodedException) throwable).code;
                            // Example: code 651 becomes FollowLimitException, 653 or 654
                            // FollowBlacklistException, and any other code, such as the cancel
                            // code 1 from UserRelationRepository, GenericFollowException.
                            switch (code) {
                                case 651:
                                    return Observable.error(new FollowLimitException());
                                case 653:
                                case 654:
                                    return Observable.error(new FollowBlacklistException());
                                default:
                                    return Observable.error(new GenericFollowException());
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
