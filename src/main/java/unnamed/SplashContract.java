package unnamed;

import java.util.List;

/**
 * Contract of the splash page where the reader picks the categories he likes from a grid of
 * images: the provider holds the items and their selection, the page shows them.
 */
public interface SplashContract {

    interface View {
        /** The items to show, in grid order. */
        void setData(List<ShareConfig> items);

        /** An item was tapped; selected holds every item now selected. */
        void updateItemSelected(android.view.View view, List<ShareConfig> selected);
    }

    interface Presenter {
        int getCount();

        /** The item at the position, or null outside the list. */
        ShareConfig getItem(int position);

        void setSelected(int position, boolean selected);

        List<ShareConfig> getSelectedItems();
    }
}
