package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The distribution channel the app was built for (the CHANNEL meta-data of the package) and the
 * page source that channel gives the feed requests.
 */
public class ChannelResolver {

    /** True when the package names no distribution channel of its own. */
    public static boolean isDefaultChannel() {
        return TextUtils.isEmpty(AppChannel.getChannel());
    }

    /**
     * The page source of a distribution channel: the channel's name, trimmed; empty for none.
     */
    public static String resolve(Context context, String channel) {
        return channel == null ? "" : channel.trim();
    }
}
