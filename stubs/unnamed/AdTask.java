// Stand-in for the file-backed response cache of the Alibaba network SDK (anet). That cache can't
// be had here: prepare() sets nothing up and the cache holds no entries.
package unnamed;

public class AdTask {
    private boolean prepared;

    /** Opens the cache's storage before it is registered. */
    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
