package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of the splash category grid for its page; an item's enabled flag is its
 * selection. Subclasses fill items and hand them to splashView.
 */
public abstract class BaseSplashItemProvider implements SplashContract.Presenter {
    protected ArrayList<ShareConfig> items;
    protected final SplashContract.View splashView;

    public BaseSplashItemProvider(SplashContract.View splashView) {
        this.splashView = splashView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ShareConfig getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void setSelected(int position, boolean selected) {
        ShareConfig item = getItem(position);
        if (item != null) {
            item.setEnabled(selected);
        }
    }

    @Override
    public List<ShareConfig> getSelectedItems() {
        List<ShareConfig> selected = new ArrayList<>();
        if (items != null) {
            for (ShareConfig item : items) {
                if (item.isEnabled()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }
}
