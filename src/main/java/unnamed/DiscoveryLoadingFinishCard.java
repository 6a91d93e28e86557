/*
 * Fixed-type card whose constructor sets cardType and type 123.
 */
package unnamed;

public class DiscoveryLoadingFinishCard extends NewsItem {
  public DiscoveryLoadingFinishCard() {
    cardType = "discovery_loading_finish_card";
    type = 123;
  }
}
