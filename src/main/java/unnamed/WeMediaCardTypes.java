package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The binders of the we-media (self-media account) cards of the feed.
 */
public final class WeMediaCardTypes {
    private WeMediaCardTypes() {
    }

    public static List<CardBinder> getBinders() {
        return Arrays.<CardBinder>asList(
                new RecommendWeMediaCardBinder(),
                new SearchResultWeMediaMapper(),
                new SearchWeMediaFollowMapper(),
                new WeMediaBannerMapper(),
                new WeMediaFollowMapper(),
                new WeMediaHeaderCardMapper(),
                new WeMediaJokeCardMapper(),
                new WeMediaNavigationMapper(),
                new WellaTroHaoPromotionMapper(),
                new MixedCardMapper());
    }
}
