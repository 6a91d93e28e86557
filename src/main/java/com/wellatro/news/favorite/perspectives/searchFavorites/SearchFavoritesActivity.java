package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.FavoriteContract;
import unnamed.FavoriteLocalDataSource;
import unnamed.FavoritePresenter;
import unnamed.FavoriteRepository;
import unnamed.FavoriteTag;
import unnamed.TagDataSourceImpl;
import unnamed.TagItem;
import unnamed.ThemeAttrHelper;

/**
 * Favorites found by a search ("favorites", a list of ContentItem) with the reader's tags at that
 * time ("tags", a list of TagItem), in a searchable favorites list. Tag changes go to the reader's
 * store (ResultsDataSource); a favorite reloaded after a change replaces its old entry
 * (ReloadedItemCallback).
 */
public class SearchFavoritesActivity extends HipuBaseAppCompatActivity {
    ResultsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.content).setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        ArrayList favorites = (ArrayList) getIntent().getSerializableExtra("favorites");
        if (favorites == null) {
            favorites = new ArrayList();
        }
        List tags = (List) getIntent().getSerializableExtra("tags");
        if (tags == null) {
            tags = new ArrayList();
        }
        Account2 account = AccountManager.getInstance().getAccount();
        final ContentDataSource dataSource = new ResultsDataSource(this, favorites, tags, account);
        // The results live only in the intent, so the list is made anew each time the screen is.
        FavoriteTag fragment = FavoriteTag.newInstance(true, null);
        fragment.setPresenterFactory(view -> presenter = new ResultsPresenter(dataSource, view));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    /** The favorites presenter over the search results, which the screen can refresh in place. */
    static class ResultsPresenter extends FavoritePresenter {
        private final FavoriteContract.View2 view;

        ResultsPresenter(ContentDataSource dataSource, FavoriteContract.View2 view) {
            super(dataSource, view, null);
            this.view = view;
        }

        /** Shows these favorites in place of the list's. */
        void refreshFavorites(List<ContentItem> items) {
            favorites.clear();
            favorites.addAll(items);
            if (view.isAlive()) {
                view.setItems(favorites);
            }
        }

        /** The reader's tags changed: the tag choices become these. */
        void refreshTags(List<TagItem> tags) {
            if (view.isAlive()) {
                view.setTags(tags);
            }
        }
    }

    /**
     * Data source over the search results and the tags captured at creation. report and
     * registerListener answer synchronously from those fields.
     */
    static class ResultsDataSource implements ContentDataSource {
        final  SearchFavoritesActivity activity;
        final  ArrayList favorites;
        final  List originalTags;
        final  Account2 account;

        ResultsDataSource(SearchFavoritesActivity searchfavoritesactivity, ArrayList arraylist, List list, Account2 account2) {
            activity = searchfavoritesactivity;
            favorites = arraylist;
            originalTags = list;
            account = account2;
        }

        @Override
        public void report(int i, int j, String s, ContentDataSource.ItemCallback itemcallback) {
            itemcallback.onResult(0, favorites);
        }

        @Override
        public void registerListener(ContentDataSource.TagsListener tagslistener) {
            tagslistener.onSuccess(originalTags);
        }

        @Override
        public void updateTags(ContentItem contentitem, List<TagItem> list, List<TagItem> list1, ContentDataSource.TagListCallback taglistcallback) {
            // Each call builds a new FavoriteLocalDataSource for account.userId and a new
            // TagDataSourceImpl before asking FavoriteRepository for its instance.
            FavoriteRepository.getInstance(new FavoriteLocalDataSource(account.userId), new TagDataSourceImpl()).updateTags(contentitem, list, list1, taglistcallback);
        }

        @Override
        public void updateItemTags(List<ContentItem> list, List<TagItem> list1, ContentDataSource.TagListCallback taglistcallback) {
        }

        @Override
        public void addTag(List<ContentItem> list, TagItem tagitem, ContentDataSource.TagListCallback taglistcallback) {
            FavoriteRepository.getInstance(new FavoriteLocalDataSource(account.userId), new TagDataSourceImpl()).addTag(list, tagitem, taglistcallback);
        }

        @Override
        public void deleteById(long l) {
        }

        @Override
        public void loadById(long l, ContentDataSource.ItemCallback itemcallback) {
            TagDataSourceImpl dataSource = new TagDataSourceImpl();
            // The same dataSource instance goes to the callback, which reads dataSource.tags after the
            // load to decide whether the tags changed.
            dataSource.loadById(l, new ReloadedItemCallback(this, dataSource));
        }

        @Override
        public Single<Integer> getCount() {
            return null;
        }

        @Override
        public void loadItems(List<ContentItem> list, ContentDataSource.MergedListCallback mergedlistcallback) {
            FavoriteRepository.getInstance(new FavoriteLocalDataSource(account.userId), new TagDataSourceImpl()).loadItems(list, mergedlistcallback);
        }

    }

    /**
     * Merges reloaded items into the outer favorites list. Tags are refreshed only when they differ
     * from the tags captured at creation.
     */
    static class ReloadedItemCallback implements ContentDataSource.ItemCallback {
        final  ResultsDataSource outer;
        final  TagDataSourceImpl dataSource;

        ReloadedItemCallback(ResultsDataSource resultsDataSource, TagDataSourceImpl tagdatasourceimpl) {
            outer = resultsDataSource;
            dataSource = tagdatasourceimpl;
        }

        @Override
        public void onResult(int code, List<ContentItem> items) {
            boolean flag1;
            // Only code 0 with at least one item changes anything. Otherwise the list and the tags
            // stay as they are.
            if(code == 0 && items != null && items.size() > 0)
                flag1 = true;
            else
                flag1 = false;
            if(flag1) {
                boolean flag2;
                int i;
                Iterator iterator;
                // Move reloaded items to the front, replacing matching entries and dropping deleted ones.
                for(i = items.size() - 1; i >= 0; i--) {
                    ContentItem contentitem = items.get(i);
                    flag2 = false;
                    iterator = outer.favorites.iterator();
                    while(iterator.hasNext()) {
                    ContentItem contentitem1 = (ContentItem)iterator.next();
                    if(contentitem1.uid.equalsIgnoreCase(contentitem.uid)) {
                    // The loop breaks right after the removal, so the iterator is never advanced on
                    // the changed list.
                    outer.favorites.remove(contentitem1);
                    if(!contentitem.isDeleted())
                    outer.favorites.add(0, contentitem);
                    flag2 = true;
                    break;
                    }
                    }
                    if(!flag2 && !contentitem.isDeleted())
                    outer.favorites.add(0, contentitem);
                }

                outer.activity.presenter.refreshFavorites(outer.favorites);
                boolean flag3;
                // A size difference is enough to count as a change.
                if(dataSource.tags.size() != outer.originalTags.size())
                    flag3 = true;
                else
                    flag3 = false;
                flag2 = flag3;
                // Same size: the tags changed if any loaded tag is missing from the original ones.
                if(!flag2) {
                    iterator = dataSource.tags.iterator();
                    while(iterator.hasNext()) {
                        String tagId = ((TagItem)iterator.next()).tagId;
                        boolean found = false;
                        Iterator iterator1 = outer.originalTags.iterator();
                        while(iterator1.hasNext()) {
                            if(((TagItem)iterator1.next()).tagId.equalsIgnoreCase(tagId)) {
                                found = true;
                                break;
                            }
                        }
                        if(!found) {
                            flag2 = true;
                            break;
                        }
                    }
                }
                if(flag2) {
                    outer.activity.presenter.refreshTags(dataSource.tags);
                }
            }
        }
    }
}
