package com.wellatro.news.favorite.perspectives.searchFavorites;

import java.util.Iterator;
import java.util.List;

import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.TagDataSourceImpl;
import unnamed.TagItem;

/**
 * Merges reloaded items into the outer favorites list. Tags are refreshed only when they differ
 * from the tags captured at creation.
 */
class SearchFavoritesActivity$1$1 implements ContentDataSource.ItemCallback {
	final  SearchFavoritesActivity$1 outer;
	final  TagDataSourceImpl dataSource;

	SearchFavoritesActivity$1$1(SearchFavoritesActivity$1 searchfavoritesactivity$1, TagDataSourceImpl tagdatasourceimpl) {
		outer = searchfavoritesactivity$1;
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
				ContentItem contentitem = (ContentItem)items.get(i);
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
