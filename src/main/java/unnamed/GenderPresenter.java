package unnamed;

import java.util.ArrayList;

/**
 * Presenter of the gender bottom sheet: the gender choice of GenderChoosePresenter, driven in the
 * sheet's terms. Once the gender is set and the minimum loading time is over, the host's loading
 * animation is dismissed on the main thread.
 */
public class GenderPresenter extends GenderChoosePresenter {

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
        setListener(new GenderFinishListener() {
            @Override
            public void onFinished() {
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        host.dismissGenderLoading();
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
