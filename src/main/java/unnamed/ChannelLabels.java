/*
 * Holds five display strings for a channel, each set through a chained setter that returns this.
 * Value equality covers all five strings. The hash is built from the same five fields in the same
 * order, so two equal instances hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class ChannelLabels implements Serializable {

    private String channelName = "";

    private String channelIcon = "";

    private String subtitle = "";

    private String footer = "";

    private String badge = "";

    public ChannelLabels() {
        // Sets every field to an empty string through the setters, matching the field
        // initialisers, so any two freshly built instances are equal.
        this.setBadge("").setChannelIcon("").setSubtitle("").setChannelName("").setFooter("");
    }

    public ChannelLabels setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    public ChannelLabels setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public ChannelLabels setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
        return this;
    }

    public ChannelLabels setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public ChannelLabels setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof ChannelLabels) {
            if (this == o) {
                equals = true;
            } else {
                final ChannelLabels channelLabels = (ChannelLabels) o;
                // Each field is compared with String.equals, so two instances that differ only in
                // badge, say "new" against "", are unequal.
                equals = this.channelName.equals(channelLabels.channelName) &&
                        this.channelIcon.equals(channelLabels.channelIcon) &&
                        this.subtitle.equals(channelLabels.subtitle) &&
                        this.footer.equals(channelLabels.footer) &&
                        this.badge.equals(channelLabels.badge);
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {channelName, channelIcon, subtitle, footer, badge});
    }
}
