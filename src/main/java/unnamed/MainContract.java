/*
 * Contract for a main menu screen. The presenter loads items and handles clicks by position. The
 * view builds the list from items and titles, shows toasts, starts activities, asks for a password
 * through an iterator, and posts or removes delayed actions keyed by an int.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public interface MainContract {

    interface MainView extends Contract.View2<MainPresenter> {
        void initRecyclerView(Map<String, String> items, ArrayList<String> titles);

        void postDelayedProxy(int i, long delay);

        void removeCallbackProxy(int i);

        void showToast(String msg);

        void startActivityProxy(Intent intent);

        void enterPassword(Iterator<String> it);
    }

    interface MainPresenter extends Contract.Presenter {
        void loadItems();

        void onItemClick(ItemViewHolder2 holder, int position);
    }
}
