package unnamed;

public class QAListCard extends NewsItem {
}
