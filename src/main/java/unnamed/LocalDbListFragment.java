/*
 * Shows the locally stored favorites in a pull-to-refresh list with two tabs, articles (tab value
 * 1) and jokes (tab value 10). Each tab switch rebuilds a cursor adapter from a database query,
 * filtered by the text in the search box. Pulling down starts a background sync task, and so does
 * the first showing of each tab; the task's callbacks drive a syncing dialog and a stop-sync
 * confirmation dialog, then requery the list. In edit mode, row taps toggle selection and a delete
 * button shows the selected count. A data-set observer on the adapter keeps the empty, no-result
 * and login-tip views in step with the row count.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSyncingDialog;

import java.util.List;

/**
 * The current tab, search keyword and edit flag are the shared state; initListView rebuilds
 * adapter, listeners and sync from them, so set them before calling it.
 */
@Deprecated
public class LocalDbListFragment extends BaseFragment2 {
    /**
     * Replaced on every initListView by a JokeAdapter or an ArticleAdapter over a fresh cursor;
     * closeCursor closes the old cursor first.
     */
    private FilterableCursorAdapter adapter;
    private PullToRefreshListView listView;

    private View deleteButton;
    private ImageView deleteIcon;
    private TextView deleteCountText;

    private TextView searchButton;
    private CusEditText searchEdit;
    private ImageButton clearInputButton;

    /**
     * Last text read from the search box; null or empty means unfiltered, and refreshData and
     * updateEmptyState both read it.
     */
    private String searchKeyword;

    private View articleTab;
    private TextView articleTabText;
    private ImageView articleTabIcon;
    private View jokeTab;
    private TextView jokeTabText;
    private ImageView jokeTabIcon;

    private View emptyTipView;
    private View noResultView;
    private RelativeLayout loginTipLayout;

    private SimpleSyncingDialog syncingDialog;
    private SimpleDialog stopSyncDialog;
    /**
     * Mirrors which adapter type is live, and is passed to ArticleHelper.removeFavorite so
     * deletions target the same kind of item that is shown.
     */
    private boolean usingJokeAdapter;

    /**
     * The first onResume is skipped because onCreateView has just built and queried the adapter;
     * later resumes refresh it.
     */
    private boolean firstResume = true;

