package unnamed;

import java.util.ArrayList;

/**
 * Presenter of the crowd bottom sheet: the crowd choice of CrowdChoosePresenter, driven in the
 * sheet's terms (load, select, confirm, cancel).
 */
public class CrowdPresenter extends CrowdChoosePresenter {

    public CrowdPresenter(InterestSplashContract.SelectionView view) {
        super(view);
    }

    public void load(ArrayList<ShareConfig> shareDatas) {
        loadItems(shareDatas);
    }

    public void setSelected(int position, boolean selected) {
        setItemSelected(position, selected);
    }

    /**
     * The sheet was confirmed with a selection: submits and reports the answer.
     */
    public void onConfirm(long showDuration, String title) {
        submitAnswer(showDuration, title);
    }

    /**
     * The sheet was closed without confirming: reports it as finished unsubmitted.
     */
    public void onCancel(long showDuration, String title) {
        finishAnswer(showDuration, title);
    }
}
