package unnamed;

/**
 * The player callbacks set while an ad owns the player: they take the place of the feed's own
 * callbacks (its auto scroller), so the list does not move on while the ad plays. The ad shown is
 * the data source, which may be set later.
 */
public class ScrollHelper extends EmptyVideoListener implements PlayerCallbacks {
    private AdvertisementCard dataSource;

    public ScrollHelper(AdvertisementCard dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataSource(AdvertisementCard dataSource) {
        this.dataSource = dataSource;
    }
}
