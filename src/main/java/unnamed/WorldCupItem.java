package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world cup navigation row: the image tiles it shows, in order.
 */
public class WorldCupItem extends NewsItem {
    public List<NavigationItem> items = new ArrayList<>();
}
