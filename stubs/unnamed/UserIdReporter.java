// Stand-in for the outside service that is told the user id of each new guest account. That
// service can't be had here: reporting stays off, and a report is only written to the log.
package unnamed;

public class UserIdReporter {

    public static boolean isEnabled() {
        return false;
    }

    public static void report(String userId) {
        Logger.info("UserIdReporter", "user id not reported: " + userId);
    }
}
