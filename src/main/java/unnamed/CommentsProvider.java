/*
 * Shared accessor for request tasks that yield a list of comments, such as the by-hot requests.
 */
package unnamed;

import java.util.List;

public interface CommentsProvider {
	public List<CommentItem> getComments();
}
