/*
 * Choose presenter offering a fixed list of career labels read from string resources, logged under
 * career_answer.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

public class CareerChoosePresenter extends BaseChoosePresenter {

    private static int[] careerLabels = new int[]{R.string.stringStudent, R.string.white_collar, R.string.elite, R.string.worker, R.string.retired};

    public CareerChoosePresenter(ChooseContract.ChooseView view) {
        super(view);
        this.answerKey = "career_answer";
    }

    /**
     * Builds one fresh, unselected item per label in careerLabels order with the label text as
     * subtitle, so the reported ids are the localized label strings.
     */
    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (int infoId : careerLabels) {
            ShareConfig shareConfig = new ShareConfig();
            shareConfig.setSubtitle(HipuApplication.getInstanceApplication().getString(infoId));
            items.add(shareConfig);
        }
        this.view.setData(items);
    }

}