    /**
     * Filtering runs asynchronously; when it completes, notifyDataSetChanged reaches
     * adapterObserver, which updates the empty-state views.
     */
    private final Filter.FilterListener filterListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int i) {
            if ((adapter != null))
                adapter.notifyDataSetChanged();
        }
    };

    /**
     * Read by the row click handler, copied into each new adapter, and checked by updateEmptyState
     * to hide the login tip while editing.
     */
    private boolean editMode;
    // 1 = articles, 10 = jokes
    private int currentTab = 1;

    /**
     * Optional host callback, notified on entering and leaving edit mode; may be null.
     */
    private DataChangeListener changeListener;

    /**
     * Set once a tab's automatic sync has been started, so revisiting that tab does not start
     * another; pull-to-refresh still can.
     */
    private boolean articleSynced;
    private boolean jokeSynced;
    /**
     * Handed to each new FavoriteSyncTask; this class neither reads nor writes its entries.
     */
    private final SparseBooleanArray selectedPositions = new SparseBooleanArray(2);
    /**
     * Non-null while a sync is considered running. The dialogs check it to decide whether to show,
     * and cancelSync nulls it.
     */
    private FavoriteSyncTask syncTask;
    /**
     * Blank spacer row appended below the list in edit mode; created once and reused while
     * editing.
     */
    private View footerView;

    /**
     * Raw list position of the last tapped row, header included; restoreScrollPosition uses it
     * once after a rebuild.
     */
    private int scrollPosition;
    /**
     * Used to post the delayed dismissal of the syncing dialog.
     */
    private Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setChangeListener(DataChangeListener change_listener) {
        changeListener = change_listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Created here on the thread running onCreateView, so delayed runnables posted through it
        // run on the main thread.
        handler = new Handler();
        View view = inflater.inflate(R.layout.local_db_list, container, false);
        articleTab = view.findViewById(R.id.tab_article);
        articleTabText = (TextView) view.findViewById(R.id.txv_tab_article);
        articleTabIcon = (ImageView) view.findViewById(R.id.imv_tab_article);
        articleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectArticleTab();
            }
        });

        jokeTab = view.findViewById(R.id.tab_joke);
        jokeTabText = (TextView) view.findViewById(R.id.txv_tab_joke);
        jokeTabIcon = (ImageView) view.findViewById(R.id.imv_tab_joke);
        jokeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectJokeTab();
            }
        });

        listView = (PullToRefreshListView) view.findViewById(R.id.lsv_db_list);
        emptyTipView = view.findViewById(R.id.empty_tip);
        noResultView = view.findViewById(R.id.no_result_view);

        searchEdit = (CusEditText) view.findViewById(R.id.edt_search);
        // The search key only hides the keyboard; filtering already happens on each keystroke
        // through the watcher added in initListView.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics are always sent, but the stats report only goes out when the host is a
                // HipuBaseAppCompatActivity that is not finishing. The host is then cast to
                // PageEnumProvider for its page id.
                Analytics.onEvent(view.getContext(), "favorite_search");
                Context context = getContext();
                if (context instanceof HipuBaseAppCompatActivity && !((Activity) context).isFinishing()) {
                    StatsReporter2.report(801, "click_favourite_search", ((PageEnumProvider) context).getPageEnumId());
                }
            }
        });

        searchButton = (TextView) view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
            }
        });

        deleteIcon = (ImageView) view.findViewById(R.id.imv_delete_icon);
        deleteCountText = (TextView) view.findViewById(R.id.txv_delete_number);
        deleteButton = view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelected();
            }
        });

        clearInputButton = (ImageButton) view.findViewById(R.id.imv_clear_input);
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting null text fires the text watcher, which refilters with an empty query
                // and also hides this button.
                searchEdit.setText(null);
                clearInputButton.setVisibility(View.GONE);
            }
        });

        loginTipLayout = (RelativeLayout) view.findViewById(R.id.tip_login_favorite_layout);
        loginTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to the login screen with loginCallback, which syncs and
                // refreshes views on return; signed-in users only get a toast.
                Account2 account = DataCenter.getInstance().getAccount();
                new StatEvent.Builder(803).send();
                if (account.isGuest()) {
                    LightLoginActivity.launchActivityWithListener(getActivity(), LocalDbListFragment.this.loginCallback
                            , -1, LoginSource.LOGIN_CARD_FAVOURITE);
                } else {
                    ToastUtil.show(getContext(), "已经登录成功了,刷新一下");
                }
            }
        });

        // Must run after every view above is bound, since it reads searchEdit and configures
        // listView.
        initListView();
        return view;
    }

    private void deleteSelected() {
        // Each selected key is deleted separately, followed by one requery. Edit mode is left even
        // when nothing was selected.
        List<String> selectKeys = adapter.getSelectedKeys();
        if (!selectKeys.isEmpty()) {
            for (String itemId : selectKeys) {
                deleteItem(itemId);
            }
            Analytics.onEvent(getActivity()
                    , "favorite_edit", "bulk_delete_number", String.valueOf(selectKeys.size()));
            StatsReporter2.report(3076, String.valueOf(selectKeys.size()));
            refreshData();
        }

        exitEditMode();
    }

    private void deleteItem(String itemId) {
        // Sends the removal request for the item and current tab, reports the unfavorite, then
        // removes it locally; usingJokeAdapter tells ArticleHelper which kind of item it is.
        FavoriteRequest request = new FavoriteRequest(null);
        request.prepare(itemId, null, currentTab, 10, false, null, null, "");
        request.dispatch();
        FragmentActivity action = getActivity();
        // Stays 0 when the host activity is not a PageEnumProvider.
        int pageId = 0;
        if (action instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider)action).getPageEnumId();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", ActionSourceUtil.getName(10));
        StatsReporter2.reportAction(pageId, null, contentValues, 0);
        Analytics.trackUnfavorite(getActivity(), ActionSourceUtil.getName(10));
        ArticleHelper.removeFavorite(itemId, usingJokeAdapter);
    }

    /**
     * Starts with the delete icon disabled and no count; both change only when a row is toggled in
     * the click handler.
     */
    public void enterEditMode() {
        editMode = true;
        adapter.setSelectionMode(editMode);
        searchEdit.setEnabled(false);
        clearInputButton.setEnabled(false);
        articleTab.setEnabled(false);
        jokeTab.setEnabled(false);
        deleteButton.setVisibility(View.VISIBLE);
        deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
        deleteCountText.setText("");
        searchButton.setEnabled(false);
        // Pulling is disabled so a sync cannot start while rows are being selected.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        if (footerView == null) {
            footerView = new View(getActivity());
            // Height is 60 density-independent pixels; at density 2.0 that is 120 pixels.
            int footerHeight = (int) (60.0F * ScreenUtil.getDensity());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
            footerView.setLayoutParams(layoutParams);
        }
        listView.getRefreshableView().addFooterView(footerView);
        // Lets the host update its own edit controls after the mode change.
        if (changeListener != null)
            changeListener.onDataChanged();
    }

    /**
     * Undoes enterEditMode, clearing the adapter's selection before hiding the delete button and
     * restoring pull-from-start refreshing.
     */
    public void exitEditMode() {
        editMode = false;
        adapter.setSelectionMode(editMode);
        searchEdit.setEnabled(true);
        clearInputButton.setEnabled(true);
        articleTab.setEnabled(true);
        jokeTab.setEnabled(true);
        adapter.clearSelection();
        deleteButton.setVisibility(View.GONE);
        deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
        deleteCountText.setText("");
        searchButton.setEnabled(true);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().removeFooterView(footerView);
        if (changeListener != null)
            changeListener.onDataChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the cursor and dismissing both dialogs here keeps them from outliving the view.
        closeCursor();
        dismissStopSyncDialog();
        dismissSyncingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume && adapter != null)
            adapter.refresh();
        firstResume = false;
    }

    /**
     * Does nothing when there is no adapter or cursor. The observer is unregistered first so the
     * outgoing adapter no longer triggers updateEmptyState.
     */
    private void closeCursor() {
        if ((adapter != null) && (adapter.getCursor() != null)) {
            adapter.unregisterDataSetObserver(adapterObserver);
            adapter.getCursor().close();
        }
    }

    /**
     * Full rebuild, run from onCreateView and from each tab switch. It queries, picks the adapter
     * type, wires listeners and the pull header, and may start the tab's first sync.
     */
    private void initListView() {
        // Reading the box here keeps the current filter when switching tabs.
        searchKeyword = searchEdit.getText().toString();
        if (hasSearchKeyword()) {
            clearInputButton.setVisibility(View.VISIBLE);
        } else {
            clearInputButton.setVisibility(View.GONE);
        }
        closeCursor();

        Cursor cursor = ArticleHelper.queryFavorites(searchKeyword, currentTab);
        // The adapter type follows NewsItem.isJoke for the current tab value.
        if (NewsItem.isJoke(currentTab)) {
            adapter = new JokeAdapter(getActivity(), cursor);
            usingJokeAdapter = true;
        } else {
            adapter = new ArticleAdapter(getActivity(), cursor);
            usingJokeAdapter = false;
        }
        adapter.selectionMode = editMode;
        adapter.registerDataSetObserver(adapterObserver);
        adapter.setQuery(searchKeyword);
        // Outside edit mode the spacer is detached and dropped; in edit mode it stays attached to
        // the list.
        if ((footerView != null) && (!editMode)) {
            listView.getRefreshableView().removeFooterView(footerView);
            footerView = null;
        }
        listView.setAdapter(adapter);
        adapter.setListener(itemActionListener);
        updateEmptyState();
        // Each change stores the keyword and refilters; filterListener then notifies the adapter.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
                adapter.getFilter().filter(s, filterListener);
                if (s.length() > 0) {
                    clearInputButton.setVisibility(View.VISIBLE);
                } else {
                    clearInputButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a tap at list position 3 stores 3 here and reads adapter item 2.
                scrollPosition = position;
                // position 0 is the pull-to-refresh header
                NewsItem2 newsInfo = adapter.getNewsItem(position - 1);
                // Taps on positions without an item are ignored.
                if (newsInfo == null) {
                    return;
                }
                // In edit mode a tap toggles the row. With 3 rows selected, the delete icon turns
                // active and the label reads "(3)"; at 0 it reverts to disabled and blank.
                if (editMode) {
                    adapter.toggleSelection(newsInfo.docId, view);
                    int selectedCount = adapter.getSelectedCount();
                    if (selectedCount > 0) {
                        deleteIcon.setImageResource(R.drawable.collection_delete);
                        deleteCountText.setText("(" + selectedCount + ")");
                    } else {
                        deleteIcon.setImageResource(R.drawable.collection_delete_disabled);
                        deleteCountText.setText("");
                    }
                } else {
                    onArticleClicked(newsInfo, position - 1, false);
                }

            }
        });

        listView.addOnScrollListener("LocalDBListFragment", new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any touch scroll or fling hides the keyboard.
                if (scrollState != SCROLL_STATE_IDLE) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Header text is lighter gray in night mode. The progress color comes from the channel
        // group looked up by the session id.
        LoadingLayoutProxy loadingLayoutProxy = listView.getLoadingLayoutProxy(true, false);
        if (NightModeManager.getInstance().isNightMode()) {
            loadingLayoutProxy.setHeaderTextColor(Color.rgb(172, 172, 172));
        } else {
            loadingLayoutProxy.setHeaderTextColor(Color.rgb(119, 119, 119));
        }
        loadingLayoutProxy.setColor(parseTabColor(ClientInfoManager.getInstance().sessionId));

        loadingLayoutProxy.setReleaseLabel("释放后同步您的收藏");
        loadingLayoutProxy.setRefreshingLabel("同步进行中...");
        loadingLayoutProxy.setPullLabel("下拉同步您的收藏");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                LocalDbListFragment.this.startSync();
            }

            @Override
            public void onPullDownScroll(boolean isScrollDown) {

            }

        });

        // An empty, unfiltered list resets the tab's last sync time to 0. syncListener.onStart
        // shows the blocking dialog only in that case; other syncs show just the pull header.
        if (!hasSearchKeyword() && adapter.getCount() <= 0) {
            FavoriteSyncTask.setLastSyncTime(0L, currentTab);
        }
        // sync each tab once automatically
        if ((currentTab == 1 && !articleSynced)
                || (NewsItem.isJoke(currentTab) && !jokeSynced)) {
            // Only tab value 10 marks jokeSynced; any other tab that reaches here marks
            // articleSynced.
            if (currentTab == 10) {
                jokeSynced = true;
            } else {
                articleSynced = true;
            }
            startSync();
        }
        // Runs after the rebuild so the stored tap position applies to the new adapter.
        restoreScrollPosition();
    }

    /**
     * Returns the navigation tab color resource when the group is missing, has no color, or its
     * color string fails to parse.
     */
    private int parseTabColor(String tabId) {
        ChannelGroup2 selectedTabChannel = ChannelGroupManager.getInstance().getGroup(tabId);
        int defaultTabBgColor = getResources().getColor(R.color.navi_tab_color_h);

        if ((selectedTabChannel != null) && (!TextUtils.isEmpty(selectedTabChannel.tabColor))) {
            try {
                return Color.parseColor(selectedTabChannel.tabColor);
            } catch (IllegalArgumentException e) {
                // invalid color string, fall back to the default
            }
        }
        return defaultTabBgColor;
    }

    private void restoreScrollPosition() {
        // A stored position of 0 means nothing to restore.
        if ((scrollPosition < 1) || (adapter == null)) {
            return;
        }

        // Clamped to the item count. For example, a stored position of 15 with 10 items selects
        // position 10, which after the header offset is the last item. The position is then reset
        // so it applies only once.
        if (scrollPosition < adapter.getCount()) {
            listView.getRefreshableView().setSelection(scrollPosition);
        } else {
            listView.getRefreshableView().setSelection(adapter.getCount());
        }
        scrollPosition = 0;
    }

    private void onArticleClicked(NewsItem2 newsInfo, int position, boolean isComment) {
    }

    /**
     * Requeries with the current keyword, then re-evaluates the empty, no-result and login-tip
     * views.
     */
    public void refreshData() {
        adapter.applyQuery(searchKeyword);
        updateEmptyState();
    }

    private boolean hasSearchKeyword() {
        return (searchKeyword != null) && (!searchKeyword.equals(""));
    }

    private void updateEmptyState() {
        Context context = getContext();
        // A FavoriteSearchActivity host gets its edit button enabled only when there are rows.
        if (context instanceof FavoriteSearchActivity)
            ((FavoriteSearchActivity) context).enableEditButton(adapter.getCount() > 0);
        // With no rows, a keyword shows the no-result view and no keyword shows the empty tip.
        // With rows, only the login tip can show, for a guest outside edit mode.
        if (adapter.getCount() == 0) {
            if (hasSearchKeyword()) {
                emptyTipView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                emptyTipView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            }
            loginTipLayout.setVisibility(View.GONE);
        } else {
            Account2 account = DataCenter.getInstance().getAccount();
            if ((account != null) && (account.isGuest()) && (!editMode)) {
                loginTipLayout.setVisibility(View.VISIBLE);
            } else {
                loginTipLayout.setVisibility(View.GONE);
            }
            emptyTipView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        ViewClipboardUtils.hideKeyboard(searchEdit);
    }

    /**
     * Any running task is cancelled first so only one sync runs at a time. The host is cast to
     * PageEnumProvider for the report.
     */
    private void startSync() {
        Analytics.onEvent(getActivity(), "favorite_sync");
        StatsReporter2.report(3043, ((PageEnumProvider)getActivity()).getPageEnumId(), 0);
        cancelSync();
        syncTask = new FavoriteSyncTask(this.syncListener, currentTab, selectedPositions);
        BackgroundExecutor.submit(syncTask);
    }

    /**
     * Cancels and forgets the task; it is safe to call when no task exists.
     */
    private void cancelSync() {
        if (syncTask != null) {
            syncTask.cancel();
            syncTask = null;
        }
    }

    /**
     * Replaces any open syncing dialog and shows nothing when the fragment is detached. Backing
     * out asks to stop only if a task is still running.
     */
    private void showSyncingDialog() {
        dismissSyncingDialog();
        if (isAdded()) {
            syncingDialog = new SimpleSyncingDialog(getActivity());
            syncingDialog.setCanceledOnTouchOutside(false);
            syncingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (syncTask != null)
                        showStopSyncDialog();
                }
            });
            syncingDialog.show();
        }
    }

    private void dismissSyncingDialog() {
        if (syncingDialog != null) {
            syncingDialog.dismiss();
            syncingDialog = null;
        }
    }

    private void showStopSyncDialog() {
        dismissStopSyncDialog();
        if (isAdded()) {
            // Left button: cancel the sync and requery. Right button: keep syncing and reopen the
            // progress dialog if the task is still alive. The dialog cannot be dismissed with
            // back.
            stopSyncDialog = new SimpleDialog.Builder()
                    .setLeftButtonText(getString(R.string.stop_sync_left_button))
                    .setRightButtonText(getString(R.string.stop_sync_right_button))
                    .setMessage(getString(R.string.stop_sync_message))
                    .setListener(new SimpleDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            cancelSync();
                            dismissStopSyncDialog();
                            refreshData();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dismissStopSyncDialog();
                            if (syncTask != null)
                                showSyncingDialog();
                        }
                    })
                    .build(getActivity());
            stopSyncDialog.setCancelable(false);
            stopSyncDialog.show();
        }
    }

    private void dismissStopSyncDialog() {
        if (stopSyncDialog != null) {
            stopSyncDialog.dismiss();
            stopSyncDialog = null;
        }
    }

    /**
     * No-op when already on articles. Otherwise it highlights this tab, dims the joke tab in its
     * night or day variant, then rebuilds the list.
     */
    private void selectArticleTab() {
        if (currentTab == 1) {
            return;
        }

        if (NightModeManager.getInstance().isNightMode()) {
            articleTabText.setTextColor(getResources().getColor(R.color.like_text));
            articleTabIcon.setImageResource(R.drawable.collection_icon_article_h);
            jokeTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_nt);
        } else {
            articleTabText.setTextColor(getResources().getColor(R.color.like_text));
            articleTabIcon.setImageResource(R.drawable.collection_icon_article_h);
            jokeTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text));
            jokeTabIcon.setImageResource(R.drawable.collection_icon_joke);
        }

        currentTab = 1;
        initListView();
    }

    /**
     * No-op when already on jokes. Otherwise it highlights this tab, dims the article tab in its
     * night or day variant, then rebuilds the list.
     */
    private void selectJokeTab() {
        if (currentTab == 10) {
            return;
        }
        if (NightModeManager.getInstance().isNightMode()) {
            articleTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            articleTabIcon.setImageResource(R.drawable.collection_icon_article_nt);
            jokeTabText.setTextColor(getResources().getColor(R.color.like_text));
            jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_h);
        } else {
            articleTabText.setTextColor(getResources().getColor(com.wellatro.ad.R.color.title_text));
            articleTabIcon.setImageResource(R.drawable.collection_icon_article);
            jokeTabText.setTextColor(getResources().getColor(R.color.like_text));
            jokeTabIcon.setImageResource(R.drawable.collection_icon_joke_h);
        }

        currentTab = 10;
        initListView();
    }

    private final FavoriteSyncTask.SyncCallback syncListener = new FavoriteSyncTask.SyncCallback() {
        @Override
        public void onStart() {
            // The blocking dialog appears only for a tab that has never synced or was reset to 0
            // in initListView.
            if (FavoriteSyncTask.getLastSyncTime(currentTab) <= 0L)
                showSyncingDialog();
        }

        @Override
        public void onFinished() {
            // Drops the task, shows the finished state, dismisses the dialog after 500 ms,
            // requeries, and ends the pull header.
            cancelSync();
            if (syncingDialog != null)
                syncingDialog.showSyncFinished();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSyncingDialog();
                }
            }, 500L);
            refreshData();
            listView.onRefreshComplete();
        }

        @Override
        public void onCancel() {
            // Same sequence as onFinished, but the dialog shows the cancelled state.
            cancelSync();
            if (syncingDialog != null)
                syncingDialog.showSyncCancelled();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSyncingDialog();
                }
            }, 500L);
            refreshData();
            listView.onRefreshComplete();
        }
    };

    private final ActivityResultHandler loginCallback = new ActivityResultHandler() {
        @Override
        public void onFinishWithIntent(Intent data) {
            // After a login screen returns a result, syncs if this tab has not synced yet, and
            // refreshes views only while the host is alive.
            if (FavoriteSyncTask.getLastSyncTime(currentTab) <= 0L)
                startSync();
            if ((getActivity() != null) && (!getActivity().isFinishing()))
                updateEmptyState();
        }

        @Override
        public void onFinish() {
            // Without a result, waits 1000 ms before checking whether the account left guest
            // state. It then syncs and refreshes as onFinishWithIntent does, logging either
            // outcome at verbose level.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(DataCenter.getInstance().getAccount().isGuest())) {
                        if ((FavoriteSyncTask.getLastSyncTime(currentTab) <= 0L) && (getActivity() != null))
                            startSync();
                        if (Logger2.getLevel() <= 2)
                            Logger2.verbose("LocalDBListFragment", " 从登录页面快速回来,并且登录成功了");
                        if ((getActivity() != null) && (!getActivity().isFinishing()))
                            updateEmptyState();
                    } else {
                        if (Logger2.getLevel() <= 2) {
                            Logger2.verbose("LocalDBListFragment", " 从登录页面快速回来,在 ls 内登录失败");
                        }
                    }
                }
            }, 1000L);
        }
    };

    private final FilterableCursorAdapter.ItemListener itemActionListener = new FilterableCursorAdapter.ItemListener() {
        @Override
        public void onItemClick(NewsItem2 newsInfo, int position) {
            onArticleClicked(newsInfo, position, true);
        }

        @Override
        public void onShare(NewsItem2 newsInfo) {
            // Sharing builds the content from the item and its channel, then shows a bottom sheet
            // over this fragment's manager.
            ShareContent content = ShareContent.create(newsInfo, ChannelGroupManager.getInstance().findChannel(newsInfo.channelId));
            ShareBottomSheetFragment.ShareFragmentBuilder builder = new ShareBottomSheetFragment.ShareFragmentBuilder().setShareData(content).setCardType(0).setSrcType(0).setActionSrc("newsContentView");
            ShareBottomSheetFragment fragment = ShareBottomSheetFragment.newInstance(builder);
            fragment.show(getFragmentManager(), null);
        }
    };

    /**
     * Every notify from the current adapter re-evaluates the empty, no-result and login-tip views.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }
    };

    /**
     * Implemented by the host to learn when edit mode is entered or left.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }
}
