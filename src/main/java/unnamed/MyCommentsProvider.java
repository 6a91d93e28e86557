/*
 * Accessor for tasks that return the user's own comments separately from the general list.
 */
package unnamed;

import java.util.List;

public interface MyCommentsProvider {
	List<CommentItem> getMyComments();
}
