package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Wraps each callback-based relation request in a cold Observable that emits one value and
 * completes, or fails with a CodedException. The transport header code is checked first, then the
 * response body's own success flag.
 */
public class UserRelationRepository implements RelationDataSource {
    public Observable<List<ChannelSummary>> fetchFollowing(String uid) {
        // This request is built once per fetchFollowing call, not once per subscription, so every
        // subscriber to the returned Observable reuses the same object and replaces its listener.
        final FollowingRequest request = new FollowingRequest(null);
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                request.setListener(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        // A nonzero header code means the request itself failed, and the body is
                        // not inspected at all.
                        int code = result.getHeader().getCode();
                        FollowingRequest response = (FollowingRequest) result;

                        if (code != 0) {
                            // Each signal checks isDisposed because onError after disposal would
                            // go to the global RxJava error handler instead of the caller.
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(code));
                            }
                            return;
                        }

                        // The header succeeded but the server reported failure, and its error code
                        // becomes the CodedException code.
                        if (!response.getResponse().isSuccess()) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(response.getResponse().getErrorCode()));
                            }
                            return;
                        }

                        if (!emitter.isDisposed()) {
                            emitter.onNext(response.getChannels());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // Cancellation surfaces as an error with code 1, so a subscriber never
                            // sees completion without a value.
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                // The listener is attached before execute, so a result that arrives during execute
                // still has somewhere to go.
                request.setUserId(uid);
                request.execute();
            }
        });
    }

    /**
     * An array with exactly one id asks for that user's list. Any other length is read as a pair
     * taken from the first two ids. An empty array throws inside subscribe, and Observable.create
     * turns that into onError.
     */
    public Observable<ProfileListResult> fetchProfileList(final boolean isFollowers, final int offset, final String... userIds) {
        return Observable.create(new ObservableOnSubscribe<ProfileListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileListResult> emitter) throws Exception {
                final ProfileListRequest request = new ProfileListRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        ProfileListRequest response = (ProfileListRequest) result;

                        if (code != 0) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(code));
                            }
                            return;
                        }

                        if (!response.getResponse().isSuccess()) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(response.getResponse().getErrorCode()));
                            }
                            return;
                        }

                        if (!emitter.isDisposed()) {
                            // hasMore travels with the users so the caller can decide whether to
                            // ask for another page.
                            emitter.onNext(new ProfileListResult(response.getUsers(), response.hasMore()));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new CodedException(1));
                        }
                    }
                });

                if (userIds.length == 1) {
                    request.setUserId(userIds[0]);
                } else {
                    if (isFollowers) {
                        request.setPair(userIds[0], userIds[1]);
                    } else {
                        request.setPairReversed(userIds[0], userIds[1]);
                    }
                }
                request.setOffset(offset);
                request.execute();
            }
        });
    }

    public Observable<List<ChannelSummary>> fetchFans(String userId) {
        // This has the same shape as fetchFollowing, but the request is created inside subscribe,
        // so each subscription gets its own.
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                FansRequest request = new FansRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        FansRequest response = (FansRequest) result;

                        if (code != 0) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(code));
                            }
                            return;
                        }

                        if (!response.getResponse().isSuccess()) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(response.getResponse().getErrorCode()));
                            }
                            return;
                        }

                        if (!emitter.isDisposed()) {
                            emitter.onNext(response.getChannels());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                request.setUserId(userId);
                request.execute();
            }
        });
    }

    public Observable<List<ChannelSummary>> fetchFriends(String userId) {
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                FriendsRequest request = new FriendsRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        FriendsRequest response =(FriendsRequest) result;

                        if (code != 0) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(code));
                            }
                            return;
                        }

                        if (!response.getResponse().isSuccess()) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(response.getResponse().getErrorCode()));
                            }
                            return;
                        }

                        if (!emitter.isDisposed()) {
                            emitter.onNext(response.getChannels());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                request.setUserId(userId);
                request.execute();
            }
        });
    }

    /** Whether the signed-in account's following list holds userId; false with no account. */
    public Observable<Boolean> isFollowing(final String userId) {
        Account2 account = AccountManager.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.utk)) {
            return Observable.just(false);
        }
        return fetchFollowing(account.utk).map(new Function<List<ChannelSummary>, Boolean>() {
            @Override
            public Boolean apply(List<ChannelSummary> users) {
                for (ChannelSummary user : users) {
                    if (user != null && TextUtils.equals(userId, user.userId)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Read from the block list kept on the device, which BlockUserRequest keeps up to date. */
    public Observable<Boolean> isBlocked(final String userId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ChannelProvider blockList = DataCenter.getInstance().getChannelStore().getProvider();
                return blockList != null && blockList.isBlocked(userId);
            }
        });
    }

    /** Sends the new introduction; emits true once the server has taken it. */
    public Observable<Boolean> updateUserInfo(final String utk, final String intro) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                UserInfoRequest request = new UserInfoRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        ApiResult body = ((UserInfoRequest) result).getResult();
                        if (code == 0 && !body.isSuccess()) {
                            code = body.getErrorCode();
                        }
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (code != 0) {
                            emitter.onError(new CodedException(code));
                        } else {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                request.setTokenAndIntro(utk, intro);
                request.execute();
            }
        });
    }
}
