package unnamed;

import java.util.List;

/**
 * The tag picker of a favorite: View2 shows the reader's tags, Presenter keeps the tag being
 * typed and adds new ones. FavoriteTagDialog is both.
 */
public interface FavoriteTagContract {
    interface View2 extends BaseView<Object> {
        void setTags(List<TagItem> tags);
    }

    interface Presenter extends BasePresenter {
        void setCurrentTag(String title);

        void addNewTag(String title);
    }
}
