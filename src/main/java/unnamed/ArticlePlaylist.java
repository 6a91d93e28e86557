/*
 * Steps through the audio segments of the first card in a list of AudioCard objects, keeping a
 * cursor index into that card's audioItems. hasNext and hasPrevious guard moveNext and
 * movePrevious, and getCurrentItem turns the segment at the cursor into a FeedItem carrying
 * referral info for its channel. Only element 0 of the list is read; setArticle can replace it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ArticlePlaylist {
    private ArrayList<AudioCard> items = new ArrayList<>();
    private int index = 0;

    public ArticlePlaylist(ArrayList<AudioCard> items, int index) {
        this.items = items;
        this.index = index;
    }

    /**
     * Counts the segments of element 0 only, and returns 0 when the list is null or empty or the
     * card has no audioItems.
     */
    private int getPlaylistSize() {
        if ((items != null) && (items.size() != 0) && (items.get(0).audioItems != null)) {
            return items.get(0).audioItems.size();
        }
        return 0;
    }

    public boolean hasNext() {
        // True while index is at most size - 2; e.g. with 3 segments, index 0 and 1 can advance
        // but 2 cannot.
        return getPlaylistSize() - 1 > index;
    }
    public boolean hasPrevious() { return index > 0; }

    public void moveNext() {
        index++;
    }
    public void movePrevious() { index--; }

    public FeedItem getCurrentItem() {
        // An index equal to the size passes this test, and the catch below returns null for it.
        if (index < 0 || index > getPlaylistSize()) {
            return null;
        }
        if (items.size() == 0) {
            return null;
        }
        AudioCard article = items.get(0);
        if (article.audioItems.size() == 0) {
            return null;
        }
        AudioCard.AudioItem audioItem;
        try {
            audioItem = article.audioItems.get(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }

        String channelName = article.channelName;
        // A channel found by ChannelGroupManager supplies the name. With no channel found, the
        // card's own channelName stays unless Channel's checks on the null lookup select the
        // hot-news string resource.
        Channel channel = ChannelGroupManager.getInstance().findChannel(article.channelId);
        if (channel != null) {
            channelName = channel.name;
        } else {
            if (!Channel.isAllChannel(channel)) {
                if (Channel.isRecommendChannel(channel)) {
                    channelName = HipuApplication.getInstanceApplication().getApplicationContext().getString(
                            R.string.hot_news_channel);
                }
            }
        }
        FeedItem.ReferInfo ref = FeedItem.ReferInfo.of(article.sourceDocId, channelName, "play");
        return new FeedItem(article, audioItem, ref);
    }

    public List<AudioCard.AudioItem> getCurrentItems() {
        if (items.size() == 0) {
            return null;
        }
        return items.get(0).audioItems;
    }

    public AudioCard getCurrentArticle() {
        if (items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    public void setArticle(AudioCard article) {
        // Replacement happens only while the current card has at most one segment; otherwise the
        // call changes nothing. The cursor is then reset to the new card's index field.
        if (items.get(0).audioItems.size() <= 1) {
            items.clear();
            items.add(article);
            index = article.index;
        }
    }

}
