/*
 * Carries out the user actions of one comment row for a view holder. The holder creates it with
 * its view and a CommentActionController, gives it a comment, a news item and a document id
 * through setData, then calls the action methods from its click handlers. Replies, menus, like
 * checks and refresh go to the controller, while profile and article openings start activities
 * directly. Most actions also log an Analytics event and submit a StatEvent built from the news
 * item's channel and group fields. Every action reads the fields set by setData, so before that
 * call the comment-based actions return early or return false.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CommentActionHelper {
    private final View view;
    private final Context context;
    /**
     * Receives replies, menu requests, like checks and refresh calls, and supplies the source type
     * that is compared against 5.
     */
    private final CommentActionController listener;
    /**
     * Set only through setData. docId may be empty there, in which case getDocId falls back to the
     * news item's id.
     */
    private CommentItem comment;
    private NewsItem newsItem;
    private String docId;

    /**
     * Private, so instances are made through create. The context is taken from the view once and
     * reused for strings, analytics and starting activities.
     */
    private CommentActionHelper(View view, CommentActionController listener) {
        this.view = view;
        this.context = view.getContext();
        this.listener = listener;
    }

    public static CommentActionHelper create(View view, CommentActionController listener) {
        return new CommentActionHelper(view, listener);
    }

    public void setData(CommentItem comment, NewsItem newsItem, String docId) {
        this.comment = comment;
        this.newsItem = newsItem;
        this.docId = docId;
    }

    public CommentItem getComment() {
        return comment;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    /**
     * Logs the reply tap, submits stat event 903, then asks the controller to open the comment
     * writer addressed to the comment's nickname through the R.string.comment_re format. A null
     * news item turns every channel, group and impression field into an empty string; the event is
     * still sent.
     */
    public void replyComment(){
        if (comment != null) {
            Analytics.onEventWithLabel(context, "replyComment", "commentIcon");

            // Stays null unless the source type matches, so the event carries extras only in that
            // case.
            ContentValues contentValues = null;
            // source type 5 means the page was opened from a push
            if(listener.isPaidFmLocked() == 5){
                contentValues = new ContentValues();
                contentValues.put("click_source", "from_push");
            }
            new StatEvent.StatEventBuilder(903).page(getPageId())
                    .channelId(newsItem != null ? newsItem.channelId : "")
                    .channelFromId(newsItem != null ? newsItem.channelFromId : "")
                    .docId(getDocId())
                    .groupId(newsItem != null ? newsItem.groupId : "")
                    .groupFromId(newsItem != null ? newsItem.groupFromId : "")
                    .impId(newsItem != null ? newsItem.impId : "")
                    .extras(contentValues).submit();

            listener.onWriteComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
        }
    }

    /**
     * Runs the same steps and the same events as replyComment, including the analytics label.
     */
    public void replyCommentFromIcon(){
        if (comment != null) {
            Analytics.onEventWithLabel(context, "replyComment", "commentIcon");

            ContentValues contentValues = null;
            if(listener.isPaidFmLocked() == 5){
                contentValues = new ContentValues();
                contentValues.put("click_source", "from_push");
            }
            new StatEvent.StatEventBuilder(903).page(getPageId())
                    .channelId(newsItem != null ? newsItem.channelId : "")
                    .channelFromId(newsItem != null ? newsItem.channelFromId : "")
                    .docId(getDocId())
                    .groupId(newsItem != null ? newsItem.groupId : "")
                    .groupFromId(newsItem != null ? newsItem.groupFromId : "")
                    .impId(newsItem != null ? newsItem.impId : "")
                    .extras(contentValues).submit();

            listener.onWriteComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
        }
    }

    /**
     * Falls back to page id 0 when the context does not implement PageEnumProvider.
     */
    private int getPageId() {
        return context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
    }

    /**
     * Opens the long-press menu for this comment and its parent, always passing 0 as the second
     * argument along with the resolved document id.
     */
    public void showCommentMenu() {
        if (comment != null) {
            listener.onShowCommentMenu(view, 0, comment, comment.parent, getDocId());
        }
    }

    /**
     * Makes the same call as showCommentMenu.
     */
    public void showCommentMenuFromIcon() {
        if (comment != null) {
            listener.onShowCommentMenu(view, 0, comment, comment.parent, getDocId());
        }
    }

    public void onProfileClick(){
        openProfile(comment);
    }

    /**
     * Returns before logging anything if the comment is missing, has no user id, or has an
     * anonymous name. The ids are compared as strings. With an account userId of 42 and a comment
     * userId of "42", the event is 910 with action showProfile. Any other id gives event 913 with
     * showProfileGuest.
     */
    public void openProfile(CommentItem comment) {
        if (comment != null && !TextUtils.isEmpty(comment.userId) && context != null) {
            if(!TextUtils.isEmpty(comment.anonymousName)){
                return;
            }
            int eventId = 913;
            String action = "showProfile";
            if (TextUtils.equals(comment.userId, String.valueOf(GlobalDataCache.getInstance().getAccount().userId))) {
                eventId = 910;
            } else {
                action = "showProfileGuest";
            }
            Analytics.onPageEvent(context, action, getPageId());
            new StatEvent.StatEventBuilder(eventId).page(getPageId()).submit();
            ProfileFeedActivity.launchActivity(context, comment.userId);
        }
    }

    /**
     * The result comes straight from the controller. The holder updates the like state only when
     * it returns true.
     */
    public boolean canLike(){
        return listener.thumbUpComment(comment);
    }

    public boolean canDislike(){
        return listener.thumbUpReply(comment);
    }

    /**
     * Returns false when there is no comment, or when neither docId nor the news item's docId is
     * set. This guard mirrors getDocId's fallback, so the id passed to ActionParams.isLiked is
     * never empty.
     */
    public boolean canReport(){
        if(comment == null || (TextUtils.isEmpty(docId) && (newsItem == null || TextUtils.isEmpty(newsItem.docId)))){
            return false;
        }
        return ActionParams.isLiked(getDocId(), comment.id);
    }

    /**
     * Only comments that carry a rootComment are checked, using the root's id and this comment's
     * id. Any other comment gives false.
     */
    public boolean isFollowingAuthor(){
        if(comment != null && comment.rootComment != null){
            return ActionParams.isParentLiked(comment.rootComment.id, comment.id);
        }
        return false;
    }

    /**
     * Unlike the other actions, this one needs the docId field itself, not the news item's
     * fallback id. The article is started first. The analytics event and stat event 26 follow,
     * with the same source-type check as the reply actions.
     */
    public void openDocument(){
        if(context == null || TextUtils.isEmpty(docId)) return;
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        // Gallery articles get the page type and display type 56 extras as well. Other types are
        // started with the docid alone.
        if(newsItem != null && NewsItem.PageType.PictureGallery == newsItem.getPageType()){
            intent.putExtra("pageType", NewsItem.PageType.PictureGallery);
            intent.putExtra("displayType", 56);
        }
        context.startActivity(intent);

        Analytics.onEventWithLabel(context, "clickDoc", "commentDetailArticleEntrance");

        ContentValues contentValues = null;
        if(listener.isPaidFmLocked() == 5){
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        new StatEvent.StatEventBuilder(26).page(getPageId())
                .channelId(newsItem != null ? newsItem.channelId : "")
                .channelFromId(newsItem != null ? newsItem.channelFromId : "")
                .docId(getDocId())
                .groupId(newsItem != null ? newsItem.groupId : "")
                .groupFromId(newsItem != null ? newsItem.groupFromId : "")
                .impId(newsItem != null ? newsItem.impId : "")
                .extras(contentValues).submit();
    }

    public void refresh() {
        listener.refresh();
    }

    /**
     * Uses the docId from setData first, then the news item's docId, then an empty string. With
     * docId "" and a news item whose docId is "abc", the result is "abc".
     */
    private String getDocId(){
        return TextUtils.isEmpty(this.docId) ? newsItem != null ? newsItem.docId : "" : this.docId;
    }
}
