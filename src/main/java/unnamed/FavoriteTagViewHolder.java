/*
 * Binds a HUACI favorite row through its data-binding object, giving it the handler and fragment
 * once, then a new item on each bind, applied immediately.
 */
package unnamed;

public class FavoriteTagViewHolder extends FavoriteViewHolder {
    private FavoritesListHuaciBinding tagView;

    public FavoriteTagViewHolder(FavoritesListHuaciBinding htmlView, FavoriteActionHandler handler, FavoriteTag tag) {
        super(htmlView, handler);
        this.tagView = htmlView;
        this.tagView.setHandler(handler);
        this.tagView.setTags(tag);
    }

    public void bindTagItem(ContentItem newsItem) {
        tagView.setItem(newsItem);
        tagView.executePendingBindings();
    }
}
