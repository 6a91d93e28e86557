// Stand-in for the string helpers of the Alibaba network SDK (anet), which this build can't have.
package anet.channel.util;

public class StringUtils {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
