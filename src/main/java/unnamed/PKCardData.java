package unnamed;

public class PKCardData extends NewsItem {
}
