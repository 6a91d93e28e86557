/*
 * Holds one page of ad tag points with the page index and page count given to its constructor.
 */
package unnamed;

import java.util.List;

public class AdItemList {
    public List<AdvertisementCard.AdTagPoint> items;
    public int pageIndex;
    public int pageCount;

    public AdItemList(List<AdvertisementCard.AdTagPoint> items, int pageIndex, int pageCount){
        this.items = items;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }
}
