/*
 * Carries one outcome to a caller. of fills the list, paging flag and count and leaves tips null.
 * ofTips fills only count and tips, leaving messages null and hasMore false.
 */
package unnamed;

import java.util.List;

public class MessageListResult {
    public List<BaseItem> messages;
    public boolean hasMore;
    public String tips;
    public int messageCount;

    private MessageListResult() {
    }

    public static MessageListResult of(List<BaseItem> messages, boolean hasMore, int count) {
        MessageListResult result = new MessageListResult();
        result.messages = messages;
        result.hasMore = hasMore;
        result.messageCount = count;
        return result;
    }

    public static MessageListResult ofTips(int count, String tips) {
        MessageListResult result = new MessageListResult();
        result.tips = tips;
        result.messageCount = count;
        return result;
    }
}
