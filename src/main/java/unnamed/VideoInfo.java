package unnamed;

import java.util.List;

/**
 * One video to play: what it shows (its document, url, title and cover), where it plays (its
 * category), and how far playback got. The play factories fill it; the player and its reporters
 * read it.
 */
public class VideoInfo {

    /** Where a video plays; each category has its own presenter and report codes. */
    public enum VideoCategory {
        LOCAL, ARTICLE_SCROLL, ARTICLE_SCROLL_V2, ARTICLE_STICK, ARTICLE_STICK_V2, IMMERSE, VINE,
        VR, VR_FULL, AD_ARTICLE, AD_FLOW, AD_LARGE
    }

    public String id;
    public String url;
    public String title;
    public String imageUrl;
    /** Length of the video in seconds. */
    public int duration;
    public String memo;
    public String quality;
    /** The stream sizes of the video by definition, where the source gives them. */
    public List<VideoFlowInfo> flowInfos;
    public NewsItem doc;
    public VideoCategory category;
    public VideoInfo parentVideo;
    public int approveCount;
    public int commentCount;
    public boolean cached;
    public boolean sticky;

    private boolean live;
    private boolean autoPlay;
    private boolean ad;
    private boolean stickAd;
    private VideoInfo adVideo;
    private boolean adListenerEnabled;
    private VideoListener adListener;
    private List<VideoInfo> playlist;
    private PlayTracker tracker;
    private long playbackOffset;
    private long totalDragTime;
    private boolean played;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getMemo() {
        return memo;
    }

    public String getQuality() {
        return quality;
    }

    /** The definition the video plays at: its quality. */
    public String getDefinition() {
        return quality;
    }

    /** The stream size of the video at the definition, or null when it is not known. */
    public VideoFlowInfo getFlowInfo(String definition) {
        if (flowInfos == null) {
            return null;
        }
        for (VideoFlowInfo flowInfo : flowInfos) {
            if (flowInfo != null && (definition == null ? flowInfo.definition == null : definition.equals(flowInfo.definition))) {
                return flowInfo;
            }
        }
        return null;
    }

    public NewsItem getDoc() {
        return doc;
    }

    public VideoCategory getCategory() {
        return category;
    }

    public VideoInfo getParentVideo() {
        return parentVideo;
    }

    public int getApproveCount() {
        return approveCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isSticky() {
        return sticky;
    }

    /** A video without a url cannot be played. */
    public boolean isInvalid() {
        return url == null || url.isEmpty();
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAdVideo(boolean ad) {
        this.ad = ad;
    }

    /** The ad played before this video. */
    public void setAdVideo(VideoInfo adVideo) {
        this.adVideo = adVideo;
        if (adVideo != null) {
            adVideo.parentVideo = this;
        }
    }

    public boolean hasAd() {
        return adVideo != null;
    }

    /** Set once the video has started to play. */
    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setStickAd(boolean stickAd) {
        this.stickAd = stickAd;
    }


    /** What follows the ad this video plays. */
    public void setAdListener(VideoListener adListener) {
        this.adListener = adListener;
    }

    public VideoListener getAdListener() {
        return adListener;
    }

    public void setAdListenerEnabled(boolean enabled) {
        this.adListenerEnabled = enabled;
    }


    /** The videos played after this one; each knows this one as its parent. */
    public void setPlaylist(List<VideoInfo> playlist) {
        this.playlist = playlist;
        if (playlist != null) {
            for (VideoInfo video : playlist) {
                video.parentVideo = this;
            }
        }
    }

    public List<VideoInfo> getRelatedVideos() {
        return playlist;
    }

    /** Position of this video in its parent's playlist, 0 when it has none. */
    public int getPlayIndex() {
        if (parentVideo == null || parentVideo.playlist == null) {
            return 0;
        }
        return Math.max(0, parentVideo.playlist.indexOf(this));
    }

    public void setTracker(PlayTracker tracker) {
        this.tracker = tracker;
    }

    public PlayTracker getPlayTracker() {
        return tracker;
    }

    /** Where playback of this video started, in seconds. */
    public void setPlaybackOffset(long playbackOffset) {
        this.playbackOffset = playbackOffset;
    }

    public long getBasePosition() {
        return playbackOffset;
    }

    public long getCurrentPosition() {
        return tracker != null ? tracker.getPosition() : playbackOffset;
    }

    public void setTotalDragTime(long totalDragTime) {
        this.totalDragTime = totalDragTime;
    }


    public boolean isCompleted() {
        return tracker != null && tracker.isFinished();
    }

    /** Watched to its end, so a full view can be reported. */
    public boolean isFullyWatched() {
        return isCompleted() || duration > 0 && getCurrentPosition() >= duration;
    }

    /** Takes over the playback state of the same video played elsewhere. */
    public void updateFrom(VideoInfo other) {
        if (other == null) {
            return;
        }
        tracker = other.tracker;
        playbackOffset = other.playbackOffset;
        totalDragTime = other.totalDragTime;
    }

    /** A line describing the video for trace logs. */
    public String describe() {
        return "VideoInfo{id=" + id + ", category=" + category + ", url=" + url + "}";
    }
}
