package com.wellatro.news.favorite.perspectives.searchFavorites;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import unnamed.Account2;
import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.FavoriteLocalDataSource;
import unnamed.FavoriteRepository;
import unnamed.TagDataSourceImpl;
import unnamed.TagItem;

/**
 * Data source over the search results and the tags captured at creation. report and
 * registerListener answer synchronously from those fields.
 */
class SearchFavoritesActivity$1 implements ContentDataSource {
	final  SearchFavoritesActivity activity;
	final  ArrayList favorites;
	final  List originalTags;
	final  Account2 account;

	SearchFavoritesActivity$1(SearchFavoritesActivity searchfavoritesactivity, ArrayList arraylist, List list, Account2 account2) {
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
		dataSource.loadById(l, new SearchFavoritesActivity$1$1(this, dataSource));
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
