/*
 * Turns the child items of a document card or theme list card into typed IndexedItem2 rows for a
 * list. It reads a window that starts at index from and holds at most needMax items. The result is
 * an empty list when the card type is not handled, when there are too few children, or when fewer
 * than needMin rows come out.
 */
package unnamed;

import java.util.ArrayList;

public class ThemeItemBuilder {

    public static ArrayList<IndexedItem2> createThemeItems(NewsItem card, int from, int needMin, int needMax) {
        ArrayList<IndexedItem2> result = new ArrayList<>();
        if ((card instanceof DocumentCard2)) {
            DocumentCard2 doc = (DocumentCard2) card;
            ArrayList<NewsItem> documents = doc.getDocuments();
            // Needs at least from + needMin children. For example, from = 1 and needMin = 2 need 3
            // or more; otherwise the empty result is returned.
            if (documents.size() >= from + needMin)
                result = filterItems(doc.dtype, doc.type, documents, from, needMin, needMax);
        }else if ((card instanceof ThemeListCard)) {
            ThemeListCard thlc = (ThemeListCard) card;
            ArrayList<NewsItem> ths = thlc.themes;
            if (ths.size() >= from + needMin)
                result = filterItems(thlc.dtype, thlc.type, ths, from, needMin, needMax);
        }

        return result;
    }

    private static ArrayList<IndexedItem2> filterItems(int displayType, int cardType, ArrayList<NewsItem> newsItems, int from, int needMin, int needMax) {
        ArrayList<IndexedItem2> result = new ArrayList<>();
        if ((newsItems != null) && (!newsItems.isEmpty())) {
            // The window ends at from + min(needMax, size) or at the list end. Example: size 5,
            // from 2, needMax 4 gives i = 4, and j runs 2, 3, 4, which is three items.
            int i = needMax;
            if (newsItems.size() < i)
                i = newsItems.size();

            for (int j = from; j < from + i && j < newsItems.size(); ++j) {
                NewsItem newsItem = newsItems.get(j);
                if (newsItem == null) {
                    // A null item ends the scan; it is not skipped.
                    break;
                }

                IndexedItem2 indexedItem = null;


                // The card type and display type pick the row type. A pair that matches no case
                // adds no row but still uses up a slot in the window.
                if (cardType == 101) {
                    switch (displayType) {
                        case 83:
                            indexedItem = new IndexedItem2(0, newsItem);
                            break;
                        case 84:
                        case 85:
                            indexedItem = new IndexedItem2(1, newsItem);
                            break;
                        case 86:
                            indexedItem = new IndexedItem2(2, newsItem);
                            break;
                        case 87:
                            indexedItem = new IndexedItem2(3, newsItem);
                            break;
                    }
                }

                if (cardType == 105) {
                    switch (displayType) {
                        case 113:
                            indexedItem = new IndexedItem2(6, newsItem);
                            break;
                    }
                }

                // Card type 110 maps to row type 7 whatever the display type.
                if (cardType == 110)
                    indexedItem = new IndexedItem2(7, newsItem);

                if (indexedItem != null) {
                    result.add(indexedItem);
                }
            }//end for

            // All or nothing: a short result becomes an empty list, so the caller shows either at
            // least needMin rows or none.
            if (result.size() < needMin)
                return new ArrayList<>();

            return result;

        }


        return result;
    }

}
