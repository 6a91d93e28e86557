/*
 * Loads the followed-users activity timeline and keeps every page in an items list it owns. The
 * paging calls go through TimelineApiFactory.createTimeline and run a transformer that is given
 * items. They then record the server timestamp and following count and emit a FollowingListResult
 * built on that same list. fetchFollowingList uses the refresh request instead and emits only
 * counts. loadInitial replays the cached state without any request.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FollowingListDataSource extends BasePresenter3 implements FollowingDataSource, ResponseSource {
    /**
     * Every page result is built with this list itself, and both transformers are given it, so one
     * list carries all pages for this instance.
     */
    public List<FeedItem2> items;
    public TimelineApiFactory timelineFactory;

    /**
     * Timestamp and count from the last page, replayed by loadInitial.
     */
    public long lastRequestTime;
    public int followingCount;

    /**
     * load uses NewsListTransformer and loadMore uses UniqueItemTransformer. Both cast to
     * TimelineParam, so any other request type throws ClassCastException.
     */
    @Override
    public Observable load(SearchRequest2 searchRequest) {
        return fetchFilteredPage((TimelineParam) searchRequest);
    }

    @Override
    public Observable loadMore(SearchRequest2 searchRequest) {
        return fetchPage((TimelineParam) searchRequest);
    }

    public FollowingListDataSource(TimelineApiFactory factory) {
        timelineFactory = factory;
        items = new ArrayList<FeedItem2>();
    }

    /**
     * Reads only param.timestamp. UniqueItemTransformer is composed with items, so any change it
     * makes to the list happens before the result is built.
     */
    public Observable<FollowingListResult> fetchPage(TimelineParam param) {
        return timelineFactory.createTimeline(param.timestamp)
                .compose(new UniqueItemTransformer<ProfileTimelineRequest, FeedItem2>(items))
                .flatMap(new Function<ProfileTimelineRequest, ObservableSource<FollowingListResult>>() {
                    @Override
                    public ObservableSource<FollowingListResult> apply(ProfileTimelineRequest task) throws Exception {
                        return toResult(task);
                    }

                    public ObservableSource<FollowingListResult> toResult(ProfileTimelineRequest task) throws Exception {
                        // These side effects run before the result is emitted. The timestamp is
                        // stored both here and in the application singleton, and the count may
                        // clear the following-refresh flag.
                        setLastRequestTime(task.getTs());
                        setFollowingCount(task.getFollowingCount());

                        return Observable.just(new FollowingListResult(items, task.hasMore(), task.getTs(), task.getFollowingCount()));
                    }
                });
    }

    /**
     * Same as fetchPage except that the response passes through NewsListTransformer, whose last
     * step is ListAccumulator over items.
     */
    public Observable<FollowingListResult> fetchFilteredPage(TimelineParam param) {
        return timelineFactory.createTimeline(param.timestamp)
                .compose(new NewsListTransformer<ProfileTimelineRequest, FeedItem2>(items))
                .flatMap(new Function<ProfileTimelineRequest, ObservableSource<FollowingListResult>>() {
                    @Override
                    public ObservableSource<FollowingListResult> apply(ProfileTimelineRequest task) throws Exception {
                        return toResult(task);
                    }

                    public ObservableSource<FollowingListResult> toResult(ProfileTimelineRequest task) throws Exception {
                        setLastRequestTime(task.getTs());
                        setFollowingCount(task.getFollowingCount());

                        return Observable.just(new FollowingListResult(items, task.hasMore(), task.getTs(), task.getFollowingCount()));
                    }
                });
    }

    @Override
    public Observable<FollowingListResult> loadInitial() {
        // With no cached items it fails with an empty-message LegacyException instead of emitting
        // an empty page.
        if (items.isEmpty()) {
            return Observable.error(new LegacyException(""));
        }

        // hasMore is always true here, and the stored timestamp and count are reused. For example,
        // after a page with ts 1000 and count 5, loadInitial emits 1000 and 5.
        return Observable.just(new FollowingListResult(items, true, lastRequestTime, followingCount));
    }

    @Override
    public Observable<FollowingListResult> fetchFollowingList(TimelineParam param) {
        // Uses the refresh variant of the timeline request, which sets the second request
        // parameter to true.
        return timelineFactory.createRefreshTimeline(param.timestamp)
                .doOnNext(new Consumer<ProfileTimelineRequest>() {
                    @Override
                    public void accept(ProfileTimelineRequest task) throws Exception {
                        checkResult(task);
                    }

                    public void checkResult(ProfileTimelineRequest task) throws Exception {
                        // Fails unless both the request status and the parsed result report OK.
                        if (!task.getStatus().isOk() || task.getResult() == null || !task.getResult().isOk()) {
                            // The result's code wins unless it is 8, which is also the fallback
                            // for a null result; in that case the status code is used, itself 8 if
                            // there is no status. Example: a null result with status code 500
                            // gives 8, then 500.
                            int errorCode = getErrorCode(task);
                            int code = errorCode == 8 ? getStatusCode(task) : errorCode;
                            throw new CodedException(code);
                        }
                    }
                })
                .flatMap(new Function<ProfileTimelineRequest, ObservableSource<FollowingListResult>>() {
                    @Override
                    public ObservableSource<FollowingListResult> apply(ProfileTimelineRequest task) throws Exception {
                        return countFollowing(task);
                    }

                    public ObservableSource<FollowingListResult> countFollowing(ProfileTimelineRequest task) throws Exception {
                        // Counts the account's locally held following list, treating a null list
                        // as 0, and pairs it with the server's update count in a count-only
                        // result.
                        int followingCount = AccountManager.getInstance().followingList == null ? 0 : AccountManager.getInstance().followingList.size();
                        return Observable.just(new FollowingListResult(task.getUpdateNum(), followingCount));
                    }
                });
    }

    /**
     * Returns 8 when there is no status, the same value getErrorCode uses as its fallback.
     */
    private int getStatusCode(ApiRequestTask task) {
        return task.getStatus() != null ? task.getStatus().getCode() : 8;
    }

    private int getErrorCode(ApiRequestTask task) {
        return task.getResult() != null ? task.getResult().getCode() : 8;
    }

    /**
     * Writes the timestamp to the application singleton as well as to the field, so the value is
     * kept outside this data source instance.
     */
    private void setLastRequestTime(long timestamp) {
        HipuApplication.getInstance().setUserActivitiesTimelineLastRequestTime(timestamp);
        lastRequestTime = timestamp;
    }

    private void setFollowingCount(int count) {
        followingCount = count;
        // Acts only when ChannelUtils.isEnabled for REFRESH_USER_FOLLOWING returns false. If the
        // local following list exists and its size differs from the server count, that flag is
        // cleared. Example: a server count of 7 and a local list of 5 clears it; a null local list
        // leaves it alone.
        if (!ChannelUtils.isEnabled(ChannelUtils.EventType.REFRESH_USER_FOLLOWING, true)) {
            if (AccountManager.getInstance().followingList != null && AccountManager.getInstance().followingList.size() != count) {
                ChannelUtils.clearFlag(ChannelUtils.EventType.REFRESH_USER_FOLLOWING);
            }
        }
    }
}
