/*
 * Binds a normal favorite row through its data-binding object, giving it the handler and fragment
 * once, then a new item on each bind, applied immediately.
 */
package unnamed;

public class FavoriteItemViewHolder extends FavoriteViewHolder {
    private FavoritesNormalNewsBinding itemView;

    public FavoriteItemViewHolder(FavoritesNormalNewsBinding item, FavoriteActionHandler handler, FavoriteTag tag) {
        super(item, handler);
        itemView = item;
        itemView.setPresenter(handler);
        itemView.setViewModel(tag);
    }

    public void bindItem(ContentItem newsItem) {
        itemView.setNewsItem(newsItem);
        itemView.executePendingBindings();
    }

}
