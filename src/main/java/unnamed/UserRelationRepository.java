/*
 * Turns each relation request into an Observable that sends the request when subscribed and ends
 * with one item and completion, or with an error. The list and profile-page fetches share one
 * rule: a non-zero header code or an unsuccessful body becomes a CodedException with that code,
 * and a cancel becomes CodedException(1). Block, unblock and intro updates emit true through
 * ActionListener, each with its own refusal test; every emission first checks that the subscriber
 * is still there.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class UserRelationRepository implements RelationDataSource {
    public Observable<List<ChannelSummary>> fetchFollowing(String uid) {
        // The request is built once per subscription, so each subscriber gets its own.
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                // Built with no listener; it is attached next, before execute, so the result
                // reaches this emitter.
                final FollowingRequest request = new FollowingRequest(null);
                request.setListener(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        // The header code is checked first; the body is read only once the header
                        // code is 0.
                        int code = result.getHeader().getCode();
                        // The result object is the request itself, cast back to read its body and
                        // channels.
                        FollowingRequest response = (FollowingRequest) result;

                        if (code != 0) {
                            // A result that arrives after the subscriber has gone is dropped.
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(code));
                            }
                            return;
                        }

                        // Example: header 0 with a failed body whose error code is 5 fails with
                        // CodedException(5).
                        if (!response.getResponse().isSuccess()) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new CodedException(response.getResponse().getErrorCode()));
                            }
                            return;
                        }

                        // Success emits the channel list once and completes, so downstream sees a
                        // single item.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(response.getChannels());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel maps to code 1, which ErrorMappingTransformer turns into
                        // GenericFollowException.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                request.setUserId(uid);
                // The id is set before execute, which sends the request.
                request.execute();
            }
        });
    }

    /**
     * userIds holds one id or an ordered pair; offset is passed through as given.
     */
    public Observable<ProfileListResult> fetchProfileList(final boolean isFollowers, final int offset, final String... userIds) {
        return Observable.create(new ObservableOnSubscribe<ProfileListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileListResult> emitter) throws Exception {
                // Here the listener goes to the constructor, so it is in place before execute.
                final ProfileListRequest request = new ProfileListRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        ProfileListRequest response = (ProfileListRequest) result;

                        // Same order as fetchFollowing: header code first, then the body's own
                        // result.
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
                            // The page and its hasMore flag are copied into a ProfileListResult
                            // for ProfileListUseCase.
                            emitter.onNext(new ProfileListResult(response.getUsers(), response.hasMore()));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // Code 1 reaches the presenter as a PageResult with errorCode 1.
                            emitter.onError(new CodedException(1));
                        }
                    }
                });

                // One id means a single-user list; two mean a pair, sent in order through the
                // setter chosen by isFollowers. Ids after the second are ignored, and an empty
                // array fails at userIds[0] inside subscribe, which create turns into an error.
                if (userIds.length == 1) {
                    request.setUserId(userIds[0]);
                } else {
                    if (isFollowers) {
                        request.setPair(userIds[0], userIds[1]);
                    } else {
                        request.setPairReversed(userIds[0], userIds[1]);
                    }
                }
                // The offset goes on after the ids, and execute then sends the request.
                request.setOffset(offset);
                request.execute();
            }
        });
    }

    public Observable<List<ChannelSummary>> fetchFans(String userId) {
        // This has the same shape as fetchFollowing: the request is created inside subscribe, so
        // each subscription gets its own.
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                // Same checks as fetchFollowing: a header code, then the body result, then the
                // channels once; FriendsUseCase builds on this fetch.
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
                // The id is set before execute, which sends the request.
                request.setUserId(userId);
                request.execute();
            }
        });
    }

    public Observable<List<ChannelSummary>> fetchFriends(String userId) {
        // Same shape as fetchFans, with FriendsRequest; FansUseCase builds on this fetch.
        return Observable.create(new ObservableOnSubscribe<List<ChannelSummary>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ChannelSummary>> emitter) throws Exception {
                // The listener goes to the constructor, so it is in place before execute.
                FriendsRequest request = new FriendsRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        int code = result.getHeader().getCode();
                        FriendsRequest response =(FriendsRequest) result;

                        // Same order as the other fetches: header code first, then the body's own
                        // result, then the channels once.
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
                            // Code 1 here reaches FollowErrorHandler as GenericFollowException
                            // when FollowTransformer is applied.
                            emitter.onError(new CodedException(1));
                        }
                    }
                });
                request.setUserId(userId);
                request.execute();
            }
        });
    }

    /** Blocks the user (IsUserFollowedUseCase, the profile page's add to blacklist); emits true once done. */
    public Observable<Boolean> isFollowing(final String userId) {
        // Passes block as true, so changeBlock calls request.block.
        return changeBlock(userId, true);
    }

    /** Unblocks the user (IsUserBlockedUseCase, the profile page's remove from blacklist). */
    public Observable<Boolean> isBlocked(final String userId) {
        // Passes block as false, so changeBlock calls request.unblock.
        return changeBlock(userId, false);
    }

    /** BlockUserRequest keeps the block list on the device up to date as the server takes it. */
    private Observable<Boolean> changeBlock(final String userId, final boolean block) {
        // Each subscription sends one block or unblock request, and ActionListener ends the
        // stream.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                BlockUserRequest request = new BlockUserRequest(new ActionListener(emitter) {
                    @Override
                    Throwable refusal(RequestResult result) {
                        ApiResult body = ((BlockUserRequest) result).getResult();
                        // Success needs both header code 0 and a successful body; otherwise the
                        // body is still read for its message.
                        if (result.getHeader().getCode() == 0 && body.isSuccess()) {
                            return null;
                        }
                        // The refusal carries the server's message rather than a code, unlike the
                        // fetches and updateUserInfo.
                        UserActionException refused = new UserActionException();
                        refused.message = body.getMessage();
                        return refused;
                    }
                });
                // One request object serves both actions; the flag picks which call is made before
                // execute.
                if (block) {
                    request.block(userId);
                } else {
                    request.unblock(userId);
                }
                request.execute();
            }
        });
    }

    /** Sends the new introduction; emits true once the server has taken it. */
    public Observable<Boolean> updateUserInfo(final String utk, final String intro) {
        // Each subscription sends one intro update, and ActionListener ends the stream.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                UserInfoRequest request = new UserInfoRequest(new ActionListener(emitter) {
                    @Override
                    Throwable refusal(RequestResult result) {
                        // Example: header 7 gives CodedException(7); header 0 with a failed body
                        // whose error code is 12 gives CodedException(12); header 0 with a
                        // successful body gives null, so true is emitted.
                        int code = result.getHeader().getCode();
                        ApiResult body = ((UserInfoRequest) result).getResult();
                        if (code == 0 && !body.isSuccess()) {
                            code = body.getErrorCode();
                        }
                        return code != 0 ? new CodedException(code) : null;
                    }
                });
                // Token and intro are set together before execute sends them.
                request.setTokenAndIntro(utk, intro);
                request.execute();
            }
        });
    }

    /**
     * Ends an action's Observable: true once the server took it, else the refusal; a cancel is
     * code 1.
     */
    private abstract static class ActionListener implements RequestListener {
        /**
         * The emitter of the subscription that built this listener; each request gets its own
         * listener.
         */
        private final ObservableEmitter<Boolean> emitter;

        ActionListener(ObservableEmitter<Boolean> emitter) {
            this.emitter = emitter;
        }

        /** Why the server refused the request, or null when it took it. */
        abstract Throwable refusal(RequestResult result);

        /** BlockUserRequest calls onFinished; a plain request reaches it through onResult. */
        @Override
        public void onFinished(RequestResult result) {
            // For a subscriber that has gone, nothing is computed or emitted.
            if (emitter.isDisposed()) {
                return;
            }
            // Evaluated once per result; null means the server took the request.
            Throwable refusal = refusal(result);
            if (refusal != null) {
                emitter.onError(refusal);
            } else {
                // true and then completion, so each action stream carries exactly one item on
                // success.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }

        @Override
        public void onCancel() {
            if (!emitter.isDisposed()) {
                // Same cancel code as the fetches, so callers can treat a cancelled action like a
                // cancelled fetch.
                emitter.onError(new CodedException(1));
            }
        }
    }
}
