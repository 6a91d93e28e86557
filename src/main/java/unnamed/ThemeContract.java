package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The theme page: a host screen with a hot tab and a my-themes tab, and the presenter that loads
 * both lists and follows or unfollows their themes.
 */
public interface ThemeContract {

    /** The host screen: its tabs and the loading state of both lists. */
    interface ThemeView {
        void setPresenter(Presenter presenter);

        void setDataForTab(String[] tabs);

        void showLoading();

        void hideLoading();

        Context getContext();
    }

    /** The hot themes tab. */
    interface ThemeListView {
        void setThemes(List<ChannelItem> items);

        void notifyDataChanged();

        void showEmpty();

        void showList();
    }

    /** The my-themes tab: its list, its empty layout and its error tip. */
    interface MyThemesView {
        void showThemes(List<ChannelItem> themes);

        void refreshThemes();

        void showEmptyLayout();

        void showEmptyTip();

        void hideEmptyTip();

        void hideAllContent();
    }

    interface Presenter {
        void setMyView(MyThemesView view);

        void setHotView(ThemeListView view);

        void start();

        void loadHotThemes();

        void loadMyThemes();

        void subscribeTheme(int tabIndex, int position);

        void unsubscribeTheme(int tabIndex, int position);

        void onTabSelected(int index);

        void refreshMyThemes();

        void refreshHotThemes();
    }
}
