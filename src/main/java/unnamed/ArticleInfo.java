/*
 * Builds a doc id, title and channel summary from a Document.
 */
package unnamed;

public class ArticleInfo {
    public String docId;
    public String title;
    public Channel channel;

    private ArticleInfo(String docId, String title, Channel channel) {
        this.docId = docId;
        this.title = title;
        this.channel = channel;
    }

    /**
     * A null document yields empty strings and a fresh Channel. Otherwise only the channel name is
     * copied onto a new Channel.
     */
    public static ArticleInfo fromDocument(Document document) {
        if (document == null) {
            return new ArticleInfo("", "", new Channel());
        }
        Channel channel = new Channel();
        channel.name = document.channelName;
        return new ArticleInfo(document.docId, document.title, channel);
    }
}
