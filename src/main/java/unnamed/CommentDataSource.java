/*
 * Three loaders, each turning a CommentRequest into a Single that emits one CommentPage or an
 * error.
 */
package unnamed;

import io.reactivex.Single;

public interface CommentDataSource {
    Single<CommentPage> loadInitial(CommentRequest mostRecent);

    Single<CommentPage> loadEmpty(CommentRequest mostRecent);

    Single<CommentPage> loadMore(CommentRequest mostRecent);
}
