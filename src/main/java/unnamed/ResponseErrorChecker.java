/*
 * Consumer that inspects a list API response's status and throws a BaseApiException subclass when
 * either the network result or the server result reports failure, and does nothing otherwise. The
 * exception class is chosen from the network code first and, only when that code is 0, from the
 * server code.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * ResponseErrorChecker can check network error from API.
 *
 * @param <NewsListApi> native api will be checked.
 */
public class ResponseErrorChecker<NewsListApi extends PageableListApi>
        implements Consumer<NewsListApi> {
    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        check(newsListApi);
    }

    public void check(NewsListApi newsListApi) throws Exception {
        ApiRequestTask response = newsListApi.getStatus();
        if (!response.getNetResult().isSuccess() || !response.getResult().isSuccess()) {
            throw createError(getTopCode(response), getBottomCode(response));
        }
    }

    /**
     * Falls back to 8 when the network result is missing, which createError maps to
     * ClientErrorException.
     */
    private int getTopCode(ApiRequestTask response) {
        return response.getNetResult() != null
                ? response.getNetResult().getCode()
                : 8;
    }

    /**
     * Falls back to 8 when there is no server result.
     */
    private int getBottomCode(ApiRequestTask response) {
        return response.getResult() != null
                ? response.getResult().getServerCode()
                : 8;
    }

    // top is the network-level code, bottom the server-level code.
    private BaseApiException createError(int top, int bottom) {
        BaseApiException t;
        // Examples: top 0 with bottom 44 gives SearchIllegalException(44), with 500
        // ServerErrorException(500), with 0 or below DefaultApiException; top 6 gives
        // NoNetworkException whatever bottom is; an unlisted top such as 5 gives
        // DefaultApiException.
        switch (top) {
            case 0:
                if (bottom == 44) {
                    t = new SearchIllegalException(bottom);
                } else if (bottom == 46) {
                    t = new SecondaryServerErrorException(bottom);
                } else if (bottom > 0) {
                    t = new ServerErrorException(bottom);
                } else {
                    t = new DefaultApiException();
                }
                break;
            case 3:
                t = new OtherErrorException();
                break;
            case 4:
                t = new NoResponseException();
                break;
            case 6:
                t = new NoNetworkException();
                break;
            case 7:
                t = new NetworkTimeoutException();
                break;
            case 8:
                t = new ClientErrorException();
                break;
            default:
                t = new DefaultApiException();
        }
        return t;
    }
}
