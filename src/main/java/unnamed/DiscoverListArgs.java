/*
 * Serializable holder for the album id and content ids that ThemeDiscoverListFragment reads from
 * its arguments bundle.
 */
package unnamed;

import java.io.Serializable;

public class DiscoverListArgs implements Serializable {
    public String albumId;// 主题id
    public String contentIds;

    public DiscoverListArgs(String albumId,String contentIds) {
        this.albumId = albumId;
        this.contentIds = contentIds;
    }
}
