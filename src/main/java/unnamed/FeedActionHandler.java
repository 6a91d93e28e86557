/*
 * Carries out user actions on profile-feed items: opening profiles, articles, short videos,
 * comment pages and web pages; liking comments and articles; and an action sheet that deletes
 * one's own posts or reports other people's. The constructor takes the source type and own-profile
 * flag from the presenter and the user token and session id from ClientInfoManager. It also
 * resolves the given Context to its AppCompatActivity, which most launch methods cast and use,
 * skipping their work when it is null. Requests start with waitUntilReady and answer through
 * RequestListener. A successful delete removes the item from the adapter, held by weak reference.
 * Most actions also submit a StatEvent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.profile.IProfileFeedPresenter;
import com.wellatro.news.profile.MyFriendActivitiesFeedPresenter;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理FeedAdapter对item的各种操作的类
 */
public class FeedActionHandler {
    private IProfileFeedPresenter presenter;
    /**
     * A weak reference, so this handler does not keep the adapter alive; once the adapter is
     * collected, removals after a delete are skipped.
     */
    private WeakReference<ProfileFeedAdapter> adapterRef;
    /**
     * Chooses between the delete menu and the report menu in showCommentMenu.
     */
    private boolean isMyProfile = false;
    private int sourceType;
    /**
     * The token and session id are copied once at construction, so a later login or session change
     * is not reflected in stat events.
     */
    private String userToken;
    private String sessionId;
    /**
     * The AppCompatActivity found by findActivity, or null; methods that check it for null do
     * nothing without one.
     */
    private Context context;

    public FeedActionHandler(ProfileFeedAdapter adapter, IProfileFeedPresenter presenter, Context context) {
        adapterRef = new WeakReference<>(adapter);
        this.presenter = presenter;
        sourceType = presenter.getSourceType();
        isMyProfile = presenter.isMyProfile();
        userToken = ClientInfoManager.getInstance().userToken;
        sessionId = ClientInfoManager.getInstance().sessionId;
        this.context = findActivity(context);
    }

    public void openProfile(Context context, String userId) {
        // Only source type 121 opens a profile; for every other source type this method does
        // nothing.
        if(sourceType == 121){
            Preconditions.checkNotNull(userId);
            ProfileFeedActivity.launchActivity(context, userId);
            Account2 account = GlobalDataCache.getInstance().getAccount();
            // False when no account is cached, so a logged-out user always gets event type 913.
            boolean isMySelf = account != null && TextUtils.equals(userId, account.utk);
            int type = isMySelf ? 910 : 913;
            new StatEvent.StatEventBuilder(type).sourceType(sourceType).submit();
        }
    }

    /**
     * 打开视频短评
     * @param card 视频
     * @param comment 是否直接到短评
     */
    public void openVideoCard(NewsItem2 card, boolean comment) {
        new StatEvent.StatEventBuilder(26).sourceType(presenter.getSourceType()).actionSource("view_published_shortVideo").docId(card.docId).submit();
        // Mode 3 opens this single card, optionally straight to its comments; openVideoCardByUtk
        // below uses mode 4 with the card id and a profile utk.
        new VineActivityBuilder(context, 3).withSingleCover(card).withComment(comment).fromSearch().launch(context);
    }

    public void openVideoCardByUtk(NewsItem2 card, String utk) {
        new StatEvent.StatEventBuilder(26).sourceType(presenter.getSourceType()).actionSource("view_published_shortVideo").docId(card.docId).submit();
        new VineActivityBuilder(context, 4).withPlayCardId(card.docId).withProfileUtk(utk).fromSearch().launch(context);
    }

    /**
     * 点赞
     */
    public int likeComment(CommentData commentData, RequestListener callback) {

        // Top-level comments track likes by doc id and comment id, replies by root comment id and
        // comment id; a comment already liked returns its count without sending a request.
        if(TextUtils.isEmpty(commentData.rootCommentId)) {
            if(ActionParams.isCommentLiked(commentData.docId, commentData.id)) {
                return commentData.likeCount;
            }else {
                // The like is marked locally before the request is sent, so a second tap returns
                // early even while the first request is pending.
                ActionParams.markLiked(commentData.docId, commentData.id);
            }
        }else {
            if(ActionParams.isLikedReply(commentData.rootCommentId, commentData.id)) {
                return commentData.likeCount;
            }else {
                ActionParams.markLikedReply(commentData.rootCommentId, commentData.id);
            }
        }

        // Changes the passed CommentData in place and returns at once, e.g. 4 becomes 5, without
        // waiting for the server.
        commentData.likeCount = commentData.likeCount + 1;
        LikeCommentRequest likeCommentRequest = new LikeCommentRequest(callback);
        likeCommentRequest.setParams(commentData.id, commentData.rootCommentId);
        likeCommentRequest.waitUntilReady();

        new StatEvent.StatEventBuilder(902)
                .docId(commentData.docId)
                .userToken(userToken)
                .sessionId(sessionId)
                .sourceType(sourceType)
                .submit();
        return commentData.likeCount;
    }

