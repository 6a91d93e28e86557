/*
 * Loads favorites page by page from ContentDataSource into the favorites list and pushes that same
 * list to the view. It also handles deleting, tagging, single-item refreshes and the total count.
 * The keyword given at construction filters every page request and decides isDefaultList. Each
 * repository callback clears the view's loading state, then updates favorites and the view on
 * success or shows the error code. The loading and endReached flags gate loadPage, so only one
 * page request is outstanding and none follow the last short page; start() resets both and clears
 * the list before asking for the first page again.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenter implements FavoriteContract.Presenter {
    /**
     * Holds every loaded page; the view receives this same list through setItems.
     */
    public ArrayList<ContentItem> favorites = new ArrayList<>();

    /**
     * Set while a page request is outstanding; loadPage returns at once until its callback runs.
     */
    private volatile boolean loading = false;
    /**
     * Set once a page returns fewer than 200 items; loadPage then only calls showEndReached until
     * start() clears it.
     */
    private volatile boolean endReached = false;
    private ContentDataSource repository;
    private FavoriteContract.View2 view;
    /**
     * Empty or null means the unfiltered list. matchesFilter reads a value longer than 10
     * characters as a tag id and a shorter one as a content type name.
     */
    private String keyword = null;
    private boolean editing = false;

    public FavoritePresenter(ContentDataSource repository, FavoriteContract.View2 view, String keyword) {
        this.keyword = keyword;
        this.repository = repository;
        this.view = view;
        // Registers itself with the view while being built, so the view holds this presenter from
        // construction on.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loading = false;
        endReached = false;
        favorites.clear();
        loadPage(null);
    }

    @Override
    public void loadPage(String searchkeyword) {
        if (loading) {
            return;
        }

        if (endReached) {
            view.showEndReached();
            return;
        }

        loading = true;
        view.setLoading(true);

        // Taken before the request, so the answer to a first-page request clears favorites and
        // refreshes the total count when it arrives.
        final boolean reload = (favorites.size() == 0);
        repository.report(favorites.size(), 200, this.keyword, new ContentDataSource.ItemCallback() {
            @Override
            public void onResult(final int resultCode, List<ContentItem> itemList) {
                loading = false;
                view.setLoading(false);

                // Loading state is cleared even when the view is gone, but results are applied
                // only while it is alive. On an error code nothing else changes, including
                // endReached.
                if (view.isAlive()) {
                    // Process errors here
                    if (resultCode != 0) {
                        view.showError(resultCode);
                        return;
                    }

                    if (reload) {
                        favorites.clear();
                        loadCount();
                    }

                    // Add list and update view
                    if (itemList != null) {
                        // An empty page does not call setItems, but it still counts as fewer than
                        // 200 and ends paging below.
                        if (itemList.size() != 0) {
                            favorites.addAll(itemList);
                            view.setItems(favorites);
                        }
                    }

                    // detect end
                    if (itemList != null) {
                        if (itemList.size() < 200) {
                            endReached = true;
                        } else {
                            endReached = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showTags(List<TagItem> items) {
        view.showTags(items);
    }


    @Override
    public void addFavorites(final List<ContentItem> items, List<TagItem> tags) {
        view.setLoading(true);

        repository.updateItemTags(items, tags, new ContentDataSource.TagListCallback() {
            @Override
            public void onTagsLoaded(final int errorCode, List<TagItem> foundTags) {
                view.setLoading(false);

                if (errorCode != 0) {
                    view.showError(errorCode);
                } else {
                    view.addItems(items);
                }
            }
        });
    }

    @Override
    public void deleteFavorites(final List<ContentItem> items) {
        view.setLoading(true);

        repository.loadItems(items, new ContentDataSource.MergedListCallback() {
            @Override
            public void onItemsLoaded(final int errorCode, List<ContentItem> deletedItems,
                                      List<ContentItem> updatedItems) {
                view.setLoading(false);

                if (errorCode == 0 && deletedItems != null && deletedItems.size() > 0) {
                    List<ContentItem> views = view.getItems();
                    views.removeAll(deletedItems);
                    view.setItems(views);

                    ToastUtils.showTextToast("成功删除" + String.valueOf(deletedItems.size()) + "条收藏",true);
                    NewsItem news = new NewsItem();
                    for (ContentItem item : deletedItems) {
                        if (!TextUtils.isEmpty(item.docId)) {
                            news.docId = item.docId;
                            ArticleHelper.notifyFavoriteDeleted(news);
                        }
                    }

                    // delete
                    favorites.removeAll(deletedItems);
                    view.setItems(favorites);
                }

                // exit edit mode
                setEditing(false);
            }
        });


    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    /**
     * The flag is kept here and mirrored to the view; the action handler and toolbar state read it
     * through isEditing.
     */
    @Override
    public void setEditing(boolean isEditing) {
        editing = isEditing;
        view.setEditMode(isEditing);
    }

    @Override
    public void updateFavorite(final ContentItem item, final List<TagItem> addedTags,
                               final List<TagItem> removedTags) {
        view.setLoading(true);

        repository.updateTags(item, addedTags, removedTags, new ContentDataSource.TagListCallback() {
            @Override
            public void onTagsLoaded(final int resultCode, List<TagItem> tags) {
                view.setLoading(false);

                if (resultCode != 0) {
                    view.showError(resultCode);
                } else {
                    List<ContentItem> itemList = new ArrayList<>();

                    if (addedTags != null && addedTags.size() != 0) {
                        if (item.tags == null) {
                            item.tags = new ArrayList<>();
                        }
                    }
                    if (removedTags != null && removedTags.size() != 0) {
                    }

                    itemList.add(item);
                    view.addItems(itemList);
                }
            }
        });
    }

    @Override
    public void syncFavorites() {
        if (repository != null) {
            Account2 account = AccountManager.getInstance().getAccount();
            repository.deleteById(account.userId);
        }
    }

    public void onItemChanged(final long id) {
        if (repository == null || favorites == null) return;
        // Ignored when no favorites are loaded yet or the id is negative.
        if (favorites.size() == 0 || id < 0) return;

        // load
        repository.loadById(id, new ContentDataSource.ItemCallback() {
            @Override
            public void onResult(int errorCode, List<ContentItem> itemList) {
                boolean success = errorCode == 0 && itemList != null && itemList.size() > 0;
                if (success) {
                    // Updates are walked from last to first because each kept one is inserted at
                    // index 0. For results [A, B], B goes in first and A then lands in front of
                    // it, so favorites starts A, B.
                    for (int i = (itemList.size() - 1); i >= 0; i--) {
                        ContentItem update = itemList.get(i);

                        // replace item in adaptor
                        boolean found = false;
                        for (ContentItem item : favorites) {
                            // Uids compare ignoring case. The matching entry is always removed;
                            // the update takes its place at the front only if it is not deleted
                            // and still passes the filter, so a deleted item simply disappears.
                            if (item.uid.equalsIgnoreCase(update.uid)) {
                                // remove original
                                favorites.remove(item);

                                // add if deleted is false and filter matches
                                if (!update.isDeleted()) {
                                    if (matchesFilter(keyword, update)) {
                                        favorites.add(0, update);
                                    }
                                }

                                found = true;
                                // Breaking right after remove() ends the loop before its iterator
                                // is advanced again.
                                break;
                            }
                        }

                        // Add only if it is new and filter matches
                        if (!found && !update.isDeleted() && matchesFilter(keyword, update)) {
                            favorites.add(0, update);
                        }
                    }

                    view.setItems(favorites);
                }
            }
        });
    }

    /**
     * Determines if the item matches a filter
     */
    private static boolean matchesFilter(String filter, ContentItem item) {
        boolean result = false;

        if (item != null) {
            if (TextUtils.isEmpty(filter)) {
                result = true;
            } else if (filter.length() > 10) {
                // if filter is a tag, check if it is an item tag
                if (item.tags != null && item.tags.size() != 0) {
                    for (TagItem tag : item.tags) {
                        if (filter.equalsIgnoreCase(tag.tagId)) {
                            result = true;
                            break;
                        }
                    }
                }
            } else {
                // match filter to content type
                ContentItem.ContentType type = ContentItem.ContentType.NEWS;
                if ("VIDEO".equalsIgnoreCase(filter)) {
                    type = ContentItem.ContentType.VIDEO;
                } else if ("AUDIO".equalsIgnoreCase(filter)) {
                    type = ContentItem.ContentType.AUDIO;
                } else if ("PICTURE".equalsIgnoreCase(filter)) {
                    type = ContentItem.ContentType.GALLERY;
                } else if ("JOKE".equalsIgnoreCase(filter)) {
                    type = ContentItem.ContentType.JOKE;
                }
                result = type == item.type;
            }
        }

        return result;
    }

    public void loadCount() {
        Single<Integer> count = repository.getCount();
        // A null Single skips the update; otherwise the count is delivered to the view on the
        // Android main thread.
        if (count != null) {
            count.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    view.setCount(integer);

                }
            });
        }
    }

    /**
     * The tag is shown as selected before the repository call and set again in the callback
     * whatever the error code; the call gets all current view items.
     */
    public void selectTag(final TagItem tag) {
        final List<ContentItem> items = view.getItems();
        view.setSelectedTag(tag);
        repository.addTag(items, tag,
                new ContentDataSource.TagListCallback() {
                    @Override
                    public void onTagsLoaded(int errorCode, List<TagItem> tags) {
                        view.setSelectedTag(tag);
                    }
                });
    }

    @Override
    public boolean isDefaultList() {
        return TextUtils.isEmpty(keyword);
    }


    @Override
    public void loadTags() {
        // Tags arrive through a listener registered with the repository; an error gives the view
        // an empty list rather than no update.
        repository.registerListener(new ContentDataSource.TagsListener() {
            @Override
            public void onSuccess(List<TagItem> tags) {
                view.setTags(tags);
            }

            @Override
            public void onError() {
                view.setTags(new ArrayList<TagItem>());
            }
        });

    }


}
