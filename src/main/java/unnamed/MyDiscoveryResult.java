/*
 * List of ChannelItem with a has-more flag; MyDiscoveryUseCase builds it with hasMore false.
 */
package unnamed;

import java.util.List;

public class MyDiscoveryResult extends ItemResponse<ChannelItem> {
    public MyDiscoveryResult(List<ChannelItem> items, boolean hasMore) {
        super(items, hasMore);
    }
}
