package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * When the app last did each of its periodic jobs (fetching the channel list, the A/B test
 * config, popular news, ...), kept in the preferences so that the jobs are not repeated too
 * often.
 */
public class ChannelUtils {

    public enum EventType {
        AB_TEST, ABTEST_UPDATE, CHN_LIST_UPDATE, POPULAR_NEWS, POPULAR_CHANNELS, HOT_NEWS, THIRD_SERVICE,
        REC_APP_LIST, FETCH_MESSAGE_LIST, REFRESH_USER_FOLLOWING
    }

    /**
     * Notes that the job was just done.
     */
    public static void recordEvent(EventType type) {
        PrefHelper.putLong("event_time_" + type.name(), System.currentTimeMillis());
    }

    public static void report(EventType type) {
        recordEvent(type);
    }

    /**
     * Whether a news list of the channel is cached on disk: the offline copy, or the one the
     * channel page saves.
     */
    public static boolean isCacheValid(String channelId, boolean offline) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        File file = new File(FileCacheUtils.getFilesDirPath() + "/"
                + (offline ? "channels_offlinev4" : "channelsv4") + "/" + channelId);
        return file.exists() && file.length() > 0;
    }
}
