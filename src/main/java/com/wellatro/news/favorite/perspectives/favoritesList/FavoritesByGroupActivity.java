package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.FavoritePresenter;
import unnamed.FavoriteTag;
import unnamed.TagDataSourceImpl;
import unnamed.TagItem;

/**
 * One group of favorites handed to the screen ("favorites", a list of ContentItem; "group_title"
 * its title), shown as a favorites list that reads only that group (GroupDataSource).
 */
public class FavoritesByGroupActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("group_title");
        if (title != null) {
            setTitle(title);
        }
        final List favorites = (List) getIntent().getSerializableExtra("favorites");
        // The group lives only in the intent, so the list is made anew each time the screen is.
        FavoriteTag fragment = FavoriteTag.newInstance(false, null);
        fragment.setPresenterFactory(view -> new FavoritePresenter(new GroupDataSource(this, favorites), view, null));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    /**
     * Data source over a fixed list of favorites. report answers with code 0 and that list, or with an
     * empty list when it is null, so callbacks never receive null.
     */
    static class GroupDataSource implements ContentDataSource {
        final  FavoritesByGroupActivity activity;
        final  List favorites;

        GroupDataSource(FavoritesByGroupActivity favoritesbygroupactivity, List list) {
            activity = favoritesbygroupactivity;
            favorites = list;
        }

        @Override
        public void report(int i, int j, String s, ContentDataSource.ItemCallback itemcallback) {
        if(favorites != null)
            itemcallback.onResult(0, favorites);
        else
            itemcallback.onResult(0, new ArrayList());
        }

        @Override
        public void registerListener(ContentDataSource.TagsListener tagslistener) {
        }

        @Override
        public void updateTags(ContentItem contentitem, List<TagItem> list, List<TagItem> list1, ContentDataSource.TagListCallback taglistcallback) {
        }

        @Override
        public void loadItems(List<ContentItem> list, ContentDataSource.MergedListCallback mergedlistcallback) {
        }

        @Override
        public void updateItemTags(List<ContentItem> list, List<TagItem> list1, ContentDataSource.TagListCallback taglistcallback) {
        }

        @Override
        public void addTag(List<ContentItem> list, TagItem tagitem, ContentDataSource.TagListCallback taglistcallback) {
        }

        @Override
        public void deleteById(long l) {
        }

        @Override
        public void loadById(long l, ContentDataSource.ItemCallback itemcallback) {
            (new TagDataSourceImpl()).loadById(l, itemcallback);
        }

        @Override
        public Single<Integer> getCount() {
            return null;
        }

    }
}
