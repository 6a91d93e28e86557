/*
 * Immutable SearchRequest2 carrying a channel, a document's id and title, a source string and a
 * position, all set once in the constructor.
 */
package unnamed;

public class ChannelArticleEvent  extends SearchRequest2{
    public final Channel channel;
    public final String docId;
    public final String docTitle;
    public final String source;
    public final int position;

    public ChannelArticleEvent(Channel channel, String docId,String docTitle, String source, int position){
        this.channel = channel;
        this.docId = docId;
        this.docTitle = docTitle;
        this.source = source;
        this.position = position;
    }
}
