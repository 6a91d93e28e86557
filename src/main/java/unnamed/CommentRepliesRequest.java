/*
 * Fetches the replies to one comment, either as a first page or as a further page after
 * lastReplyId. On a first page, handleResult replaces comment with the comment from the response
 * and may also parse the document. On load-more it appends replies to the comment passed into
 * setComment, and getReplies then returns only the replies after lastReplyId.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentRepliesRequest extends ApiRequestTask {
    public static final String TAG = CommentRepliesRequest.class
            .getSimpleName();

	public CommentRepliesRequest(RequestListener callback) {
		super(callback);
		apiRequest = new ApiRequest("contents/comment-replies");
		name = "comment-replies";
	}

	String commentId;
	private CommentItem comment;
	private NewsItem2 document;
	private int replyCount;
	private boolean loadMore = false;
	private String lastReplyId;

	/**
	 * A null commentItem leaves the request unchanged. A non-empty lastReplyId switches on
	 * load-more mode, which relies on this comment object because handleResult appends to it.
	 */
	public void setComment(CommentItem commentItem, int replyCount,
			String lastReplyId, String from) {
		if (commentItem == null)
			return;
		this.comment = commentItem;
		commentId = comment.id;
		this.lastReplyId = lastReplyId;
		apiRequest.put("comment_id", commentId);
		apiRequest.put("count", replyCount);
		if (!TextUtils.isEmpty(lastReplyId)) {
			apiRequest.put("last_reply_id", lastReplyId);
			loadMore = true;
		}
		if(!TextUtils.isEmpty(from)){
			apiRequest.put("position", from);
		}
	}

	/**
	 * Always a first-page request, so handleResult builds the comment from the response instead of
	 * appending.
	 */
	public void setCommentId(String commentId, int replyCount, String from) {
		this.commentId = commentId;
		apiRequest.put("comment_id", commentId);
		apiRequest.put("count", replyCount);
		if(!TextUtils.isEmpty(from)){
			apiRequest.put("position", from);
		}
		loadMore = false;
	}

	public CommentItem getComments() {
		return comment;
	}

	public NewsItem getDocument() {
		return document;
	}

	@Override
	protected void handleResult(JSONObject result) {
		if (result == null)
			return;
		if (loadMore) {
			comment.appendReplies(result.optJSONObject("comment"));
		} else {
			replyCount = result.optInt("reply_n");
			comment = CommentItem.fromJson(result.optJSONObject("comment"));

			JSONObject documentObject = result.optJSONObject("document");
			if (documentObject != null) {
				document = NewsItem2.fromJson(documentObject);
			}
		}
		CommentTextBuilder.prepareComment(comment);
	}

	public boolean isLoadMore() {
		return this.loadMore;
	}

	/**
	 * Walks the replies from the end back to the one whose id equals lastReplyId, inserting each
	 * at the front so the order is kept. With replies [r1, r2, r3] and lastReplyId r1, the result
	 * is [r2, r3]. If nothing matches, the whole list is returned.
	 */
	public ArrayList<CommentItem> getReplies() {
		ArrayList<CommentItem> array = new ArrayList<CommentItem>();
		for (int i = comment.replies.size() - 1; i >= 0; i--) {
			CommentItem commentItem = comment.replies.get(i);
			if (commentItem != null) {
				if (TextUtils.equals(commentItem.id, lastReplyId))
					break;
			}
			array.add(0, commentItem);
		}
		return array;
	}
}
