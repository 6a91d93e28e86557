package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The search box hint to show for a channel.
 */
public class SearchHintEvent implements IBaseEvent {
    public final String channelId;
    public final String hint;

    public SearchHintEvent(String channelId, String hint) {
        this.channelId = channelId;
        this.hint = hint;
    }
}
