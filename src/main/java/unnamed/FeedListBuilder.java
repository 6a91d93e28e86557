/*
 * Turns a list of news items into ListItem2 feed rows, mapping each type to a row type and
 * inserting separator and author-header rows. The static lastItemType and lastItem record the
 * previous row; addEntry updates them, and shouldAddSeparator reads them. buildFeedList resets
 * them at its start, and every call shares them. countLeadingNews stands apart and counts
 * news-like items for paging.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FeedListBuilder {
    /**
     * -1 means no row has been added yet.
     */
    static int lastItemType = -1;
    static NewsItem lastItem = null;

    // Maps the news items to list items, inserting separators (type 0) and wemedia headers (type 3).
    public static ArrayList<ListItem2> buildFeedList(List<NewsItem> list) {
        // The reset keeps a separator off the first item and lets addEntry check the first row.
        lastItemType = -1;
        lastItem = null;

        ArrayList<ListItem2> feedList = new ArrayList<ListItem2>();
        if (list != null) {
            // Only the first type-29 item gets a row of type 10; later ones are skipped.
            boolean hasChinaToday = false;

            for (int i = 0; i < list.size(); i++) {
                NewsItem news = list.get(i);
                // The separator is added before the mapping, so it stays even when the item then
                // yields no row.
                if (shouldAddSeparator(news)) {
                    addEntry(feedList, new ListItem2(0, null));
                }

                ListItem2 item = null;
                // Type-0 wemedia items are cast to WemediaNews. subType 0 maps to row 8, subTypes
                // 1, 5 and 20 map to row 6, and subType 3 maps to row 5. Any other subType adds no
                // header and no row.
                if (0 == news.type && "wemedia".equalsIgnoreCase(news.source)) {
                    WemediaNews weNews = (WemediaNews) news;
                    switch (weNews.subType) {
                        case 0:
                            item = new ListItem2(8, weNews);
                            break;

                        case 1:
                        case 5:
                        case 20:
                            item = new ListItem2(6, weNews);
                            break;

                        case 3:
                            item = new ListItem2(5, weNews);
                            break;
                        default:
                            break;
                    }
                    if (item != null) {
                        addWemediaHeader(feedList, weNews);
                        addEntry(feedList, item);
                    }
                } else if ((45 == news.type) && "wemedia".equalsIgnoreCase(news.source)) {
                    addWemediaHeader(feedList, (WemediaLiveItem) news);
                    addEntry(feedList, new ListItem2(7, news));
                } else if ((51 == news.type) && "wemedia".equalsIgnoreCase(news.source)) {
                    addWemediaHeader(feedList, (WemediaVideo) news);
                    addEntry(feedList, new ListItem2(9, news));
                } else if (82 == news.type) {
                    addEntry(feedList, new ListItem2(1, news));
                } else if (29 == news.type) {
                    if (!hasChinaToday) {
                        addEntry(feedList, new ListItem2(10, news));
                        hasChinaToday = true;
                    }
                } else if (33 == news.type && "wemedia".equals(news.source)) {
                    WemediaGallery gallery = (WemediaGallery) news;
                    addWemediaHeader(feedList, gallery);
                    addEntry(feedList, new ListItem2(11, news));
                } else if (83 == news.type) {
                    addEntry(feedList, new ListItem2(12, news));
                } else if (31 == news.type
                        && "wemedia".equalsIgnoreCase(news.source)) {
                    WemediaCard card = (WemediaCard) news;
                    // Other card subtypes add no row.
                    if (65 == card.subType) {
                        addWemediaHeader(feedList, card);
                        addEntry(feedList, new ListItem2(13, news));
                    }
                } else if ((93 == news.type)) {
                    addEntry(feedList, new ListItem2(14, news));
                } else if (92 == news.type && "wemedia".equals(news.source)) {
                    WemediaArticle article = (WemediaArticle) news;
                    addWemediaHeader(feedList, article);
                    addEntry(feedList, new ListItem2(16, news));
                }
            }
        }
        return feedList;
    }

    /**
     * Adds a type-3 header row only for a WemediaItem whose account has both a name and an image.
     */
    private static void addWemediaHeader(ArrayList<ListItem2> list, NewsItem news) {
        if (news instanceof WemediaItem && hasWemediaAuthor((WemediaItem) news)) {
            addEntry(list, new ListItem2(3, news));
        }
    }

    /**
     * Checks a row when it is the first row, or when the previous row is a header (3), a separator
     * (0), a type-1 or type-10 row, or carries no news. A separator row has null news, so the row
     * after it is checked twice over.
     */
    private static void addEntry(ArrayList<ListItem2> list, ListItem2 item) {
        if (3 == lastItemType
                || list.size() == 0
                || 0 == lastItemType
                || lastItem == null)
            item.setChecked(true);

        if (1 == lastItemType ||
                10 == lastItemType) {
            item.setChecked(true);
        }
        list.add(item);
        lastItemType = item.type;
        lastItem = item.news;
    }

    /**
     * Adds no separator for the first row, after a type-10 row, or for a type-29 item. None
     * follows a separator, a header or a type-1 row either. Otherwise a separator is added unless
     * both the previous and the current item are header candidates. Example: a type-6 row for
     * undisplayed wemedia news followed by a type-82 item gets no separator, but a type-83 item
     * after it does.
     */
    private static boolean shouldAddSeparator(NewsItem news) {
        boolean show = false;
        if (10 == lastItemType ||
                29 == news.type)
            return show;

        if (lastItemType != -1) {
            if (lastItemType != 0 &&
                    lastItemType != 3 &&
                    lastItemType != 1) {
                boolean showLast = isHeaderCandidate(lastItem);
                boolean showThis = isHeaderCandidate(news);
                if (!showLast || !showThis) {
                    show = true;
                }
            }
        }
        return show;
    }

    /**
     * Wemedia items of types 0, 45, 51 and 33 count when they have no author, or when their author
     * is not displayed. Types 82 and 29 always count.
     */
    private static boolean isHeaderCandidate(NewsItem news) {
        boolean result = false;
        if (news instanceof WemediaItem &&
                (0 == news.type || 45 == news.type
                        || 51 == news.type || 33 == news.type)) {
            if (hasWemediaAuthor((WemediaItem) news)) {
                result = !((WemediaItem) news).isDisplayed();
            } else {
                result = true;
            }
        } else if (82 == news.type ||
                29 == news.type) {
            result = true;
        }
        return result;
    }

    /**
     * True only when the media account exists and has both a name and an image.
     */
    private static boolean hasWemediaAuthor(WemediaItem item) {
        boolean result = true;
        Channel channel = item.getMediaAccount();
        if (channel == null ||
                TextUtils.isEmpty(channel.name) ||
                TextUtils.isEmpty(channel.image)) {
            result = false;
        }
        return result;
    }

    /**
     * Counts news-like items until the first type-29 item, passing over other items without
     * stopping. Example: wemedia news, type 83, wemedia joke, type 29, wemedia news gives 2.
     */
    public static int countLeadingNews(List<NewsItem> items) {
        int show = 0;
        if (items == null || items.size() < 1)
            return show;
        for (NewsItem item : items) {
            if (isNewsLikeChannel(item)) {
                show++;
            } else if (29 == item.type) {
                break;
            }
        }
        return show;
    }

    /**
     * The first four card types need a wemedia source and are matched case-insensitively. The
     * channel-list card type is matched exactly, whatever its source.
     */
    private static boolean isNewsLikeChannel(NewsItem item) {
        return ("news".equalsIgnoreCase(item.cardType) && "wemedia".equalsIgnoreCase(item.source))||
                ("video_live".equalsIgnoreCase(item.cardType) && "wemedia".equalsIgnoreCase(item.source))||
                ("picture_gallery".equalsIgnoreCase(item.cardType) && "wemedia".equalsIgnoreCase(item.source))||
                ("joke".equalsIgnoreCase(item.cardType) && "wemedia".equalsIgnoreCase(item.source))||
                ("recommend_wemediachannellist".equals(item.cardType));
    }
}
