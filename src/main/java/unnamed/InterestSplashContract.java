package unnamed;

/**
 * Contract of the interest splash bottom sheets. A sheet is a ChooseContract.ChooseView, so the
 * ChoosePresenter family can fill it and restyle its items.
 */
public interface InterestSplashContract {

    interface SelectionView extends ChooseContract.ChooseView {
    }
}
