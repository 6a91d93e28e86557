package unnamed;

import java.io.Serializable;

/**
 * The account behind a followed WeMedia item: the channel info the followed list builds its profile
 * link from, plus what the account's row shows, i.e. its avatar, its verified mark and the title of
 * its latest article. id is the account's channel id.
 */
public class WeMediaAuthor extends ChannelInfo implements Serializable {
    public String id;
    public String avatarUrl;
    /** Verified level of the account; 0 or less shows no V mark. */
    public int iconType;
    public String articleTitle;

    /**
     * The author of a followed account's card, from the account's channel; articleTitle is the
     * title of the account's latest article, null when there is none. A null channel gives null.
     */
    public static WeMediaAuthor fromChannel(Channel channel, String articleTitle) {
        if (channel == null) {
            return null;
        }
        WeMediaAuthor author = new WeMediaAuthor();
        author.entry = channel;
        author.id = channel.channelId;
        author.fromId = channel.fromId;
        author.name = channel.name;
        author.avatarUrl = channel.image;
        author.imageUrl = channel.image;
        author.iconType = channel.plusVersion;
        author.description = channel.description;
        author.articleTitle = articleTitle;
        return author;
    }

    /**
     * Two authors are the same account when their channels are equal (channel id, name and type).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeMediaAuthor)) {
            return false;
        }
        return entry != null && entry.equals(((WeMediaAuthor) o).entry);
    }

    @Override
    public int hashCode() {
        return entry != null ? entry.hashCode() : 0;
    }
}
