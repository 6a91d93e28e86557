/*
 * Maps a layout resource id to the data-binding class that binds a view of that layout.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;

class ViewHolderFactory {

    static final int defaultCount = 16;

    public ViewHolderFactory() {
    }

    /**
     * The overload for arrays of views always returns null.
     */
    BindingBase createHolder(BindingComponent bindingComponent, View[] views, int position) {
        return null;
    }

    public BindingBase createHolder(BindingComponent bindingComponent, View view, int viewType) {
        // Each view type is a layout resource id; any id not listed here returns null, so callers
        // must handle a null holder.
        switch(viewType) {
            case R.layout.fragment_context_menu_favorite: {
                return FavoriteContextMenuBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_favorites_list: {
                return FavoritesListBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_search_favorites: {
                return FragmentSearchFavoritesBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_tags_edit: {
                return FragmentTagsEditBinding.bind(view, bindingComponent);
            }
            case R.layout.gallery_recommended_footer: {
                return GalleryFooterBinding.bind(view, bindingComponent);
            }
            case R.layout.gallery_recommended_gallery: {
                return GalleryItemBinding.bind(view, bindingComponent);
            }
            case R.layout.item_favorite_tag: {
                return FavoriteTagBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_favorites_list_huaci: {
                return FavoritesListHuaciBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_favorites_list_normal_news: {
                return FavoritesNormalNewsBinding.bind(view, bindingComponent);
            }
            case R.layout.popupwindow_add_tags_for_favorite_in_content: {
                return BindingCoverPopup.bind(view, bindingComponent);
            }
        }
        return null;
    }
}
