/*
 * Loads one page of a profile list through RelationDataSource.fetchProfileList and turns the
 * outcome into a PageResult, so fetch errors reach subscribers as results rather than as errors.
 * PageRequest carries one user id or an ordered pair, the flag that picks the repository's pair
 * setter, and the offset; PageResult carries the users, hasMore and an errorCode where 0 means
 * success.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class ProfileListUseCase
        extends LifecycleUseCase<ProfileListUseCase.PageRequest, ProfileListUseCase.PageResult> {
    private RelationDataSource repository;

    public ProfileListUseCase(RelationDataSource repository,
                              Scheduler threadScheduler,
                              Scheduler uiScheduler) {
        super(threadScheduler, uiScheduler);
        Preconditions3.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<PageResult> buildObservable(PageRequest param) {
        // The value given as pageSize to the PageRequest factories is what goes out as the offset.
        return repository.fetchProfileList(param.isFollowers, param.offset, param.userIds)
                .flatMap(new Function<ProfileListResult, Observable<PageResult>>() {
                    @Override
                    public Observable<PageResult> apply(@NonNull final ProfileListResult listResult) throws Exception {
                        // Each fetched page maps one-to-one to a success result holding its users
                        // and hasMore.
                        return Observable.just(PageResult.success(listResult.users, listResult.hasMore));
                    }
                })
                .onErrorReturn(new Function<Throwable, PageResult>() {
                    @Override
                    public PageResult apply(@NonNull final Throwable throwable) throws Exception {
                        // Example: a cancel arrives as CodedException(1) and gives errorCode 1; an
                        // error without a code gives the shared EMPTY, whose errorCode is also 1.
                        return throwable instanceof CodedException ?
                                PageResult.error(((CodedException) throwable).code) :
                                PageResult.EMPTY;
                    }
                });
    }

    /**
     * Built only through the three factories; userIds has one element from ofUser and two from the
     * pair factories, and UserRelationRepository picks its setter from that length.
     */
    public static final class PageRequest {
        /**
         * Matters only for pairs; the single-user constructor leaves it false.
         */
        private boolean isFollowers = false;
        private String[] userIds;
        private int offset;

        private PageRequest(String userId, int pageSize) {
            this.userIds = new String[]{userId};
            this.offset = pageSize;
        }

        /**
         * Argument order is kept: left goes first in userIds and is sent as the first id of the
         * pair.
         */
        private PageRequest(String left, String right, boolean isFollowers, int pageSize) {
            this.isFollowers = isFollowers;
            this.offset = pageSize;
            this.userIds = new String[]{left, right};
        }

        /**
         * Rejects a negative value and a null id; the value is stored as the offset.
         */
        public static PageRequest ofUser(String userId, int pageSize) {
            Preconditions3.checkArgument(pageSize >= 0);
            Preconditions3.checkNotNull(userId);
            return new PageRequest(userId, pageSize);
        }

        /**
         * isFollowers true, so the repository sends the pair with setPair(left, right).
         */
        public static PageRequest ofPair(String left, String right, int pageSize) {
            Preconditions3.checkArgument(pageSize >= 0);
            Preconditions3.checkNotNull(left);
            Preconditions3.checkNotNull(right);
            return new PageRequest(left, right, true, pageSize);
        }

        /**
         * isFollowers false, so the repository sends the pair with setPairReversed(left, right).
         */
        public static PageRequest ofPairReversed(String left, String right, int pageSize) {
            Preconditions3.checkArgument(pageSize >= 0);
            Preconditions3.checkNotNull(left);
            Preconditions3.checkNotNull(right);
            return new PageRequest(left, right, false, pageSize);
        }
    }

    /**
     * errorCode 0 marks success and anything else a failure; results from error and EMPTY keep
     * users null and hasMore false.
     */
    public static final class PageResult {
        /**
         * Shared result for errors without a code; it reads as failed through the default
         * errorCode 1.
         */
        public static PageResult EMPTY = new PageResult();
        public boolean hasMore = false;
        /**
         * Defaults to 1, so any result not built by success reads as failed.
         */
        public int errorCode = 1;
        public List<ChannelSummary> users;

        private PageResult() {
        }

        public static PageResult error(final int code) {
            // Code 0 is refused because it would read as success.
            Preconditions3.checkArgument(code != 0);
            PageResult pageResult = new PageResult();
            pageResult.errorCode = code;
            return pageResult;
        }

        /**
         * Sets errorCode to 0 last; users must not be null, so the presenter can size it.
         */
        public static PageResult success(List<ChannelSummary> users, boolean hasMore) {
            Preconditions3.checkNotNull(users);
            PageResult pageResult = new PageResult();
            pageResult.users = users;
            pageResult.hasMore = hasMore;
            pageResult.errorCode = 0;
            return pageResult;
        }
    }

}
