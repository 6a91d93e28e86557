package unnamed;

import io.reactivex.Single;

/**
 * 自媒体入口
 */
public interface WeMediaEntrance {
    boolean isFollowed(ChannelInfo info);
    /**
     * Resolves to false on failure rather than signalling an error.
     */
    Single<Boolean> follow(ChannelInfo info);
    ChannelInfo getWeMedia(String media);
}
