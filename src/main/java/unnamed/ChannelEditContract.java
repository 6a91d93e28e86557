/*
 * Pairs a presenter that takes a view and adds or removes channels by id with a view that can show
 * or hide progress.
 */
package unnamed;

public class ChannelEditContract {
    public interface ChannelEditPresenter extends BasePresenter {
        void attachView(ChannelEditView view);

        void addChannel(String channelId);

        void removeChannel(String channelId);
    }

    public interface ChannelEditView extends BaseView<ChannelEditPresenter> {

        void showProgress(boolean shown);
    }
}
