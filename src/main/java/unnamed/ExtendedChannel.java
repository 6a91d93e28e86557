/*
 * Channel article event carrying a selected flag. create passes ChannelData's title as the doc id,
 * its tag as the doc title and its index as the position.
 */
package unnamed;

public class ExtendedChannel  extends ChannelArticleEvent {
    public final boolean selected;

    private ExtendedChannel(Channel channel, String docId, String docTitle, int position, String source, boolean selected) {
        super(channel, docId, docTitle, source, position);
        this.selected = selected;
    }

    public static ExtendedChannel create(ChannelData channelData,String source, boolean selected){
        return new ExtendedChannel(channelData.channel,channelData.title,channelData.tag,channelData.index,source, selected);
    }
}
