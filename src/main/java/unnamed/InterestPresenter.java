package unnamed;

import java.util.ArrayList;

/**
 * Presenter of the interest bottom sheet: the channel choice of ChannelChoosePresenter for the
 * given channel group, driven in the sheet's terms. When the chosen channels are saved (or the
 * request fails) the host's loading strip is dismissed on the main thread.
 */
public class InterestPresenter extends ChannelChoosePresenter {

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
        setListener(new ChannelFinishListener() {
            @Override
            public void onFinished() {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        host.dismissInterestLoading();
                    }
                });
            }
        });
    }

    public void load(ArrayList<ShareConfig> shareDatas) {
        loadItems(shareDatas);
    }

    public void setSelected(int position, boolean selected) {
        setItemSelected(position, selected);
    }

    public void onConfirm(long showDuration, String title) {
        submitAnswer(showDuration, title);
    }

    public void onCancel(long showDuration, String title) {
        finishAnswer(showDuration, title);
    }
}
