package unnamed;

/**
 * The channel whose news list is asked for: its category, id, name and the from-id it has in its
 * group.
 */
public class ListParams extends SearchRequest2 {
    public final String channelType;
    public final String channelId;
    public final String channelName;
    public final String groupFromId;

    public ListParams(String channelType, String channelId, String channelName, String groupFromId) {
        this.channelType = channelType;
        this.channelId = channelId;
        this.channelName = channelName;
        this.groupFromId = groupFromId;
    }
}
