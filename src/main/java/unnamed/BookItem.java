/*
 * Holds one book entry read from JSON and can turn it into a Channel. parse fills the book fields
 * and, when a "docs" array is present, takes document fields from its first element only.
 * toChannel copies the book fields into a new Channel and leaves the document fields behind.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookItem implements Content {

    public String bookId;
    public String bookName;
    public String image;
    public String bookCount;
    public String type;
    public String docId;
    public String docTitle;
    public String summary;
    /**
     * Stays -1 when no "docs" array is parsed; once one is read, this takes "dtype", which is 0
     * when that key is absent.
     */
    public int docType = -1;
    public int mediaType = 0;
    public boolean pinnedFlag = false;
    public boolean sticky = false;
    public int disableOp = 0;

    public String fromId;

    public Channel toChannel() {
        Channel channel = new Channel();
        channel.channelId = bookId;
        channel.name = bookName;
        channel.image = image;
        channel.bookCount = bookCount;
        channel.type = type;
        channel.summary = summary;
        channel.disableOp = disableOp;
        // parse leaves fromId null when the key is absent, so the channel falls back to the book
        // id; for bookId "b7" with no fromId, channel.fromId is "b7".
        channel.fromId = TextUtils.isEmpty(fromId) ? bookId : fromId;
        return channel;
    }

    public static BookItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BookItem book = new BookItem();
        book.bookId = json.optString("id");
        book.fromId = json.optString("fromId", null);
        book.bookName = json.optString("name");
        book.image = json.optString("image");
        book.bookCount = json.optString("bookcount");
        book.type = json.optString("type");
        book.summary = json.optString("summary");
        book.sticky = json.optBoolean("sticky");
        book.disableOp = json.optInt("disable_op", 0);
        final JSONArray docs = json.optJSONArray("docs");
        if (docs != null) {
            // Only the first document is read; an empty "docs" array, or one whose first entry is
            // not an object, makes the whole parse return null rather than a book without document
            // fields.
            final JSONObject doc = docs.optJSONObject(0);
            if (doc == null) {
                return null;
            }
            book.docId = doc.optString("docid");
            book.docTitle = doc.optString("title");
            book.docType = doc.optInt("dtype");
            book.mediaType = doc.optInt("mtype");
        }
        return book;
    }

}
