package unnamed;

/**
 * Built directly rather than parsed from JSON; the fixed name and type 123 identify it.
 */
public class DiscoveryLoadingFinishCard extends NewsItem {
  public DiscoveryLoadingFinishCard() {
    cardName = "discovery_loading_finish_card";
    cardType = 123;
  }
}
