/*
 * Serializable record that pairs a channel with two strings taken from the current account and one
 * extra string. When the channel or the extra string is null, a new Channel and an empty string
 * stand in their place.
 */
package unnamed;

import java.io.Serializable;

public class UncertainLocalData implements Serializable {
    public final String channelId;
    public final String channelName;
    /**
     * Serializing an instance serializes this Channel too, so Channel has to be serializable for
     * that to succeed.
     */
    public final Channel channelInfo;
    public final String channelKey;
    public final String extraInfo;

    public static String LOCAL_DATA_KEY = "uncertain_local_data";

    public UncertainLocalData(Channel channel, String extra) {
        // Without an account, both account-derived fields become empty strings. Otherwise they
        // copy extraOne and extraTwo exactly as they are.
        Account2 account = DataCenter.getInstance().getAccount();
        if (account != null) {
            channelId = account.extraOne;
            channelName = account.extraTwo;
        } else {
            channelId = "";
            channelName = "";
        }

        if (channel == null) {
            channelInfo = new Channel();
        } else {
            channelInfo = channel;
        }
        // Read from channelInfo rather than channel, so when no channel was passed it comes from
        // the new Channel.
        channelKey = channelInfo.channelId;

        if (extra == null) {
            extraInfo = "";
        } else {
            extraInfo = extra;
        }
    }
}
