/*
 * Turns the callback-based DocumentRequest into an Observable. Each subscription builds and
 * executes a new request for the given docId. It emits the finished request once and completes,
 * or, on cancel, completes without an item.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PushDocumentLoader {
    PushDocumentLoader() {
    }

    public Observable<DocumentRequest> load(String docId) {
        return Observable.create(new ObservableOnSubscribe<DocumentRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<DocumentRequest> emitter) throws Exception {
                DocumentRequest request = new DocumentRequest(new RequestListener() {
                    @Override
                    public void onSuccess(RequestResult result) {
                        // A disposed subscriber gets nothing from late callbacks. The result is
                        // cast to DocumentRequest, so the listener's result must be the request
                        // object itself.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((DocumentRequest) result);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel ends the stream with no item and no error, so a downstream
                        // flatMap sees an empty sequence.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                request.setDocId(docId);
                request.execute();
            }
        });
    }
}
