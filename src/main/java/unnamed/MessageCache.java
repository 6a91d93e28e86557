/*
 * Holds the merged message list in memory for the repository, which reads it through
 * observeMessages and writes each merged result back through updateMessages.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {
    private List<BaseItem> messages = new ArrayList<>();

    public Observable<List<BaseItem>> observeMessages() {
        return Observable.create(new ObservableOnSubscribe<List<BaseItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BaseItem>> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    // Emits the list field itself, once, at subscription, so the repository's zip
                    // pairs one cached list with one network result.
                    emitter.onNext(messages);
                }
            }
        });
    }

    public void updateMessages(List<BaseItem> newMsgs) {
        // Null or empty input is ignored, so a merge that yields nothing leaves the cached list as
        // it was; only clear empties it.
        if (newMsgs != null && newMsgs.size() > 0) {
            messages.clear();
            messages.addAll(newMsgs);
        }
    }

    public void clear() {
        messages.clear();
    }
}