    public boolean isCommentLiked(CommentData commentData) {
        // Either a doc-level like, or, for a comment with a root id, a reply-level like; && binds
        // before ||.
        return ActionParams.isCommentLiked(commentData.docId, commentData.id) || !TextUtils.isEmpty(commentData.rootCommentId) && ActionParams.isLikedReply(commentData.rootCommentId, commentData.id);
    }

    /**
     * 文章点赞
     */
    public int likeItem(String itemId, String channelId, String thumbType, int position, int like_num, RequestListener callback) {

        // Anything other than THUMB_UP counts as not liked. Example: like_num 10 returns 11 and
        // sends the request; a second call returns the 10 passed in and sends nothing.
        if(ActionParams.getLikeState(itemId) != ActionParams.LikeState.THUMB_UP) {
            ActionParams.setLikeState(itemId, ActionParams.LikeState.THUMB_UP);
            ThumbUpRequest thumbUpRequest = new ThumbUpRequest(itemId, channelId, thumbType, position, callback);
            thumbUpRequest.waitUntilReady();
            like_num++;
            new StatEvent.StatEventBuilder(23)
                    .docId(itemId)
                    .userToken(userToken)
                    .sessionId(sessionId)
                    .sourceType(sourceType)
                    .submit();
        }
        return like_num;
    }

    /** A like from the bottom bar; as likeItem, it returns the count after the like. */
    public int thumbUpNews(String docId, String impId, String logMeta, String channelId, int likeCount, RequestListener callback) {
        if (ActionParams.getLikeState(docId) == ActionParams.LikeState.THUMB_UP) {
            return likeCount;
        }
        ActionParams.setLikeState(docId, ActionParams.LikeState.THUMB_UP);
        // Uses the ThumbUpRequest constructor that takes log meta and an impression id, and,
        // unlike likeItem, submits no stat event.
        new ThumbUpRequest(docId, logMeta, impId, channelId, callback).waitUntilReady();
        return likeCount + 1;
    }

    public void openTheme(String themeId, String docId) {
        CardNavigator.openTheme(context, themeId);
    }

