package unnamed;

/**
 * A finished API request read for the reason text that the server gave with its answer.
 */
public interface ResponseData {
    ApiResult getResult();

    default String getMessage() {
        return getResult().getMessage();
    }
}
