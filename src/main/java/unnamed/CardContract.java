package unnamed;

import android.view.View;

/**
 * The card views of followed media and the presenter that acts for them.
 */
public interface CardContract {

    interface CardView extends View2<Presenter> {
        /**
         * List-view cards take the card presenter itself; holders take it as a Presenter. Each
         * card overrides one of the two forms.
         */
        @Override
        default void setPresenter(Presenter presenter) {
            setPresenter((CardPresenter) presenter);
        }

        default void setPresenter(CardPresenter presenter) {
            setPresenter((Presenter) presenter);
        }

        /** Redraws the card from the data it holds. */
        void refreshView();
    }

    interface CardPresenter extends Presenter {
        void setCard(NewsItem card);

        void setData(Object data);

        void handleClick();

        void onCardClicked(int position);

        void openDetail();

        void openImage();

        void openDiscoverPage();

        void openFollowedPage();

        void openRankPage();

        void handleFeedback(DislikePopup.DislikeReason reason);

        void attachView(View view);

        void checkBookState(BookStateListener listener);

        void onBookClicked(int position, BookStateListener listener);

        interface BookStateListener {
            void onBookStateChanged(String itemId, boolean isBooking, boolean isBooked);
        }
    }
}
