/*
 * The item id, text and source sent when adding a favorite.
 */
package unnamed;

public class FavoriteParams {
    public String itemId;
    public String content;
    public String source;
}
