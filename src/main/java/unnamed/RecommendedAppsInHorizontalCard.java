package unnamed;

public class RecommendedAppsInHorizontalCard extends NewsItem {
}
