package unnamed;

import java.util.List;

/**
 * View2 is the favorites screen and Presenter drives loading, tagging and deletion. Callback codes
 * use 0 for success.
 */
public interface FavoriteContract {
    interface View2 extends BaseView<Presenter> {
        /**
         * Sets the item array
         */
        void setItems(List<ContentItem> items);

        void addItems(List<ContentItem> items);

        /**
         * Called when there are no more items to load
         */
        void showEndReached();

        /**
         * Receives nonzero result codes from the presenter's callbacks, and also 0 from the action
         * handler's reset.
         */
        void showError(int errorCode);

        /**
         * Gets the current items in the view
         */
        List<ContentItem> getItems();

        /**
         * Sets the available tags
         */
        void setTags(List<TagItem> tags);

        /**
         * Sets loading status
         */
        void setLoading(boolean isLoading);

        /**
         * Toggles edit mode
         */
        void setEditMode(boolean isEditing);

        /**
         * A null list is passed when more than one item is selected.
         */
        void showTags(List<TagItem> tags);

        void setSelectedTag(TagItem tag);

        void setCount(int count);

        void setTabIndex(int index);
    }

    interface Presenter extends BasePresenter {
        boolean isEditing();

        /**
         * Sets edit status
         */
        void setEditing(boolean isEditing);

        /**
         * Loads the next page
         */
        void loadPage(String keyword);

        void showTags(List<TagItem> tags);

        void addFavorites(List<ContentItem> items, List<TagItem> selectedTags);

        /**
         * Updates the tags of an item
         */
        void updateFavorite(ContentItem item, List<TagItem> addedItems, List<TagItem> removedItems);

        void syncFavorites();

        /**
         * Deletes favorites
         */
        void deleteFavorites(List<ContentItem> items);

        void loadTags();

        boolean isDefaultList();
    }
}
