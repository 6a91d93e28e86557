/*
 * An RxJava step that turns an invalid status or result on the response's request task into a
 * VideoStatusException carrying both codes.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class VideoStatusChecker implements Consumer<FeedResponse> {

    @Override
    public void accept(FeedResponse feedResponse) throws Exception {
        checkVideo(feedResponse);
    }

    public void checkVideo(FeedResponse feedResponse) throws Exception {
        ApiRequestTask request = feedResponse.getRequest();
        // If either check fails, the step throws. getSubErrorCode gives 8 when the result is null,
        // which can happen because an invalid status skips the result check.
        if (!request.getStatus().isValid() || !request.getResult().isValid()) {
            throw new VideoStatusException(getErrorCode(request), getSubErrorCode(request));
        }

        if (request.getStatus().isValid()) {
        }
    }

    private int getErrorCode(ApiRequestTask request) {
        return request.getStatus() != null ? request.getStatus().getCode() : 8;
    }

    private int getSubErrorCode(ApiRequestTask request) {
        return request.getResult() != null ? request.getResult().getCode() : 8;
    }
}
