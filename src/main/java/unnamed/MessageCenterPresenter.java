/*
 * Drives the message center screen: it loads the list through two use cases over the shared
 * repository instance and hands results to the view. It also turns taps on items, notices and the
 * notification prompt into activity launches and stat events. start runs a refresh and, when the
 * merged list is empty, falls back to refresh(), which pages with the load-more use case; stop
 * disposes both use cases. Several branches cast context to Activity, so those paths need an
 * Activity as the constructor's context.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageCenterPresenter
        implements MessageContract.Presenter {

    @NonNull
    private final MessageContract.View2 view;
    private Context context;

    private LoadMoreMessagesUseCase loadMoreUseCase;
    private RefreshMessagesUseCase refreshUseCase;

    public MessageCenterPresenter(@NonNull MessageContract.View2 view, Context context) {
        // The view gets this presenter through setPresenter during construction, so it can call
        // back as soon as the constructor returns.
        Preconditions3.checkNotNull(view);
        Preconditions3.checkNotNull(context);
        this.view = view;
        this.view.setPresenter(this);

        this.context = context;

        // Both use cases get the io and main-thread schedulers and the single MessageRepository
        // instance, so their cursors and cache are shared by every presenter.
        loadMoreUseCase = new LoadMoreMessagesUseCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MessageRepository.getInstance());
        refreshUseCase = new RefreshMessagesUseCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MessageRepository.getInstance());

    }

    @Override
    public void start() {
        refreshUseCase.execute(null, new ChannelObserver<MessageListResult>() {
            @Override
            public void onNext(MessageListResult listResult) {
                // An empty merged list means neither the cache nor the top fetch gave anything;
                // the view is not called and refresh() tries the load-more path instead.
                if (listResult.messages.size() == 0) {
                    refresh();
                } else {
                    if (view != null) {
                        view.showMessages(listResult.messages, listResult.hasMore);
                    }
                }
            }
        });
        // Called as soon as execute returns, without waiting for the load.
        AppSettings.getInstance().onMessageCenterStarted();
    }

    @Override
    public void stop() {
        loadMoreUseCase.dispose();
        refreshUseCase.dispose();
    }

    @Override
    public boolean needsLogin() {
        // True only when notifications are off and the already-shown flag is unset; markAllRead
        // sets that flag, after which this returns false.
        return !PushNotifier.areNotificationsEnabled() && !GlobalPrefs.getInstance().isAlreadyShowAllNotification();
    }

    @Override
    public void openProfile(String userHipuId) {
        // An empty id does nothing. When the id equals the signed-in account's utk, the
        // own-profile event name and stat id 910 replace the guest ones.
        if (!TextUtils.isEmpty(userHipuId)) {
            int statId = 913;
            String eventName = "showProfileGuest";
            if (TextUtils.equals(userHipuId, AccountManager.getInstance().getAccount().utk)) {
                statId = 910;
                eventName = "showProfile";
            }
            Analytics.onEvent(context, eventName, 54);
            new StatEvent.StatEventBuilder(statId)
                    .setPage(54)
                    .send();
            ProfileFeedActivity.launchActivity(context, userHipuId);
        }
    }

    @Override
    public void openNestedUser(BaseItem notificationItem) {
        NestedUserActivity.lauchActivity(context, notificationItem);
        // Any item that is not a FollowNoticeMessage is reported with the like extra.
        String eventParam = notificationItem instanceof FollowNoticeMessage ? "follow" : "like";
        new StatEvent.StatEventBuilder(924)
                .setPage(54)
                .setExtra(eventParam)
                .send();
    }

    @Override
    public void openMessageDetail(BaseItem notificationItem) {
        // Each type is cast to the class MessageListRequest builds for it: 2 and 8 to
        // ReplyMessage, 1 and 9 to CommentItem2, 7 to LikeMessage, 80 to LikeGroupMessage. Types 8
        // and 9 open a web page keyed by commentId, and the rest open the comment detail activity.
        if (notificationItem.getType() == 8) {
            ReplyMessage replyMessage = (ReplyMessage) notificationItem;
            TopicWebActivity.launch(context, "https://app.example/quora/reply/" + replyMessage.commentId);
        } else if (notificationItem.getType() == 9) {
            CommentItem2 commentItem = (CommentItem2) notificationItem;
            TopicWebActivity.launch(context, "https://app.example/quora/reply/" + commentItem.commentId);
        } else if (notificationItem.getType() == 1) {
            CommentItem2 commentItem = (CommentItem2) notificationItem;
            // Type 1 passes docId as the second argument, where the other detail branches pass
            // replyId.
            CommentDetailActivity.launchActivity((Activity) context, commentItem.commentId, commentItem.docId, 0);
        } else if (notificationItem.getType() == 2) {
            ReplyMessage message = (ReplyMessage) notificationItem;
            CommentDetailActivity.launchActivity((Activity) context, message.commentId, message.replyId, 0);
        } else if (notificationItem.getType() == 7) {
            LikeMessage item = (LikeMessage) notificationItem;
            CommentDetailActivity.launchActivity((Activity) context, item.commentId, item.replyId, 0);
        } else if (notificationItem.getType() == 80) {
            LikeGroupMessage item = (LikeGroupMessage) notificationItem;
            // A like group opens the detail of its first reply, so its replies list must not be
            // empty.
            ReplyMessage reply = item.replies.get(0);
            CommentDetailActivity.launchActivity((Activity) context, reply.commentId, reply.replyId, 0);
        }

        // The stat event and analytics are sent for every item, including types with no branch
        // above.
        new StatEvent.StatEventBuilder(3055)
                .send();
        Analytics.onEvent(HipuApplication.getInstanceApplication(), "clickMessageItem");

    }

    @Override
    public void markAllRead() {
        GlobalPrefs.getInstance().setAlreadyShowAllNotification(true);
    }

    @Override
    public void openSettings() {
        new StatEvent.StatEventBuilder(3245)
                .setPage(54)
                .send();
        // Opens the general system settings screen.
        Intent intent = new Intent("android.settings.SETTINGS");
        context.startActivity(intent);
    }

    @Override
    public void dismissAllowNotification() {
        // Only sends a stat event; no state changes here.
        new StatEvent.StatEventBuilder(3244)
                .setPage(54)
                .send();
    }

    @Override
    public void handleNotice(BaseItem mItem) {
        // Non-ClickAction items and unknown action types are ignored. For action types 1 to 4,
        // actionParam holds a url, doc id, channel name or download url; types 5 and 6 do not read
        // it.
        if (mItem instanceof ClickAction) {
            ClickAction item = (ClickAction) mItem;
            switch (item.actionType) {
                case 1:
                    String url = item.actionParam;
                    if (!TextUtils.isEmpty(url)) {
                        String lowerUrl = url.toLowerCase();
                        // The scheme check is case-insensitive, but the url keeps its original
                        // case; other schemes open nothing and send no event.
                        if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                            String cookie = AccountManager.getInstance().getCookie();
                            if (cookie != null) {
                                String token;
                                // A cookie of JSESSIONID=abc yields sid=abc, and any other cookie
                                // is sent whole; a url ending in ?a=1 then becomes ?a=1&sid=abc.
                                // With a null cookie the url is opened unchanged.
                                if (cookie.startsWith("JSESSIONID=")) {
                                    token = cookie.substring("JSESSIONID=".length());
                                } else {
                                    token = cookie;
                                }
                                try {
                                    Uri oldUri = Uri.parse(url);
                                    Uri newUri = oldUri.buildUpon().appendQueryParameter("sid", token).build();
                                    url = newUri.toString();
                                } catch (NullPointerException e) {
                                    // keep the url without the session id
                                }
                            }
                            try {
                                Intent intent = new Intent(context, HipuWebViewActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // nothing can show the page
                            }
                            // Sent even when no activity could handle the intent.
                            Analytics.onEvent(context, "clickNoticeWebView");
                        }
                    }
                    break;
                case 2:
                    String docid = item.actionParam;
                    if (!TextUtils.isEmpty(docid)) {
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("docid", docid);
                        intent.putExtra("source_type", 0);
                        context.startActivity(intent);
                        Analytics.onEvent(context, "clickNoticeOpenDoc");
                    }
                    break;
                case 3:
                    String channelName = item.actionParam;
                    if (!TextUtils.isEmpty(channelName)) {
                        Channel channel = new Channel();
                        channel.name = channelName;
                        // Only the name is set on the new Channel, and context is cast to Activity
                        // here.
                        ArticleNavigator.launchSearchResult((Activity) context, channel);
                        Analytics.onEvent(context, "clickNoticeOpenChannel");
                    }
                    break;
                case 4: {
                    String downloadUrl = item.actionParam;
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        AdvertisementCard actionCard = new AdvertisementCard();
                        actionCard.actionUrl = downloadUrl;
                        String fileName = null;
                        try {
                            Uri uri = Uri.parse(downloadUrl);
                            String path = uri.getPath();
                            // The name is the text after the last slash of the path:
                            // /files/app.apk gives app.apk. A path ending in a slash gives an
                            // empty name, which becomes unknown below.
                            fileName = path.substring(path.lastIndexOf("/") + 1);
                        } catch (NullPointerException e) {
                            // no path in the url, a default name is used below
                        }
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = "unknown";
                        }
                        // The download title is the localized download string followed directly by
                        // the file name.
                        String titlePrefix = context.getResources().getString(R.string.download);
                        DownloadManager.startDownload(context, actionCard.actionUrl, null,
                                true, null, titlePrefix + fileName);

                        Analytics.onEvent(context, "clickNoticeDownloadApk");
                    }
                }
                break;
                case 5:
                    EditProfilePageActivity.launch(context);
                    break;
                case 6: {
                    Account2 account2 = AccountManager.getInstance().getAccount();
                    // The friends list opens only for an account with a non-empty utk; otherwise
                    // nothing happens.
                    if (account2 != null && !TextUtils.isEmpty(account2.utk)) {
                        UserFriendActivity.launchActivity(context, account2.utk, 1);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void refresh() {
        // Runs the load-more use case, so each call appends the page after the end cursors to the
        // cached list and shows the whole merged list.
        loadMoreUseCase.execute(null, new ChannelObserver<MessageListResult>() {
            @Override
            public void onNext(MessageListResult listResult) {
                if (view != null) {
                    view.showMessages(listResult.messages, listResult.hasMore);
                }
            }
        });
    }
}
