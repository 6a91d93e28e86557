/*
 * Declares the one entry point that fills a SearchChannelFragment from the recycler-based graph.
 */
package unnamed;

public interface RecyclerChannelComponent {
    void inject(SearchChannelFragment list);
}
