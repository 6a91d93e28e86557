/*
 * Parses a book list card. Shared fields come from parseFields, then each "books" entry becomes a
 * BookItem only if its name, cover, click count and uuid are all non-empty. The card is returned
 * only when at least MIN_BOOKS books survive.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookListCard2 extends NewsItem {

  public BookItem[] books = null;
  public static int MIN_BOOKS = 3;

  @Override
  public NewsItem parse(@NonNull JSONObject jsonObject) {
    return parseBooks(jsonObject);
  }

  /**
   * 解析"书籍列表卡片"
   */
  public static BookListCard2 parseBooks(JSONObject json) {
    if (json == null) {
      return null;
    }

    BookListCard2 booksCard = new BookListCard2();
    parseFields(booksCard, json);

    JSONArray jsonArray = json.optJSONArray("books");
    if (jsonArray != null) {
      int count = jsonArray.length();
      List<BookItem> books = new ArrayList<BookItem>();
      // Non-object entries and entries missing any of the four strings are skipped, so five
      // entries with two lacking a cover give three books.
      for (int i = 0; i < count; i++) {
        BookItem book = null;
        JSONObject bookJson = jsonArray.optJSONObject(i);
        if (bookJson != null) {
          String name = bookJson.optString("bookname");
          String cover = bookJson.optString("cover");
          String clickCount = bookJson.optString("clickcount");
          String uuid = bookJson.optString("uuid");

          if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cover) || TextUtils.isEmpty(clickCount) ||
              TextUtils.isEmpty(uuid)) {
            continue;
          }
          book = new BookItem(name, cover, clickCount, uuid);
          books.add(book);
        }
      }
      // books stays null when there is no "books" array.
      booksCard.books = books.toArray(new BookItem[books.size()]);
    }

    // With MIN_BOOKS at 3, either two valid books or a missing array returns null.
    return (booksCard.books == null || booksCard.books.length < MIN_BOOKS) ? null : booksCard;
  }

  public static class BookItem implements Serializable {

    /**
     * 书籍名
     */
    public String bookName;
    /**
     * 书籍封面
     */
    public String cover;
    /**
     * 点击次数
     */
    public String clickCount;
    /**
     * 书籍唯一ID
     */
    public String uuid;

    /**
     * parseBooks, the caller shown, checks all four values non-empty before constructing.
     */
    BookItem(String bookName, String cover, String clickCount, String uuid) {
      this.bookName = bookName;
      this.cover = cover;
      this.clickCount = clickCount;
      this.uuid = uuid;
    }
  }
}
