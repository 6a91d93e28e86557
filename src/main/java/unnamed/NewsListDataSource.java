/*
 * Loads a profile activity feed page by page into an items list it owns, and also fetches user
 * profiles. Both page paths call ApiRequestFactory.createListRequest with the request's id, type
 * and timestamp, and pass the response through a transformer that is given items. They then emit a
 * NewsListResult built on that same list with the response's hasMore and ts. fetchUserInfo checks
 * the response and maps it to a UserProfile. When the profile is the signed-in account's, it
 * copies the profile's fields into the stored account.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsListDataSource extends BasePresenter3 implements UserInfoDataSource, ResponseSource {
    /**
     * Every NewsListResult is built with this list itself, and SubscribedItemsDataSource reads it
     * directly.
     */
    public List<FeedItem2> items;
    public ApiRequestFactory apiFactory;

    /**
     * load uses the NewsListTransformer chain. loadMore uses ApiResponseTransformer with the
     * login check. Both cast the request to ProfileFeedRequest, so any other SearchRequest2 type throws
     * ClassCastException.
     */
    @Override
    public Observable load(SearchRequest2 searchRequest) {
        return fetchFilteredPage((ProfileFeedRequest) searchRequest);
    }

    @Override
    public Observable loadMore(SearchRequest2 searchRequest) {
        return fetchPage((ProfileFeedRequest) searchRequest);
    }

    public NewsListDataSource(ApiRequestFactory factory) {
        apiFactory = factory;
        items = new ArrayList<FeedItem2>();
    }

    /**
     * Uses ApiResponseTransformer, which adds ServerErrorChecker's code-258 check and ends with
     * ListReplacer2 writing into items.
     */
    public Observable<NewsListResult> fetchPage(ProfileFeedRequest item) {
        return apiFactory.createListRequest(item.id, item.type, item.timestamp)
                .compose(new ApiResponseTransformer(items))
                .flatMap(new Function<ActivityFeedRequest, ObservableSource<NewsListResult>>() {
                    @Override
                    public ObservableSource<NewsListResult> apply(ActivityFeedRequest activityFeedRequest) throws Exception {
                        return toListResult(activityFeedRequest);
                    }

                    public ObservableSource<NewsListResult> toListResult(ActivityFeedRequest task) throws Exception {
                        // hasMore and ts come from the response; items is the shared list after
                        // the transformer has run.
                        return Observable.just(new NewsListResult(items, task.hasMore(), task.getTs()));
                    }
                });
    }

    /**
     * Uses NewsListTransformer, which has no code-258 check and ends with ListAccumulator over
     * items.
     */
    public Observable<NewsListResult> fetchFilteredPage(ProfileFeedRequest item) {
        return apiFactory.createListRequest(item.id, item.type, item.timestamp)
                .compose(new NewsListTransformer<ActivityFeedRequest, FeedItem2>(items))
                .flatMap(new Function<ActivityFeedRequest, ObservableSource<NewsListResult>>() {
                    @Override
                    public ObservableSource<NewsListResult> apply(ActivityFeedRequest activityFeedRequest) throws Exception {
                        return toListResult(activityFeedRequest);
                    }

                    public ObservableSource<NewsListResult> toListResult(ActivityFeedRequest task) throws Exception {
                        return Observable.just(new NewsListResult(items, task.hasMore(), task.getTs()));
                    }
                });
    }

    @Override
    public Observable<NewsListResult> loadInitial() {
        // With no cached items it fails with an empty-message LegacyException instead of emitting
        // an empty page.
        if (items.isEmpty()) {
            return Observable.error(new LegacyException(""));
        }

        // Replays the cache with hasMore true and timestamp 0, because this class keeps no page
        // timestamp, unlike FollowingListDataSource.
        return Observable.just(new NewsListResult(items, true, 0));
    }

    @Override
    public Observable<UserProfile> fetchUserInfo(UserIdParam param) {
        return apiFactory.createUserInfoRequest(param.userId)
                .doOnNext(new Consumer<UserInfoRequest>() {
                    @Override
                    public void accept(UserInfoRequest task) throws Exception {
                        checkResult(task);
                    }

                    public void checkResult(UserInfoRequest task) throws Exception {
                        // Fails unless status and result both report OK. After a throw, nothing
                        // later in the chain runs, including the account update.
                        if (!task.getStatus().isOk() || task.getResult() == null || !task.getResult().isOk()) {
                            // The result code is used unless it equals 8, the fallback for a null
                            // result, in which case the status code is used. Example: a result
                            // code of 40 gives CodedException(40).
                            int errorCode = getErrorCode(task);
                            int code = errorCode == 8 ? getStatusCode(task) : errorCode;
                            throw new CodedException(code);
                        }
                    }
                })
                .flatMap(new Function<UserInfoRequest, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(UserInfoRequest task) throws Exception {
                        return toProfile(task);
                    }

                    public ObservableSource<UserProfile> toProfile(UserInfoRequest task) throws Exception {
                        // getUserInfo falls back to UserProfile.EMPTY, so the emitted profile is
                        // non-null. Its utk is filled from the sent token when the response lacks
                        // one.
                        UserProfile profile =  task.getUserInfo();
                        return Observable.just(profile);
                    }
                }).doOnNext(new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile profile) throws Exception {
                        updateAccount(profile);
                    }

                    public void updateAccount(UserProfile profile) throws Exception {
                        // Storage is left alone when there is no account, when the account's utk
                        // is empty, or when the profile belongs to another user. Only a matching
                        // utk copies the six profile fields and calls save.
                        Account2 account = AccountManager.getInstance().getAccount();
                        if (account != null) {
                            if (!TextUtils.isEmpty(account.utk) && account.utk.equals(profile.utk)) {
                                account.nickname = profile.nickname;
                                account.profileUrl = profile.profileUrl;
                                account.introduction = profile.intro;
                                account.location = profile.location;
                                account.gender = profile.sex;
                                account.birthday = profile.birthday;
                                account.save();
                            }
                        }
                    }
                });
    }

    /**
     * Returns 8 when the status is missing, matching getErrorCode's fallback.
     */
    private int getStatusCode(ApiRequestTask task) {
        return task.getStatus() != null ? task.getStatus().getCode() : 8;
    }

    private int getErrorCode(ApiRequestTask task) {
        return task.getResult() != null ? task.getResult().getCode() : 8;
    }
}
