/*
 * Callback that supplies extra text for crash reports and receives the finished reports.
 */
package unnamed;

public interface CrashInfoHandler {
    String getExtraInfo();

    void report(String info);
}
