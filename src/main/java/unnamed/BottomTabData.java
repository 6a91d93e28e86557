/*
 * Mutable value holding one bottom tab's type, title, category and channel id. Each setter returns
 * the same object so calls chain, and type starts as NONE, not null.
 */
package unnamed;

public class BottomTabData {
    public ChannelType type = ChannelType.NONE;
    public String title;
    public String category;
    public String channelId;

    public BottomTabData setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomTabData setType(ChannelType type) {
        this.type = type;
        return this;
    }

    public BottomTabData setCategory(String category) {
        this.category = category;
        return this;
    }

    public BottomTabData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }
}
