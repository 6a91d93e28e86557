package com.wellatro.news.favorite.perspectives.favoritesList;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.TagDataSourceImpl;
import unnamed.TagItem;

/**
 * Data source over a fixed list of favorites. report answers with code 0 and that list, or with an
 * empty list when it is null, so callbacks never receive null.
 */
class FavoritesByGroupActivity$1 implements ContentDataSource {
	final  FavoritesByGroupActivity activity;
	final  List favorites;

	FavoritesByGroupActivity$1(FavoritesByGroupActivity favoritesbygroupactivity, List list) {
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
