package unnamed;

/**
 * Presenter of the gender bottom sheet: the gender choice of GenderChoosePresenter, driven in the
 * sheet's terms. Once the gender is set and the minimum loading time is over, the host's loading
 * animation is dismissed on the main thread.
 */
public class GenderPresenter extends GenderChoosePresenter implements ChooseSheetPresenter {

    public interface LoadingHost {
        void dismissGenderLoading();
    }

    public GenderPresenter(InterestSplashContract.SelectionView view) {
        super(view);
    }

    public void setLoadingHost(final LoadingHost host) {
        if (host == null) {
            setListener(null);
            return;
        }
        setListener(() -> BackgroundExecutor.runOnMainThread(host::dismissGenderLoading));
    }
}
