package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns cards into the videos the player plays: a card played where it is listed goes to the
 * normal presenter, one of an article page to the continuous presenter, which plays the related
 * videos one after another.
 */
public final class PlayParamsFactory {
    private PlayParamsFactory() {
    }

    /** A card played where it is listed: the normal presenter plays it. */
    public static VideoInfo create(NewsItem card) {
        return build(card, null);
    }

    public static List<VideoInfo> create(List<? extends NewsItem> cards) {
        return buildAll(cards, null);
    }

    /** A card of an article page: the continuous presenter plays it. */
    public static VideoInfo fromCard(NewsItem card) {
        return build(card, VideoInfo.VideoCategory.ARTICLE_STICK);
    }

    /** A card of an article page in continuous mode: the second continuous presenter plays it. */
    public static VideoInfo fromCardContinuous(NewsItem card) {
        return build(card, VideoInfo.VideoCategory.ARTICLE_STICK_V2);
    }

    public static List<VideoInfo> fromCards(List<? extends NewsItem> cards) {
        return buildAll(cards, VideoInfo.VideoCategory.ARTICLE_STICK);
    }

    public static List<VideoInfo> fromCardsContinuous(List<? extends NewsItem> cards) {
        return buildAll(cards, VideoInfo.VideoCategory.ARTICLE_STICK_V2);
    }

    private static List<VideoInfo> buildAll(List<? extends NewsItem> cards, VideoInfo.VideoCategory category) {
        List<VideoInfo> videos = new ArrayList<>();
        if (cards != null) {
            for (NewsItem card : cards) {
                if (card != null) {
                    videos.add(build(card, category));
                }
            }
        }
        return videos;
    }

    private static VideoInfo build(NewsItem card, VideoInfo.VideoCategory category) {
        VideoInfo video = VideoConfig.createEmpty();
        video.id = card.docId;
        video.title = card.title;
        video.imageUrl = card.imageUrl;
        video.doc = card;
        video.category = category;
        video.url = card.url;
        if (card instanceof ArticleCard2) {
            ArticleCard2 article = (ArticleCard2) card;
            if (article.isVideoCard()) {
                video.url = article.videoUrl;
            }
            video.duration = article.duration;
        } else if (card instanceof VideoCard2) {
            video.duration = ((VideoCard2) card).duration;
        } else if (card instanceof AdvertisementCard) {
            video.url = ((AdvertisementCard) card).videoUrl;
            video.duration = ((AdvertisementCard) card).videoDuration;
            video.setAdVideo(true);
        }
        return video;
    }
}
