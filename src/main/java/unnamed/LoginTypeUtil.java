package unnamed;

/**
 * Names of the login ways (the numbers that LoginPresenter2 stores as the login way) as they are
 * reported.
 */
public class LoginTypeUtil {

    public static String toReportValue(int loginType) {
        switch (loginType) {
            case 1:
                return "guest";
            case 2:
                return "qq";
            case 3:
                return "wechat";
            case 4:
                return "weibo";
            case 5:
                return "xiaomi";
            case 6:
                return "username";
            case 7:
                return "email";
            case 8:
                return "oppo";
            case 9:
                return "mobile";
            default:
                return "unknown";
        }
    }
}
