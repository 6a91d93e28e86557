package unnamed;

public class QihuCard extends NewsItem {
}
