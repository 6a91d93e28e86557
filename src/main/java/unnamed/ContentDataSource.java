/*
 * Contract for a store of content items and their tags, with callbacks that deliver a result code
 * plus lists. Tag edits report through TagListCallback, loadItems returns new and deleted items
 * together through MergedListCallback, and report and loadById answer through ItemCallback.
 * getCount exposes the item count as an RxJava Single.
 */
package unnamed;

import io.reactivex.Single;

import java.util.List;

public interface ContentDataSource {
    interface TagListCallback {
        void onTagsLoaded(int code, List<TagItem> tags);
    }

    interface ItemCallback {
        void onResult(int code, List<ContentItem> items);
    }

    interface MergedListCallback {
        void onItemsLoaded(int code, List<ContentItem> newItems, List<ContentItem> deleteItems);
    }

    interface TagsListener {
        void onError();
        void onSuccess(List<TagItem> items);
    }

    void addTag(List<ContentItem> contentItems, TagItem tag, TagListCallback callback);
    void updateItemTags(List<ContentItem> contentItems, List<TagItem> tags, TagListCallback callback);
    void updateTags(ContentItem item, List<TagItem> newTags, List<TagItem> oldTags, TagListCallback callback);
    void registerListener(TagsListener listener);
    void loadItems(List<ContentItem> qualifiedTags, MergedListCallback callback);
    void report(int op, int page, String source, ItemCallback callback);
    void loadById(long uid, ItemCallback callback);
    void deleteById(long uid);
    Single<Integer> getCount();
}
