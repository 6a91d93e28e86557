/*
 * Result holder whose only factory, create, fills card, doc and text and marks every created
 * result valid.
 */
package unnamed;

public class SearchResult {
  public CommentItem card;

  public CommentItem doc;

  public boolean valid;

  public String text;

  private SearchResult() {
  }

  public static SearchResult create(CommentItem card, CommentItem doc, String text) {
    SearchResult result = new SearchResult();
    result.card = card;
    result.doc = doc;
    result.valid = true;
    result.text = text;

    return result;
  }
}
