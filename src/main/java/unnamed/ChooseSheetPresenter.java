package unnamed;

import java.util.ArrayList;

/**
 * A choose presenter driven in a bottom sheet's terms (GenderPresenter, InterestPresenter, CrowdPresenter).
 */
public interface ChooseSheetPresenter {
    void loadItems(ArrayList<ShareConfig> shareDatas);

    void setItemSelected(int position, boolean selected);

    void submitAnswer(long loadDuration, String question);

    void finishAnswer(long loadDuration, String question);

    default void load(ArrayList<ShareConfig> shareDatas) {
        loadItems(shareDatas);
    }

    default void setSelected(int position, boolean selected) {
        setItemSelected(position, selected);
    }

    default void onConfirm(long showDuration, String title) {
        submitAnswer(showDuration, title);
    }

    default void onCancel(long showDuration, String title) {
        finishAnswer(showDuration, title);
    }
}
