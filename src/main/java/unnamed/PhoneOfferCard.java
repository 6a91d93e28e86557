package unnamed;

public class PhoneOfferCard extends NewsItem {
}
