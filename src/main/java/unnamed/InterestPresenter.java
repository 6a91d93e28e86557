package unnamed;

/**
 * Presenter of the interest bottom sheet: the channel choice of ChannelChoosePresenter for the
 * given channel group, driven in the sheet's terms. When the chosen channels are saved (or the
 * request fails) the host's loading strip is dismissed on the main thread.
 */
public class InterestPresenter extends ChannelChoosePresenter implements ChooseSheetPresenter {

    public interface LoadingHost {
        void dismissInterestLoading();
    }

    public InterestPresenter(InterestSplashContract.SelectionView view, String type) {
        super(view, type);
    }

    public void setLoadingHost(final LoadingHost host) {
        if (host == null) {
            setListener(null);
            return;
        }
        setListener(() -> BackgroundExecutor.runOnMainThread(host::dismissInterestLoading));
    }
}
