package unnamed;

/**
 * Presenter of the crowd bottom sheet: the crowd choice of CrowdChoosePresenter, driven in the
 * sheet's terms (load, select, confirm, cancel).
 */
public class CrowdPresenter extends CrowdChoosePresenter implements ChooseSheetPresenter {

    public CrowdPresenter(InterestSplashContract.SelectionView view) {
        super(view);
    }
}
