/*
 * Turns user gestures on the favorites list into presenter calls. A tap either flips an item's
 * selection or opens it, a long press offers tag editing or deletion, and toolbar actions open
 * tags, delete the selection, search, log in or switch tabs. The selection itself lives on the
 * ContentItem objects returned by view.getItems(), so openItemTags, deleteSelected, hasSelection
 * and the long-press menu all read or write the same flags. Edit mode and whether the list is the
 * default one are read from the presenter on each call rather than kept here. Several methods cast
 * the view to FavoriteTag to reach its context or activity, so the view passed in must be a
 * FavoriteTag for them to work.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActionHandler extends BaseCard {

    /**
     * Presenter that owns edit mode, tag display, loading and deletion; the static binding helpers
     * reach it through a handler instance.
     */
    private FavoriteContract.Presenter presenter;
    /**
     * Source of the displayed items and their selection flags; cast to FavoriteTag wherever a
     * context, activity or fragment call is needed.
     */
    private FavoriteContract.View2 view;

    public boolean isEditMode() {
        return presenter.isEditing();
    }

    public FavoriteActionHandler(FavoriteContract.Presenter presenter, FavoriteContract.View2 view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * In edit mode a tap flips the item's selected flag and fires change id 5 so bound views
     * refresh; outside edit mode the same tap opens the item in the view's activity instead.
     */
    public void toggleSelection(ContentItem item) {
        if (presenter.isEditing()) {
            item.setSelected(!item.isSelected());
            fireNotify(5);
        } else {
            ContentItemOpener.open(item, ((FavoriteTag) view).getActivity());
        }
    }

    public static void bindLongClick(final LinearLayout layout, final ContentItem item, final FavoriteActionHandler handler) {
        // The listener returns true in both branches, so the long press is consumed and no click
        // follows it.
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The menu is offered only on the default list, that is, when the presenter's
                // keyword is empty; any other list gets a toast instead.
                if (!handler.presenter.isDefaultList()) {
                    ToastUtils.showTextToast("此处不能编辑收藏~", true);
                } else {
                    showItemMenu(item, handler);
                }
                return true;
            }
        });
    }

    /**
     * Displays a context menu for item
     */
    private static void showItemMenu(final ContentItem item, final FavoriteActionHandler handler) {
        // Nothing is shown while edit mode is on, so this single-item menu does not run alongside
        // multi-selection editing.
        if (!handler.presenter.isEditing()) {
            CharSequence[] options = {"编辑标签", "删除收藏"};

            final Context context = ((FavoriteTag) handler.view).getContext();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                // Option 0 makes this item the only selected one before showing
                                // its tags, so later tag actions that read the selection act on it
                                // alone.
                                case 0:
                                    // unselect others
                                    for (ContentItem item : handler.view.getItems()) {
                                        item.setSelected(false);
                                    }

                                    // select current and show tags dialog
                                    item.setSelected(true);
                                    handler.presenter.showTags(item.tags);

                                    break;
                                // Option 1 deletes only this item, wrapped in a one-element list,
                                // and only after the confirm dialog's right button; the left
                                // button does nothing.
                                case 1:
                                    showDeleteConfirmDialog(context, new LocationSwitchSimpleDialog.OnButtonClickListener() {
                                        @Override
                                        public void onLeftButtonClick(Dialog dialog) {

                                        }

                                        @Override
                                        public void onRightButtonClick(Dialog dialog) {
                                            ArrayList<ContentItem> items = new ArrayList<>();
                                            items.add(item);
                                            handler.presenter.deleteFavorites(items);
                                        }
                                    });
                                    break;
                            }
                        }
                    })
                    .create();

            // style the menu list
            ListView listView = dialog.getListView();
            listView.setDivider(new ColorDrawable(Color.GRAY));
            listView.setDividerHeight(2);
            listView.setFadingEdgeLength(0);
            listView.setFooterDividersEnabled(false);
            listView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }


    /**
     * Counts selected items but stops once a second one is found, because only none, one, or more
     * than one matters here; the toolbarState argument is not read.
     */
    public void openItemTags(FavoriteToolbarState toolbarState) {
        if (view != null) {
            // determine selection
            int selectionCount = 0;
            ContentItem selectedItem = null;
            for (ContentItem item : view.getItems()) {
                if (item.isSelected()) {
                    selectionCount++;

                    if (selectionCount == 1) {
                        selectedItem = item;
                    } else {
                        // multiple selection
                        break;
                    }
                }
            }

            // If single item is selected, show only its tags
            if (selectedItem == null) {
                ToastUtils.showTextToast("请先选择收藏", false);
            } else {
                // With A, B and C all selected, the loop keeps A, reaches a count of 2 at B and
                // breaks, so showTags(null) is called; with only B selected, B's own tags are
                // passed. With nothing selected, selectedItem stays null and a toast asks the user
                // to pick a favorite first.
                presenter.showTags(selectionCount == 1 ? selectedItem.tags : null);
            }

        }


    }

    /**
     * Clicks within 500 ms of the previous one are dropped by ClickThrottle, so tag loading and
     * the two analytics events fire at most once per burst.
     */
    public void onSearchClick() {
        if (!ClickThrottle.isFastClick(500L)) {
            presenter.loadTags();
            StatsReporter2.report(1401, 10);  //report search
            Analytics.onEvent(((FavoriteTag) view).getContext(), "searchInFavorite");
        }
    }


    /**
     * Resets the favorites list and reloads content
     */
    public void resetAndReload() {
        // Only a FavoriteTag view is reset: showError(0) runs before presenter.start(), which
        // clears the loaded pages and requests the first one again.
        if (view instanceof FavoriteTag) {
            view.showError(0);
            presenter.start();
        }
    }

    /**
     * Collects every selected item, then deletes only after the confirm dialog's right button; the
     * toolbarState argument is not read.
     */
    public void deleteSelected(final FavoriteTag favoriteTag, FavoriteToolbarState toolbarState) {
        if (view != null) {
            List<ContentItem> fullList = view.getItems();
            // determine selection
            final ArrayList<ContentItem> selected = new ArrayList<>();
            for (ContentItem item : fullList) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }

            // nothing selected
            if (selected.size() == 0) {
                ToastUtils.showTextToast("请先选择收藏", false);
            } else {
                showDeleteConfirmDialog(favoriteTag.getContext(), new LocationSwitchSimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {

                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        // Deletion is requested first, then the deleted ids are reported. The loop
                        // joins docIds with ";" in list order, so ids "a", "b", "c" give "a;b;c"
                        // and one item gives its id alone. The list is not empty here, because an
                        // empty selection takes the toast branch.
                        presenter.deleteFavorites(selected);

                        ContentValues values = new ContentValues();
                        String doc_ids = selected.get(0).docId;
                        for (int i = 0; i < selected.size() - 1; i++) {
                            doc_ids = doc_ids + ";" + selected.get(i + 1).docId;
                        }
                        values.put("doc_id", doc_ids);
                        StatsReporter2.report(22, 10, null, null, values);
                    }
                });
            }
        }
    }

    /**
     * Shows dialog asking for deletion confirmation
     */
    private static void showDeleteConfirmDialog(Context context, LocationSwitchSimpleDialog.OnButtonClickListener listener) {
        // Shared by the long-press menu and deleteSelected; the right button confirms, and both
        // callers leave the left button as a no-op.
        LocationSwitchSimpleDialog.Builder builder = new LocationSwitchSimpleDialog.Builder()
                .setTitleAndMessage("确认取消收藏？", "取消收藏后的内容将无法恢复")
                .setLeftButtonText("取消").setRightButtonText("确认").setListener(listener);
        builder.create(context).show();
    }

    /**
     * Sends stat event 803 on every call, but opens the login screen only for a guest account.
     * When login finishes with a result intent, favorites are synced, the toolbar is refreshed if
     * one was given, and the presenter reloads from the first page.
     */
    public void requireLogin(final FavoriteToolbarState toolbarState) {
        final Account2 account = AccountManager.getInstance().getAccount();

        new StatEvent.StatEventBuilder(803).setPage(10).send();

        ActivityResultHandler resultHandler = new ActivityResultHandler() {
            @Override
            public void onFinishWithIntent(Intent intent) {
                presenter.syncFavorites();
                if (toolbarState != null) toolbarState.refreshView();
                presenter.start();
            }

            @Override
            public void onFinish() {
            }
        };

        FragmentActivity activity = ((FavoriteTag) view).getActivity();
        if (account.isGuest()) {
            LightLoginActivity.launchActivityWithListener(activity, resultHandler, -1, LoginSource.LOGIN_CARD_FAVOURITE);
        }
    }

    /**
     * Returns at the first selected item and skips null entries; an empty list yields false.
     */
    public boolean hasSelection() {
        boolean hasSelection = false;

        for (ContentItem item : view.getItems()) {
            if (item != null && item.isSelected()) {
                hasSelection = true;
                break;
            }
        }

        return hasSelection;
    }

    /**
     * Both toolbar icons are tinted with the skin's current secondary color each time they are
     * requested.
     */
    public Drawable getAddTagIcon() {
        return ColorUtils.tintDrawableRes(R.drawable.c_add_tag_h, SkinResources.getInstance().getSecondaryColor());
    }

    public Drawable getDeleteIcon() {
        return ColorUtils.tintDrawableRes(R.drawable.c_delete_h, SkinResources.getInstance().getSecondaryColor());
    }

    public Drawable getBackgroundDrawable() {
        return SelectorDrawableUtils.create(SkinResources.getInstance().getSelectedCheckIcon());
    }

    public static void bindTags(TagsFlowLayout layout, ContentItem item, FavoriteActionHandler handler,
                                FavoriteTag tag) {
        renderTags(layout, item, handler, tag);
    }

    /**
     * Tags are drawn only when there is no handler or the handler's list is the default one;
     * otherwise the layout keeps the views it already had. When drawing, old views are removed
     * first, so a recycled row does not show another item's tags.
     */
    private static void renderTags(TagsFlowLayout layout, final ContentItem item,
                                   final FavoriteActionHandler handler, final FavoriteTag tag) {
        if (handler == null || handler.isDefaultList()) {
            layout.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(tag.getContext());
            // Night mode is read once per render, so a row keeps its tag colors until it is bound
            // again.
            boolean nightmode = NightModeManager.getInstance().isNightMode();

            tag.getResources().getColor(com.wellatro.ad.R.color.setting_title_text_button);
            int tagnormalcolor = tag.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text);
            int btnnightcolor = tag.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text_nt);

            for (int i = 0; i < item.tags.size(); i++) {
                TagsFlowLayout.FlowLayoutParams lp = new TagsFlowLayout.FlowLayoutParams(
                        33, 33, false);

                YdCheckedTextView tagView = (YdCheckedTextView) inflater.inflate(
                        R.layout.layout_tag, null);
                String txt = item.tags.get(i).title;
                String tag_id = item.tags.get(i).tagId;
                // Tags with a null title get no view at all.
                if (txt != null) {
                    tagView.setText(txt);

                    // Title and id are stored on the view itself, so the click listener reads them
                    // back from the clicked view rather than from loop variables.
                    tagView.setTag(R.id.tag_first, txt);
                    tagView.setTag(R.id.tag_second, tag_id);

                    if (nightmode) {
                        tagView.setTextColor(btnnightcolor);
                    } else {
                        tagView.setTextColor(tagnormalcolor);
                    }
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String tag_title = (String) v.getTag(R.id.tag_first);
                            String tag_id = (String) v.getTag(R.id.tag_second);
                            tag.openTag(tag_title, tag_id);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    layout.addView(tagView, lp);
                }


            }
        }
    }

    /**
     * Tab indices run 0 news, 1 video, 2 audio, 3 picture gallery and 4 joke, matching the report
     * names in the methods below.
     */
    private void selectTab(int position) {
        view.setTabIndex(position);
    }

    public void onNewsTab() {
        selectTab(0);
        StatsReporter2.reportTab("news");
    }

    public void onVideoTab() {
        selectTab(1);
        StatsReporter2.reportTab("video");
    }


    public void onAudioTab() {
        selectTab(2);
        StatsReporter2.reportTab("audio");
    }


    public void onPictureTab() {
        selectTab(3);
        StatsReporter2.reportTab("picture_gallery");
    }


    public void onJokeTab() {
        selectTab(4);
        StatsReporter2.reportTab("joke");
    }


    /**
     * Registers a watcher that caps the text length and runs a search after every edit.
     */
    public static void bindSearchText(CusEditText edt_search_text, final FavoriteActionHandler handler, final FavoriteTag favoriteTag) {
        edt_search_text.addTextChangedListener(new TextWatcher() {
            private final int MAX_LEN = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim the text down to the maximum length
                while (TextTruncator.getLength(s.toString()) > MAX_LEN) {
                    s.delete(s.length() - 1, s.length());
                }
                // Empty text clears the search with null; otherwise the trimmed text is passed, so
                // text made only of spaces searches for "" rather than null.
                if (TextUtils.isEmpty(s)) {
                    favoriteTag.search(null);
                } else {
                    String query = s.toString().trim();
                    favoriteTag.search(query);
                }
            }
        });


    }


    /**
     * Renders once by asking the presenter to load tags. The registered callback takes no action
     * on property changes.
     */
    public static void bindFooter(TagsFlowLayout layout, FavoriteToolbarState toolbarState,
                                  final FavoriteActionHandler handler, final FavoriteTag tag) {

        renderFooter(layout, toolbarState, handler, tag);
        toolbarState.addOnChangedCallback(new ObservableModel.Callback() {
            @Override
            public void onPropertyChanged(ObservableModel sender, int fieldId) {
            }
        });
    }

    /**
     * Only tag loading happens here; the layout, toolbarState and favoriteTag arguments are not
     * read.
     */
    private static void renderFooter(TagsFlowLayout layout, FavoriteToolbarState toolbarState,
                                     FavoriteActionHandler handler, FavoriteTag favoriteTag) {
        handler.presenter.loadTags();

    }

    /**
     * True when the presenter has no keyword, which is the unfiltered list.
     */
    public boolean isDefaultList() {
        return presenter.isDefaultList();
    }
}
