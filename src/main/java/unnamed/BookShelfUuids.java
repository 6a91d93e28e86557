/*
 * Keeps the shelf's book uuids in user preferences as one string in which every entry ends with a
 * comma, such as "a,b,". Lookups put a comma in front so a uuid matches only as a whole entry.
 * saveUuids rewrites the whole string and sets the sync flag that hasStoredUuids reads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class BookShelfUuids {
    public static void addUuid(String uuid) {
        UserPrefs reader = UserPrefs.getInstance();
        String bookString = reader.getNovelBookshelf();
        // Skips the append when the stored string already contains uuid as a whole entry.
        if (!("," + bookString).contains("," + uuid + ",")) {
            bookString += (uuid + ",");
        }
        reader.setNovelBookshelf(bookString);
    }

    public static void removeUuids(List<BookShelfItem> items) {
        UserPrefs reader = UserPrefs.getInstance();
        String bookString = reader.getNovelBookshelf();
        for (BookShelfItem item : items) {
            String padded = "," + bookString;
            if (!TextUtils.isEmpty(item.uuid) && padded.contains("," + item.uuid + ",")) {
                // Adds a leading comma so the first entry can match, swaps the whole entry for one
                // comma, then drops the added comma: removing b from "a,b," gives ",a,b,", then
                // ",a,", then "a,".
                bookString = padded.replace("," + item.uuid + ",", ",").substring(1);
                Logger.info(BookShelfUuids.class.getSimpleName(), "current uuids = " + bookString);
            }
        }
        reader.setNovelBookshelf(bookString);
    }

    public static boolean containsUuid(String uuid) {
        UserPrefs reader = UserPrefs.getInstance();
        String recorded = reader.getNovelBookshelf();
        return ("," + recorded).contains("," + uuid + ",");
    }


    public static void saveUuids(List<BookShelfItem> items) {
        StringBuilder builder = new StringBuilder();
        for (BookShelfItem item : items) {
            // The add tile and items without a uuid are not stored.
            if (!item.addItem && !TextUtils.isEmpty(item.uuid)) {
                builder.append(item.uuid);
                builder.append(",");
            }
        }
        String result = builder.toString();
        Logger.info(BookShelfUuids.class.getSimpleName(), "current uuids = " + result);

        UserPrefs reader = UserPrefs.getInstance();
        reader.setNovelBookshelf(result);
        reader.setNovelSyncFlag();
    }

    public static boolean hasStoredUuids() {
        UserPrefs reader = UserPrefs.getInstance();
        return reader.isNovelSynced();
    }

}
