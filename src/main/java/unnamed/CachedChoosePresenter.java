/*
 * Choose presenter whose options are the stored answers from InterestSplashManager; the shareDatas
 * argument is ignored, and items is replaced and handed to the view.
 */
package unnamed;

import java.util.ArrayList;

public class CachedChoosePresenter extends BaseChoosePresenter {
    public CachedChoosePresenter(ChooseContract.ChooseView view) {
        super(view);
    }

    public void loadItems(ArrayList<ShareConfig> shareDatas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(InterestSplashManager.getInstance().getAnswers());
        this.view.setData(items);
    }

}
