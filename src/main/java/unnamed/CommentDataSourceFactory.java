/*
 * Order type 2 always gets the paged source; any other type picks the rich or legacy source from
 * the experiment flag.
 */
package unnamed;

public class CommentDataSourceFactory {
    public static CommentDataSource create(int orderType) {
        return orderType == 2 ? new PagedCommentDataSource() : ExperimentConfig.getInstance().isAlternateCommentOrder() ? new RichCommentDataSource() : new LegacyCommentDataSource();
    }
}
