/*
 * Reports a dislike to the repository, then runs DocSaveAction's save-and-notify steps for the
 * disliked doc. The dislike call is made synchronously while building, and its return value is not
 * used. The observable returned is the one built by an inner DocSaveAction that shares this
 * action's owner and schedulers. Parameters are assembled with a builder.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DocRefreshAction extends LifecycleUseCase<DocRefreshAction.DislikeNewsParams, ActionResult> {
    private ActionRepository repository = ActionRepository.getInstance();
    private DocSaveAction fetcher;

    public DocRefreshAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
        // Built once per action, so every dislike reuses the same inner save action.
        fetcher = new DocSaveAction(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(final DislikeNewsParams request) {
        // Runs before the save observable exists, so the dislike is sent even if nobody
        // subscribes.
        repository.dislikeNews(request);
        // Calls the inner action's buildObservable directly, with mode 0 and the channel id as
        // source. DocRequest.of copies the doc into a new NewsItem, and the save steps then run on
        // each subscription to the returned observable.
        return fetcher.buildObservable(
                DocRequest.of(request.doc, 0, request.channelId)
        );
    }

    public static final class DislikeNewsParams {
        public NewsItem doc;
        public String channelId;
        public String sourceUrl;
        public String referrer;
        public String sourcePage;
        public String extra;
        public int position;
        public int page;
        public boolean forceRefresh;

        /**
         * Fields are copied from the builder when build is called, so changing the builder
         * afterwards does not affect params already built.
         */
        private DislikeNewsParams(Builder builder) {
            doc = builder.doc;
            channelId = builder.channelId;
            sourceUrl = builder.sourceUrl;
            referrer = builder.referrer;
            sourcePage = builder.sourcePage;
            extra = builder.extra;
            position = builder.position;
            page = builder.page;
            forceRefresh = builder.forceRefresh;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * The constructor is private, so get a builder through DislikeNewsParams.builder(), chain
         * the setters, then call build.
         */
        public static final class Builder {
            private NewsItem doc;
            private String channelId;
            private String sourceUrl;
            private String referrer;
            private String sourcePage;
            private String extra;
            private int position;
            private int page;
            private boolean forceRefresh;

            private Builder() {
            }

            public Builder setDoc(NewsItem val) {
                doc = val;
                return this;
            }

            public Builder setChannelId(String val) {
                channelId = val;
                return this;
            }

            public Builder setSourceUrl(String val) {
                sourceUrl = val;
                return this;
            }

            public Builder setReferrer(String val) {
                referrer = val;
                return this;
            }

            public Builder setSourcePage(String val) {
                sourcePage = val;
                return this;
            }

            public Builder setPosition(int val) {
                position = val;
                return this;
            }

            public Builder setForceRefresh(boolean val) {
                forceRefresh = val;
                return this;
            }

            public DislikeNewsParams build() {
                return new DislikeNewsParams(this);
            }
        }
    }
}
