package unnamed;

public class RecommendChannelCard extends NewsItem {
}
