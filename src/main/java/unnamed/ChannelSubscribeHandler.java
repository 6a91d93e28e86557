/*
 * Follow actions on an author. A click follows the author, sending a guest to log in first; a long
 * click unfollows; a double click only asks whether the author is already followed. Each action
 * casts the target to AuthorHolder and reports through the callback, which may be null. The
 * loading flag is shared by follow and unfollow, so only one of them runs at a time. It is cleared
 * on every result path and when the login screen finishes. Unfollow also posts state events on
 * EventBus before and after its request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.guide.LightLoginActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class ChannelSubscribeHandler implements ClickListener {
    private final Context context;
    /**
     * Taken with compareAndSet, so a tap while a request is in flight is dropped rather than
     * queued.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    public ChannelSubscribeHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(ChannelActionTarget task, ResultCallback callback) {
        requestSubscribeWithLogin((AuthorHolder) task, callback);
    }

    @Override
    public void onLongClick(ChannelActionTarget task, ResultCallback callback) {
        requestUnsubscribe((AuthorHolder) task, callback);
    }

    @Override
    public void onDoubleClick(ChannelActionTarget task, ResultCallback callback) {
        requestSubscribe((AuthorHolder) task, callback);
    }

    public void requestSubscribe(AuthorHolder authorHolder, ResultCallback callback) {
        try {
            // Returns with no callback when the holder is missing, the author has no utk or no
            // account is signed in. The catch also covers an author that is null.
            if (authorHolder == null || TextUtils2.isEmpty(authorHolder.getAuthor().utk) || AccountManager.getInstance().getAccount() == null) {
                return;
            }
            // No query is made for the signed-in user's own id.
            if (authorHolder.getAuthor().utk.equals(AccountManager.getInstance().getAccount().utk)) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // 查询是否已订阅
        UseCaseFactory.createIsFollowingUseCase().execute(new UserIdParam(authorHolder.getAuthor().utk), new ChannelObserver<Boolean>() {
            @Override
            public void onNext(Boolean isFollowing) {
                if (callback != null) {
                    callback.onResult(isFollowing, false);
                }
            }

            @Override
            public void onError(Throwable t) {
                // An error is reported as not following.
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        });
    }

    public void requestSubscribeWithLogin(final AuthorHolder authorHolder, final ResultCallback callback) {
        Account2 account = AccountManager.getInstance().getAccount();
        ActivityResultHandler intent = new ActivityResultHandler() {
            @Override
            public void onFinishWithIntent(Intent data) {
                // The follow runs only after login returns a result intent. onFinish only releases
                // the loading flag.
                subscribeChannel(authorHolder, callback);
            }

            @Override
            public void onFinish() {
                loading.set(false);
            }
        };
        // Guests go through the login screen first; other accounts follow at once.
        if (account.isGuest()) {
            LightLoginActivity.launchActivityWithListener(context, intent, -1, LoginSource.USER_PROFILE);
        } else {
            subscribeChannel(authorHolder, callback);
        }
    }

    public void requestUnsubscribe(AuthorHolder authorHolder, ResultCallback callback) {
        if (authorHolder == null || authorHolder.getAuthor() == null) {
            return;
        }
        final String authorId = authorHolder.getAuthor().utk;
        // Only one request runs at a time. A second call while the flag is held does nothing.
        if (loading.compareAndSet(false, true)) {
            // A StateChangeEvent is posted before the request starts, and another once it ends.
            EventBus.getDefault().post(new StateChangeEvent(authorId, true, true));
            UseCaseFactory.createFansUseCase().execute(new UserIdParam(authorId), new ChannelObserver<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> data) {
                    EventBus.getDefault().post(new ItemPositionEvent(authorId, 1));
                    EventBus.getDefault().post(new StateChangeEvent(authorId, false, false));
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                    loading.set(false);

                }

                @Override
                public void onError(Throwable t) {
                    // A cancelled request only releases the flag; it posts no event and makes no
                    // callback.
                    if (t instanceof CancelException) {
                        loading.set(false);
                        return;
                    }
                    EventBus.getDefault().post(new StateChangeEvent(authorId, false, true));
                    if (callback != null) {
                        // On failure the callback reports the author as still followed.
                        callback.onResult(true, false);
                    }
                    loading.set(false);
                }
            });
        }
    }

    private void subscribeChannel(final AuthorHolder authorHolder, final ResultCallback callback) {
        // A null holder or a request already in flight leaves the flag untouched.
        if (authorHolder != null &&  loading.compareAndSet(false, true)) {
            try {
                // The flag was taken above, so each early exit in this block must release it.
                if (TextUtils2.isEmpty(authorHolder.getAuthor().utk)) {
                    loading.set(false);
                    return;
                }
            } catch (Exception e) {
                loading.set(false);
                return;
            }
            String id = authorHolder.getAuthor().utk;
            UseCaseFactory.createFriendsUseCase().execute(new UserIdParam(id), new ChannelObserver<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> data) {
                    if (callback != null) {
                        callback.onResult(true, false);
                    }
                    loading.set(false);
                }

                @Override
                public void onError(Throwable t) {
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                    loading.set(false);
                    // The flag is released before the error is handed to FollowErrorHandler.
                    FollowErrorHandler.handleError(t);
                }
            });
        }
    }
}
