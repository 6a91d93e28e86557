/*
 * Contract to query, asynchronously follow, and look up Channel objects.
 */
package unnamed;

import io.reactivex.Single;

/**
 * 自媒体入口
 */
public interface WeMediaEntrance {
    boolean isFollowed(Channel info);
    Single<Boolean> follow(Channel info);
    Channel getWeMedia(String media);
}