    public void openCommentDetail(@NonNull CommentData commentData) {

        Preconditions.checkNotNull(commentData);
        if (context != null) {
            // The cast holds because findActivity returns only an AppCompatActivity or null.
            AppCompatActivity appAt = (AppCompatActivity) this.context;
            // Answer items open a web page, keyed by the nested comment's id when present,
            // otherwise by this entry's commentId.
            if("answer".equals(commentData.type) || "answer_reply".equals(commentData.type)) {
                if(commentData.commentInfo != null) {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentInfo.id);
                }else {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentId);
                }
            }else if(commentData.replyInfo == null || commentData.commentInfo == null || commentData.docInfo == null) {
                if(commentData.commentInfo == null || commentData.docInfo == null) {
                    CommentDetailActivity.launchActivity(appAt, commentData.id, commentData.docId, 2);
                }else {
                    CommentDetailActivity.launchActivity(appAt, commentData.commentInfo.id, commentData.docInfo.docId, 2);
                }
            }else {
                // With all three parts present, this entry's id is passed as well as the parent
                // comment id and doc id.
                CommentDetailActivity.launchActivity(appAt, commentData.commentInfo.id, commentData.docInfo.docId, commentData.id, 2);
            }
            new StatEvent.StatEventBuilder(914).userToken(userToken).sessionId(sessionId).docId(commentData.docId).sourceType(sourceType).submit();
        }
    }

    public void openCommentReply(@NonNull CommentData commentData) {
        Preconditions.checkNotNull(commentData);
        if (context != null) {
            AppCompatActivity appAt = (AppCompatActivity) this.context;
            // Same answer routing as openCommentDetail; a non-answer entry without commentInfo
            // launches nothing, but the stat event below is still submitted.
            if("answer".equals(commentData.type) || "answer_reply".equals(commentData.type)) {
                if(commentData.commentInfo != null) {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentInfo.id);
                }else {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentId);
                }
            }else if(commentData.commentInfo != null){
                CommentDetailActivity.launchActivity(appAt, commentData.commentInfo.id, commentData.docId, 2);
            }
            new StatEvent.StatEventBuilder(914).userToken(userToken).sessionId(sessionId).docId(commentData.docId).sourceType(sourceType).submit();
        }
    }

    public void openCommentThread(Context context, @NonNull CommentData commentData) {
        Preconditions.checkNotNull(commentData);
        // Uses the Context passed in, not the stored one, and returns without a stat event when it
        // has no activity.
        AppCompatActivity appAt = findActivity(context);
        if (appAt != null) {
            if("answer".equals(commentData.type) || "answer_reply".equals(commentData.type)) {
                if(commentData.commentInfo != null) {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentInfo.id);
                }else {
                    TopicWebActivity.launch(appAt, "https://atlas.feeds.example/quora/reply/" + commentData.commentId);
                }
            }else {
                CommentItem commentInfo = commentData.commentInfo;
                CommentItem replyInfo = null;
                // With no nested comment, the entry itself stands in as both the comment and the
                // reply, which works because CommentData is a CommentItem.
                if(commentInfo == null){
                    commentInfo = commentData;
                    replyInfo = commentData;
                }else {
                    replyInfo = commentData.replyInfo;
                }
                CommentDetailActivity.launchActivity(appAt, commentInfo, replyInfo, commentData.docInfo, 2);
            }
            // Event type 903 here, where the other two comment openers submit 914.
            new StatEvent.StatEventBuilder(903).userToken(userToken).sessionId(sessionId).docId(commentData.docId).sourceType(sourceType).submit();
        }
    }
    public void openArticle(@NonNull String itemId) {
        // Opens the article without scrolling or the comment box; openArticleWithComment sets both
        // flags.
        launchNews(itemId, false, false);
        new StatEvent.StatEventBuilder(26)
                .sessionId(sessionId)
                .userToken(userToken)
                .sourceType(sourceType)
                .docId(itemId)
                .submit();
    }

    public void openArticleWithComment(@NonNull String itemId) {
        launchNews(itemId, true, true);
        new StatEvent.StatEventBuilder(912)
                .sessionId(sessionId)
                .userToken(userToken)
                .sourceType(sourceType)
                .docId(itemId)
                .submit();
    }

    public void openWebWithDocId(String from, String docId) {
        if(context != null) {
            // Appends docId to the given page address as a query parameter.
            TopicWebActivity.launch((AppCompatActivity) context, from + "?wellatro_docid=" + docId);
        }
    }

    private void launchNews(@NonNull String itemId, boolean scroll2Comment, boolean show_input_dialog) {
        Preconditions.checkNotNull(itemId);
        if (context != null) {
            AppCompatActivity appAt = (AppCompatActivity) this.context;
            Intent intent = new Intent(appAt, NewsActivity.class);
            // The comment-box flag goes inside a nested "extra_info" bundle, not as a top-level
            // extra.
            if (show_input_dialog) {
                Bundle extras = new Bundle();
                extras.putInt("pop_write_comment_window", 1);
                intent.putExtra("extra_info", extras);
            }
            intent.putExtra("docid", itemId);
            // The scroll extra is added only when true, so the article screen sees it as absent
            // otherwise.
            if(scroll2Comment) {
                intent.putExtra("scroll_to_comment", scroll2Comment);
            }
            appAt.startActivity(intent);
        }
    }

    /**
     * Receives the index chosen in an action sheet.
     */
    interface ItemCallback {
        void onItem(int pos);
    }

    public void showCommentMenu(final ProfileFeedItem item) {

        // Shows nothing unless the stored context is a live AppCompatActivity that is not
        // finishing.
        if(context instanceof AppCompatActivity && !((Activity) context).isFinishing()) {
            final AppCompatActivity activity =(AppCompatActivity)(context);
            // A comment entry is one with commentData set; anything else is treated as a feed
            // post.
            final boolean isComment = item.commentData != null ? true : false;
            // Own profile shows only "delete"; other profiles show only "report", so index 0 is
            // the only choice.
            if(isMyProfile) {
                showActionSheet(activity,
                        new String[] {context.getResources().getString(R.string.delete)},
                        new ItemCallback() {
                            @Override
                            public void onItem(int pos) {
                                if(pos == 0) {
                                    if(isComment) {
                                        deleteComment(item);
                                    }else {
                                        deleteFeed(item.id);
                                    }
                                }
                            }
                        });
            }else {
                showActionSheet(activity, new String[] {context.getResources().
                        getString(R.string.comment_popup_accuse)}, new ItemCallback() {
                    @Override
                    public void onItem(int pos) {
                        if(pos == 0) {
                            if(isComment) {
                                reportComment(item);
                            }else {
                                openFeedback(activity, item.meta.docId);
                            }
                        }
                    }
                });
            }
        }
    }

    private void reportComment(ProfileFeedItem item) {
        CommentData commentData = item.commentData;
        boolean isReply = false;
        // A comment with reply info is reported as a reply.
        if(commentData.replyInfo != null) {
            isReply = true;
        }
        ReportHelper.report(context, isReply, item.id, commentData.docId);
    }

    private static void showActionSheet(@NonNull AppCompatActivity activity, String[] items, @NonNull ItemCallback action) {
        ActionSheetFragment.newInstance(items
                , new ActionSheetFragment.OnActionSheetListener() {

                    @Override
                    public void onItemSelected(int which, String string) {
                        // Only index 0 is forwarded, which is enough for the one-item sheets built
                        // above; cancelling does nothing.
                        switch (which) {
                            case 0:
                                action.onItem(which);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(activity.getSupportFragmentManager(), null);
    }

    private void deleteFeed(final String feedId) {
        // Uses source type 100, not this handler's sourceType.
        new StatEvent.StatEventBuilder(915)
            .sourceType(100)
            .submit();

        // A one-element list holding the feed id, which DeleteFeedRequest receives.
        ArrayList<String> utkList = new ArrayList<String>(1);
        utkList.add(feedId);
        DeleteFeedRequest req = new DeleteFeedRequest(new RequestListener() {
            @Override
            public void onFinished(RequestResult request) {
                if(request instanceof DeleteFeedRequest) {
                    DeleteFeedRequest deleteRequest = (DeleteFeedRequest)request;
                    // On success the item leaves this adapter and a FeedRemoveEvent tells other
                    // subscribers; on failure the server's message is shown.
                    if(deleteRequest.getResult().isSuccess()) {
                        ToastUtils.showStringResToast(R.string.delete_success, true);
                        ProfileFeedAdapter adapter = adapterRef.get();
                        if(adapter != null) {
                            adapter.removeItemById(feedId);
                        }
                        EventBus.getDefault().post(new FeedRemoveEvent(feedId));
                    }else {
                        ToastUtils.showTextToast(deleteRequest.getResult().getMessage(), false);
                    }
                }
            }
            @Override
            public void onCancel() {
            }
        }, utkList);
        req.waitUntilReady();
    }

    private void deleteComment(final ProfileFeedItem item) {

        // A null item or one without comment data is ignored, and no stat event is sent.
        if(item != null && item.commentData != null) {

            new StatEvent.StatEventBuilder(915)
                    .sourceType(100)
                    .submit();

            DelCommentRequest request = new DelCommentRequest(new RequestListener() {
                @Override
                public void onFinished(RequestResult request) {

                    if(request instanceof DelCommentRequest) {
                        DelCommentRequest delRequest = (DelCommentRequest)request;
                        if(delRequest.getResult().isSuccess()) {
                            ToastUtils.showStringResToast(R.string.delete_success, true);
                            ProfileFeedAdapter adapter = adapterRef.get();
                            if(adapter != null) {
                                adapter.removeItemById(item.id);
                            }
                        }else {
                            // Failure shows a generic server-error string rather than the server's
                            // message.
                            ToastUtils.showStringResToast(com.wellatro.ad.R.string.server_error, false);
                        }
                    }
                }
                @Override
                public void onCancel() {
                }
            });
            CommentData commentData = item.commentData;
            // Without reply info the comment-delete parameters are used, otherwise the
            // reply-delete ones; both use the item id.
            if(commentData.replyInfo == null) {
                request.setCommentParams(commentData.docId, item.id);
            }else {
                request.setReplyParams(commentData.docId, item.id);
            }
            request.waitUntilReady();
        }
    }

    private void openFeedback(Activity activity, String docId) {
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        activity.startActivity(intent);
        // The new screen slides in from the bottom while the current one holds still.
        activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_from_bottom, R.anim.hold);
    }


    /**
     * Walks the ContextWrapper chain through getBaseContext until an AppCompatActivity appears.
     * For example, a theme wrapper around an activity yields that activity. A null context, a
     * chain without one, or a non-wrapper context returns null.
     */
    public static AppCompatActivity findActivity(Context context) {
        if(context == null) {
            return null;
        }else {
            while(context instanceof ContextWrapper) {
                if (context instanceof AppCompatActivity) {
                    return (AppCompatActivity)context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    public void loadFeedWithLogin(Context context, String offset, String utk) {
        // Loading is handed to the presenter with the given offset and utk.
        presenter.loadFeedWithLogin(offset, utk);
    }

    public void loadMoreFeed(Context context, String offset, String utk) {
        presenter.loadMoreFeed(offset, utk);
    }

    public boolean isFriendListEmpty(Context context) {
        // Only this presenter type can report an empty friend list; every other type answers
        // false.
        if(presenter instanceof MyFriendActivitiesFeedPresenter) {
            MyFriendActivitiesFeedPresenter myFriendActivitiesPresenter=(MyFriendActivitiesFeedPresenter)presenter;
            return myFriendActivitiesPresenter.hasNoFriends();
        }else {
            return false;
        }
    }
}
