package unnamed;

/**
 * The request of a vertical page's list: the channel it loads (group), the category it was opened
 * with (id) and its subtitle (specific).
 */
public class VerticalPageParams extends SearchRequest2 {
    public final String group;
    public final String id;
    public final String specific;

    private VerticalPageParams(String group, String id, String specific) {
        this.group = group;
        this.id = id;
        this.specific = specific;
    }

    public static VerticalPageParams from(VerticalData data) {
        return new VerticalPageParams(data.channelId, data.category, data.subtitle);
    }
}
