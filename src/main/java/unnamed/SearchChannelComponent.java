/*
 * Declares the one entry point that fills a SearchChannelFragment from the list-view-based graph.
 */
package unnamed;

public interface SearchChannelComponent {
    void inject(SearchChannelFragment list);
}
