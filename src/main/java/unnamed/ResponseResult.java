package unnamed;

/**
 * How a load ended: its status code (negative for the SDK's own failures, such as -202 timed out
 * and -204 cancelled), a description, and the load's Result.
 */
public class ResponseResult {
    public final int code;
    public final String desc;
    public final Result result;

    public ResponseResult(int code, String desc, Result result) {
        this.code = code;
        this.desc = desc;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Result getResult() {
        return result;
    }
}
