/*
 * Declares the one entry point that fills a KeywordChannelFragment's injected fields.
 */
package unnamed;

public interface KeywordChannelComponent {
    void inject(KeywordChannelFragment list);
}
