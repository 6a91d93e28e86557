package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesByGroupActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites screen: the reader's favorites, loaded page by page by FavoritePresenter, with an
 * edit mode to delete or tag the selected ones. Opened with a tag ("tag_id"), it lists only the
 * favorites of that tag. Its search opens SearchFavoritesActivity over the listed favorites; in
 * search mode ("search_mode") it shows the favorites whose titles hold the typed words, the user's
 * tags (each opens the list of its favorites) and the kinds of favorites (each opens those of its
 * kind in FavoritesByGroupActivity).
 */
public class FavoriteTag extends Fragment implements FavoriteContract.View2 {
    private FavoriteContract.Presenter presenter;
    private FavoriteActionHandler handler;
    private FavoriteToolbarState toolbarState;
    private FavoriteAdapter adapter;
    private final List<TagItem> tags = new ArrayList<>();
    private boolean searchMode;
    private boolean alive;
    private PresenterFactory presenterFactory;
    /** Set while the tag picker reads the user's tags, which then open no search. */
    private boolean pickingTags;
    /** The tags the user last gave the selected favorites in the tag picker. */
    private final List<TagItem> chosenTags = new ArrayList<>();
    /** In search mode, where the user's tags show. */
    private TagsFlowLayout tagsLayout;
    /** The kinds of favorites by the search's tab index (news, video, audio, pictures, jokes). */
    private static final ContentItem.ContentType[] KINDS = {ContentItem.ContentType.NEWS, ContentItem.ContentType.VIDEO,
            ContentItem.ContentType.AUDIO, ContentItem.ContentType.GALLERY, ContentItem.ContentType.JOKE};
    private static final int[] KIND_TITLES = {R.string.favorite_kind_news, R.string.favorite_kind_video,
            R.string.favorite_kind_audio, R.string.favorite_kind_pictures, R.string.favorite_kind_jokes};

    /** Makes the presenter of a list whose favorites come from elsewhere than the reader's store. */
    public interface PresenterFactory {
        FavoritePresenter create(FavoriteTag view);
    }

