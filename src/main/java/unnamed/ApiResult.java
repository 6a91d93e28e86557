package unnamed;

import org.json.JSONObject;

/**
 * What the API server answered: its code (0 is success), its reason text, the JSON and the
 * length of the body.
 */
public class ApiResult {
    private final int code;
    private final String message;
    private final JSONObject json;
    private final int length;

    public ApiResult(int code, String message, JSONObject json, int length) {
        this.code = code;
        this.message = message;
        this.json = json;
        this.length = length;
    }

    public ApiResult(JSONObject json) {
        this(json.optInt("code", -1), json.optString("reason"), json, json.toString().length());
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int getServerCode() {
        return code;
    }

    public int getStatus() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isOk() {
        return isSuccess();
    }

    public boolean isValid() {
        return isSuccess();
    }

    public boolean isEmpty() {
        return length == 0;
    }
}
