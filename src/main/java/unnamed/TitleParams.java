/*
 * Request parameters holding a single title, taken from a card's channel name.
 */
package unnamed;

public class TitleParams extends SearchRequest2 {
    String title;

    public TitleParams(String title) {
        this.title = title;
    }

    public static TitleParams fromCard(ChannelData card) {
        // A null card or a null channel gives an empty title instead of an exception.
        String title = card != null && card.channel != null ? card.channel.name : "";
        return new TitleParams(title);
    }
}
