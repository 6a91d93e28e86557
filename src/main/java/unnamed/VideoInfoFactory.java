package unnamed;

/**
 * Makes the video of a video ad: its url, cover, title and length come from the ad, which it
 * keeps as its document.
 */
public class VideoInfoFactory {

    public static VideoInfo create(AdvertisementCard ad, VideoInfo.VideoCategory category, boolean autoPlay) {
        return create(ad, category, autoPlay, true);
    }

    /** reportEvents turns on the ad's play reports while the video plays. */
    public static VideoInfo create(AdvertisementCard ad, VideoInfo.VideoCategory category, boolean autoPlay,
                                   boolean reportEvents) {
        VideoInfo info = new VideoInfo();
        info.id = String.valueOf(ad.getAdId());
        info.url = ad.videoUrl;
        info.title = ad.title;
        info.imageUrl = ad.getImage();
        info.duration = ad.videoDuration;
        info.doc = ad;
        info.category = category;
        info.setAutoPlay(autoPlay);
        info.setAdVideo(true);
        info.setAdListenerEnabled(reportEvents);
        return info;
    }
}