    public static FavoriteTag newInstance(boolean searchMode, String tagId) {
        FavoriteTag fragment = new FavoriteTag();
        Bundle args = new Bundle();
        args.putBoolean("search_mode", searchMode);
        args.putString("tag_id", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set before the fragment is shown; without it the list is the reader's stored favorites (of
     * the tag it was made with).
     */
    public void setPresenterFactory(PresenterFactory factory) {
        presenterFactory = factory;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        searchMode = args.getBoolean("search_mode");
        // The presenter hands itself to this view through setPresenter.
        if (presenterFactory != null) {
            presenterFactory.create(this);
        } else {
            Account2 account = AccountManager.getInstance().getAccount();
            new FavoritePresenter(FavoriteRepository.getInstance(new FavoriteLocalDataSource(account.userId),
                    new TagDataSourceImpl()), this, args.getString("tag_id"));
        }
        handler = new FavoriteActionHandler(presenter, this);
        toolbarState = new FavoriteToolbarState(getContext(), presenter);
        adapter = new FavoriteAdapter(new ArrayList<ContentItem>(), handler, this, toolbarState);

        View root;
        RecyclerView list;
        if (searchMode) {
            FragmentSearchFavoritesBinding binding = FragmentSearchFavoritesBinding.inflate(inflater, container, false);
            tagsLayout = binding.tagsFlowLayout;
            binding.setSearchModel(toolbarState);
            binding.setPresenter(handler);
            binding.setListener(this);
            list = binding.recyclerView;
            root = binding.getRoot();
        } else {
            FavoritesListBinding binding = FavoritesListBinding.inflate(inflater, container, false);
            binding.setItem(toolbarState);
            binding.setPresenter(handler);
            binding.setTagModel(this);
            list = binding.favoritesList;
            root = binding.getRoot();
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        alive = true;
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        alive = false;
        super.onDestroyView();
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    /** Search results show the matched words highlighted. */
    public boolean shouldHighlight() {
        return searchMode;
    }

    /** Shows the favorites whose titles hold the query; null clears the search. */
    public void search(String query) {
        toolbarState.setKeyword(query);
        adapter.filterByKeyword(query);
    }

    /** Opens the list of the favorites with this tag. */
    public void openTag(String title, String tagId) {
        Intent intent = new Intent(getActivity(), FavoritesListActivity.class);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("tag_title", title);
        startActivity(intent);
    }

    @Override
    public void setPresenter(FavoriteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public void setItems(List<ContentItem> items) {
        adapter.setItems(new ArrayList<>(items));
        toolbarState.refreshView();
    }

    /** Favorites added, or tagged with the tags last chosen in the tag picker. */
    @Override
    public void addItems(List<ContentItem> items) {
        for (ContentItem item : items) {
            if (!adapter.getItems().contains(item)) {
                adapter.getItems().add(item);
            }
            if (item.tags == null) {
                item.tags = new ArrayList<>();
            }
            for (TagItem tag : chosenTags) {
                boolean tagged = false;
                for (TagItem had : item.tags) {
                    tagged |= had.tagId != null && had.tagId.equals(tag.tagId);
                }
                if (!tagged) {
                    item.tags.add(tag);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The list simply stops growing. */
    @Override
    public void showEndReached() {
    }

    /** 0 is no error. */
    @Override
    public void showError(int errorCode) {
        if (errorCode != 0) {
            FavoriteErrorHelper.showFavoriteError(getContext(), errorCode);
        }
    }

    @Override
    public List<ContentItem> getItems() {
        return adapter.getItems();
    }

    /**
     * The user's tags. In search mode they show as tags to open; on a list they come when the user
     * taps its search (FavoriteActionHandler.onSearchClick), which opens the search over the
     * listed favorites.
     */
    @Override
    public void setTags(List<TagItem> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        if (searchMode) {
            ContentItem userTags = new ContentItem();
            userTags.tags = new ArrayList<>(tags);
            FavoriteActionHandler.bindTags(tagsLayout, userTags, handler, this);
        } else if (!pickingTags) {
            Intent intent = new Intent(getActivity(), SearchFavoritesActivity.class);
            intent.putExtra("favorites", new ArrayList<>(adapter.getItems()));
            intent.putExtra("tags", new ArrayList<>(tags));
            startActivity(intent);
        }
    }

    /** The screen has no loading indicator of its own. */
    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void setEditMode(boolean isEditing) {
        toolbarState.setEditFlag(isEditing);
        toolbarState.refreshView();
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof FavoritesListActivity) {
            ((FavoritesListActivity) getActivity()).onEditModeChanged(isEditing);
        }
    }

    /** Enters or leaves the edit mode, where taps select favorites to delete or tag. */
    public void setEditing(boolean editing) {
        presenter.setEditing(editing);
    }

    public boolean isEditing() {
        return presenter.isEditing();
    }

    /**
     * Lets the reader pick the tags of the selected favorites from all tags; itemTags (null when
     * several are selected) are the ones checked at first.
     */
    @Override
    public void showTags(List<TagItem> itemTags) {
        if (!searchMode) {
            pickingTags = true;
            presenter.loadTags();
            pickingTags = false;
        }
        final String[] titles = new String[tags.size()];
        final boolean[] checked = new boolean[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            titles[i] = tags.get(i).title;
            if (itemTags != null) {
                for (TagItem tag : itemTags) {
                    checked[i] |= tags.get(i).title != null && tags.get(i).title.equals(tag.title);
                }
            }
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(titles, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<ContentItem> selected = new ArrayList<>();
                    for (ContentItem item : adapter.getItems()) {
                        if (item.isSelected()) {
                            selected.add(item);
                        }
                    }
                    chosenTags.clear();
                    for (int i = 0; i < tags.size(); i++) {
                        if (checked[i]) {
                            chosenTags.add(tags.get(i));
                        }
                    }
                    presenter.addFavorites(selected, new ArrayList<>(chosenTags));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The tag filter is fixed when the screen opens. */
    @Override
    public void setSelectedTag(TagItem tag) {
    }

    /** The screen shows no count. */
    @Override
    public void setCount(int count) {
    }

    /** In search mode a kind of favorites was chosen: those of the kind open as a group. */
    @Override
    public void setTabIndex(int index) {
        toolbarState.setTabIndex(index);
        if (searchMode && index >= 0 && index < KINDS.length) {
            ArrayList<ContentItem> group = new ArrayList<>();
            for (ContentItem item : adapter.getItems()) {
                if (item.type == KINDS[index]) {
                    group.add(item);
                }
            }
            Intent intent = new Intent(getActivity(), FavoritesByGroupActivity.class);
            intent.putExtra("favorites", group);
            intent.putExtra("group_title", getString(KIND_TITLES[index]));
            startActivity(intent);
        }
    }
}
