package unnamed;

import java.util.List;

/**
 * Reads the hot comments and the latest comments out of finished comment requests, with whether
 * each was read successfully and the error code of the last failure.
 */
public class CommentResponseBuilder {
    private List<CommentItem> hotComments;
    private List<CommentItem> latestComments;
    private boolean hotSuccess;
    private boolean latestSuccess;
    private int errorCode;

    public void parse(MyCommentsProvider response) {
        hotSuccess = isSuccessful(response);
        hotComments = hotSuccess ? response.getMyComments() : null;
    }

    public void parse(CommentsProvider response) {
        latestSuccess = isSuccessful(response);
        latestComments = latestSuccess ? response.getComments() : null;
    }

    private boolean isSuccessful(Object response) {
        ApiRequestTask request = (ApiRequestTask) response;
        if (!request.getHttpResult().isSuccessful()) {
            errorCode = request.getHttpResult().getCode();
            return false;
        }
        if (request.getResult() == null || !request.getResult().isSuccessful()) {
            errorCode = request.getResult() == null ? 0 : request.getResult().getCode();
            return false;
        }
        return true;
    }

    public boolean isInitialSuccess() {
        return hotSuccess && latestSuccess;
    }

    public boolean isHotSuccess() {
        return hotSuccess;
    }

    public boolean isReplySuccess() {
        return latestSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<CommentItem> getHotComments() {
        return hotComments;
    }

    public List<CommentItem> getLatestComments() {
        return latestComments;
    }

    /**
     * More hot comments may follow while a page still brings some.
     */
    public boolean hasMore() {
        return hotComments != null && !hotComments.isEmpty();
    }

    /**
     * Older comments may follow while a page still brings some.
     */
    public boolean hasPrevious() {
        return latestComments != null && !latestComments.isEmpty();
    }
}
