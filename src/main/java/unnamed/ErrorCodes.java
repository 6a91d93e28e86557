package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes of TaskException and their messages. 1 to 11, but for 5, are the codes that the request
 * tasks use as numbers.
 */
public final class ErrorCodes {
    public static final int API_JSON_PARSE_FAILED = 5;
    public static final int PARSE_FAILED = 5;
    public static final int NOT_IMPLEMENTED = 12;
    public static final int WEB_RESPONSE_FAILED = 13;
    public static final int SLOT_FULL = 14;
    public static final int SLOT_EMPTY = 15;
    public static final int EXECUTE_REJECTED = 16;
    public static final int TASK_NOT_FOUND = 17;
    public static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(1, "任务已取消");
        MESSAGES.put(2, "未知错误");
        MESSAGES.put(3, "网络不可用");
        MESSAGES.put(4, "网络读写错误");
        MESSAGES.put(PARSE_FAILED, "数据解析错误");
        MESSAGES.put(6, "服务器返回为空");
        MESSAGES.put(7, "网络连接超时");
        MESSAGES.put(8, "网络请求失败");
        MESSAGES.put(9, "请求地址错误");
        MESSAGES.put(10, "无法连接服务器");
        MESSAGES.put(11, "数据解析错误");
        MESSAGES.put(NOT_IMPLEMENTED, "未实现");
        MESSAGES.put(WEB_RESPONSE_FAILED, "网络读写错误");
        MESSAGES.put(SLOT_FULL, "任务队列已满");
        MESSAGES.put(SLOT_EMPTY, "任务队列为空");
        MESSAGES.put(EXECUTE_REJECTED, "任务被拒绝");
        MESSAGES.put(TASK_NOT_FOUND, "任务不存在");
    }

    private ErrorCodes() {
    }
}
