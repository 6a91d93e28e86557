/*
 * Static helpers for feed cards keep no state between calls. Two collectors turn an AlbumCard's
 * contents into typed ListItem rows. The rest load an image or start screens from a Context:
 * share, immersive video, news doc, theme channel, topic search and theme discovery. Each launcher
 * returns silently on a null context, and several cast the context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import java.util.ArrayList;
import java.util.List;

public class CardNavigator {
    /**
     * Only dtype 144 yields rows. The first content must be an AlbumContent whose items hold at
     * least AlbumCard.MIN_CONTENTS entries, and each item then becomes a type-4 ListItem.
     * Otherwise the list comes back empty.
     */
    public static List<ListItem> collectTopicItems(AlbumCard model) {
        List<ListItem> listItems = new ArrayList<>();

        if (model.dtype == 144) {
            List contents = model.contents;
            if (contents != null && !contents.isEmpty() && contents.get(0) instanceof AlbumCard.AlbumContent) {
                AlbumCard.AlbumContent albumContent = (AlbumCard.AlbumContent) contents.get(0);
                if (albumContent.items != null && albumContent.items.size() >= AlbumCard.MIN_CONTENTS) {
                    int size = albumContent.items.size();
                    for (int i = 0; i < size; i++) {
                        listItems.add(new ListItem(4, albumContent.items.get(i)));
                    }
                }
            }
        }
        return listItems;
    }

    /**
     * Returns an empty list for null or empty contents. Otherwise each content is wrapped with the
     * layout type for the card, so dtype 141 gives type 2 for every item.
     */
    public static List<ListItem> collectCardItems(AlbumCard model) {
        List<ListItem> listItems = new ArrayList<ListItem>();

        List contents = model.contents;
        if(contents == null || contents.isEmpty()) {
            return listItems;
        }

        // Item layout type per card type; other card types yield no items
        int type = -1;
        int cardType = model.dtype;
        if (cardType == 140) {
            type = 0;
        } else if (cardType == 141) {
            type = 2;
        } else if (cardType == 142) {
            type = 1;
        } else if (cardType == 143) {
            type = 3;
        }
        NewsItem item;
        int size = contents.size();
        for(int i = 0; i < size; i++) {
            // The cast runs before the type check, so contents must hold only NewsItem values,
            // even for a dtype that matches no type.
            item = (NewsItem) contents.get(i);
            if (type != -1) {
                listItems.add(new ListItem(type, item));
            }
        }
        return listItems;
    }

    /**
     * Does nothing when the view is null. A null url is passed on as it is, and the requested size
     * is set before the url.
     */
    public static void loadImage(YdNetworkImageView img, @Nullable  String imgUrl, int width, int height) {
        if (img == null) {
            return;
        }
        img.setCustomizedImageSize(width, height);
        img.setImageUrl(imgUrl, 5, false);
    }

    public static void showShareDialog(Context context, String channelId, NewsItem newsItem) {
        if (context == null) {
            return;
        }

        // A null newsItem sends an empty play card id instead of failing.
        new VineActivityBuilder(context, 2).withFromId(channelId).fromFeed().withPlayCardId(newsItem == null ? "" : newsItem.docId).launch(context);
    }

    public static void openVideo(Context context, Channel channel, NewsItem item) {
        // Needs a non-empty channel fromId. A null item is replaced with an empty NewsItem so the
        // launch always receives one, and the context must be an Activity.
        if (context == null || channel == null || TextUtils2.isEmpty(channel.fromId)) {
            return;
        }
        if (item == null) {
            item = new NewsItem();
        }
        VideoImmerseActivity.launchDefaultConfigActivity((Activity) context, channel, 2, false, item);
    }

    public static void openNewsDoc(Context context, String docId) {
        if (context == null) {
            return;
        }

        // The doc id goes under the "docid" extra; a null docId is passed through unchanged.
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        context.startActivity(intent);
    }

    public static void openTheme(Context context, String themeId) {
        if (context == null) {
            return;
        }
        // Builds a temporary Channel whose channelId and fromId both equal the theme id. The
        // context must be an Activity.
        Channel channel = new Channel();
        channel.channelId = themeId;
        channel.fromId = themeId;
        SimpleThemeChannelActivity.launch((Activity) context, channel, 0);
    }

    public static void openTopicSearch(Context context, String topic) {
        if (context == null) {
            return;
        }
        // Opens the search results for the topic as a bare keyword; context must be an Activity.
        Channel channel = new Channel();
        channel.name = topic;
        SearchResultPageActivity.launchForSearch((Activity) context, channel, 4, topic);
    }

    public static void openThemeDiscover(Context context, String docId, String title) {
        if (context == null) {
            return;
        }
        // The context must be an Activity because of the cast.
        ThemeDiscoverListActivity.launch((Activity) context, docId, title);
    }
}
