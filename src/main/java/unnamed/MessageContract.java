/*
 * Declares the presenter and view roles of the message center. The presenter drives loading,
 * navigation and stat events, while the view only receives a message list plus whether more pages
 * remain.
 */
package unnamed;

import java.util.List;

public interface MessageContract {
    interface Presenter extends BasePresenter {
        void refresh();
        boolean needsLogin();
        void openProfile(String userHipuId);
        void openNestedUser(BaseItem notificationItem);
        void openMessageDetail(BaseItem notificationItem);
        void markAllRead();
        void openSettings();
        void dismissAllowNotification();
        void handleNotice(BaseItem item);

        void stop();

    }

    interface View2 extends BaseView<Presenter> {
        void showMessages(List<BaseItem> messages, boolean hasMore);
    }
}
