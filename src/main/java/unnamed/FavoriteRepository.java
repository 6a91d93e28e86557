/*
 * Coordinates the remote TagDataSourceImpl with the local FavoriteLocalDataSource. In most
 * operations the remote call goes first, and local writes happen only when the remote returns code
 * 0. Only one instance exists at a time, and a new one is built whenever the requested account
 * differs from the cached one. report and loadById resync the whole local store from the server,
 * first wiping all three tables and then rewriting tags and favorites. Callbacks pass through
 * nested anonymous callbacks, so results reach the caller only after each remote and local step
 * has answered.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRepository implements ContentDataSource {
    private final FavoriteLocalDataSource localSource;
    private final TagDataSourceImpl remoteSource;

    /**
     * Static and shared, so every caller with the same account sees the same sources.
     */
    private static FavoriteRepository instance = null;

    /**
     * Returns the cached instance when the account ids match, ignoring the passed sources. For
     * example, account 5 followed by account 5 keeps the first instance, and a later account 7
     * replaces it.
     */
    public static FavoriteRepository getInstance(FavoriteLocalDataSource localSource, TagDataSourceImpl tagDataSource) {
        if (instance == null) {
            instance = new FavoriteRepository(localSource, tagDataSource);
        } else if (instance.localSource.getAccountId() != localSource.getAccountId()) {
            instance = new FavoriteRepository(localSource, tagDataSource);
        }
        return instance;
    }

    private FavoriteRepository(@NonNull FavoriteLocalDataSource localSource, @NonNull TagDataSourceImpl remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public void registerListener(TagsListener tagsListener) {
        localSource.registerListener(tagsListener);
    }

    @Override
    public void updateTags(final ContentItem contentItem, final List<TagItem> addedTags, final List<TagItem> removedTags, final TagListCallback callback) {
        remoteSource.updateTags(contentItem, addedTags, removedTags, new TagListCallback() {
            @Override
            public void onTagsLoaded(int retCode, List<TagItem> tagsResp) {
                // Copies the server's id and timestamp onto hidden added tags, matched by title
                // ignoring case. Without an id, the local saveTag would skip them.
                if (tagsResp != null && tagsResp.size() != 0) {
                    for (TagItem addedItem : addedTags) {
                        if (addedItem.isHidden) {
                            for (TagItem item : tagsResp) {
                                if (addedItem.title.equalsIgnoreCase(item.title)) {
                                    addedItem.tagId = item.tagId;
                                    addedItem.timestamp = item.timestamp;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The local write runs only on remote success. The caller gets the local code and
                // a null list.
                if (retCode == 0) {
                    localSource.updateTags(contentItem, addedTags, removedTags, new TagListCallback() {
                        @Override
                        public void onTagsLoaded(int ret, List<TagItem> tagsResp) {
                            if (callback != null) {
                                callback.onTagsLoaded(ret, null);
                            }
                        }
                    });
                } else {
                    // On remote failure nothing local changes, and the remote code is passed on.
                    if (callback != null) {
                        callback.onTagsLoaded(retCode, null);
                    }
                }
            }
        });
    }

    @Override
    public void loadItems(List<ContentItem> itemsToLoad, final MergedListCallback callback) {
        remoteSource.loadItems(itemsToLoad, new MergedListCallback() {
            @Override
            public void onItemsLoaded(int ret, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                // On success, the local source deletes the rows of the valid items.
                if (ret == 0) {
                    localSource.loadItems(validItems, new MergedListCallback() {
                        @Override
                        public void onItemsLoaded(int ret, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                            // Always reports 0 with the remote's valid items, whatever the local
                            // code was.
                            callback.onItemsLoaded(0, validItems, null);
                        }
                    });
                } else {
                    // On failure the caller gets the remote code and the invalid items, with no
                    // valid list.
                    callback.onItemsLoaded(ret, null, invalidViewTypeItems);
                }
            }
        });
    }

    @Override
    public void updateItemTags(final List<ContentItem> items, final List<TagItem> tags, final TagListCallback callback) {
        remoteSource.updateItemTags(items, tags, new TagListCallback() {
            @Override
            public void onTagsLoaded(int retCode, List<TagItem> tagsResp) {
                if (retCode != 0) {
                    callback.onTagsLoaded(retCode, null);
                } else {
                    if (tagsResp != null && tagsResp.size() > 0) {
                        for (TagItem itemResp : tagsResp) {
                            boolean found = false;
                            for (TagItem tag : tags) {
                                // Matching here is by exact, case-sensitive title, unlike
                                // updateTags. Only server tags that answer a hidden requested tag
                                // are stored, along with their server timestamp.
                                if (tag.isHidden && TextUtils.equals(tag.title, itemResp.title)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                localSource.saveTag(itemResp);
                                for (ContentItem item : items) {
                                    // Each matched server tag is linked to every item in the
                                    // batch.
                                    localSource.saveTagRelation(item.uid, itemResp);
                                }
                            }
                        }
                    }

                    // Visible tags already carry an id, so they are linked directly without a
                    // server round trip, under the item's account as a single item's tags are.
                    for (TagItem tag : tags) {
                        if (!tag.isHidden) {
                            for (ContentItem item : items) {
                                tag.timestamp = item.userId;
                                localSource.saveTagRelation(item.uid, tag);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onTagsLoaded(0, null);
                    }
                }
            }
        });
    }

    @Override
    public void addTag(final List<ContentItem> items, final TagItem tag, final TagListCallback callback) {
        remoteSource.addTag(items, tag, new TagListCallback() {
            @Override
            public void onTagsLoaded(int ret, List<TagItem> tagsRet) {
                // The local delete runs only on remote success. On failure the callback gets the
                // return code and a null list.
                if (ret == 0) {
                    localSource.addTag(items, tag, callback);
                } else if (callback != null) {
                    callback.onTagsLoaded(ret, null);
                }
            }
        });
    }

    @Override
    public void report(int hasMore, int refreshMethod, final String channelId, final ItemCallback callback) {
        // A non-empty channel id bypasses the local cache completely.
        if (!TextUtils.isEmpty(channelId)) {
            this.remoteSource.report(hasMore, refreshMethod, channelId, new ItemCallback() {
                @Override
                public void onResult(int ret, List<ContentItem> items) {
                    callback.onResult(ret, items);
                }
            });
            return;
        }
        // hasMore 0 is the cached first-page path. Other values go straight to the remote source.
        if (hasMore == 0) {
            localSource.report(hasMore, refreshMethod, channelId, new ItemCallback() {
                @Override
                public void onResult(int ret, List<ContentItem> locals) {
                    // The current account id is read once, before the remote call, and later
                    // stamps every saved tag.
                    long removeAllLocalStamp = AccountManager.getInstance().getCurrentAccount().userId;
                    boolean lastTimeLoadNoCache = locals == null || locals.size() == 0;
                    // A non-empty cache is shown right away. The caller may then get a second
                    // result after the remote answers.
                    if (!lastTimeLoadNoCache) {
                        callback.onResult(ret, locals);
                    }
                    remoteSource.report(hasMore, refreshMethod, channelId, new ItemCallback() {
                        @Override
                        public void onResult(int ret, List<ContentItem> items) {
                            if (ret == 0) {
                                // clearAll removes every account's rows, not just this account's,
                                // before the remote list is stored.
                                localSource.clearAll();

                                // remoteSource.tags is read after a successful report and saved
                                // under the captured account id.
                                for (TagItem tag : remoteSource.tags) {
                                    tag.timestamp = removeAllLocalStamp;
                                    localSource.saveTag(tag);
                                }

                                localSource.saveFavorites(items, new MergedListCallback() {
                                    @Override
                                    public void onItemsLoaded(int saveRet, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                                        // A second result is sent only when nothing was shown
                                        // before or the remote list differs. For example, local
                                        // [a,b] and remote [a,b] with equal tag ids send nothing
                                        // more.
                                        if (lastTimeLoadNoCache || !isSameFavoriteList(locals, items)) {
                                            callback.onResult(ret, items);
                                        }
                                    }
                                });
                            } else {
                                // Either way the caller gets the remote code and a null list, even
                                // after cached items were already delivered.
                                if (lastTimeLoadNoCache) {
                                    callback.onResult(ret, null);
                                } else {
                                    callback.onResult(ret, null);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            this.remoteSource.report(hasMore, refreshMethod, channelId, new ItemCallback() {
                @Override
                public void onResult(int ret, List<ContentItem> items) {
                    callback.onResult(ret, items);
                }
            });
        }
    }

    /**
     * True only when both lists hold the same uids, each with the same tag ids, in the same order.
     * For example, [a,b] against [b,a] is false. An empty or null remote list is never the same. A
     * null element throws NullPointerException inside the loop, which is caught and counts as
     * different.
     */
    private boolean isSameFavoriteList(List<ContentItem> locals, List<ContentItem> items) {
        if (items == null || items.size() == 0) {
            return false;
        }

        // Reached only with a non-empty locals list, because the caller short-circuits when there
        // was no cache.
        if (items.size() != locals.size()) {
            return false;
        }

        try {
            for (int i = 0; i < locals.size(); i++) {
                ContentItem local = locals.get(i);
                ContentItem remote = items.get(i);
                if (!TextUtils.equals(local.uid, remote.uid) || local.tags.size() != remote.tags.size()) {
                    return false;
                }
                for (int j = 0; j < local.tags.size(); j++) {
                    if (!TextUtils.equals(local.tags.get(j).tagId, remote.tags.get(j).tagId)) {
                        return false;
                    }
                }
            }
        } catch (NullPointerException npe) {
            return false;
        }

        return true;
    }

    @Override
    public void loadById(long accountId, final ItemCallback callback) {
        remoteSource.loadById(accountId, new ItemCallback() {
            @Override
            public void onResult(int ret, final List<ContentItem> items) {
                // A failed or empty remote load is reported as 0 with a null list, and the local
                // store is left untouched.
                if (ret != 0 || items == null || items.size() == 0) {
                    callback.onResult(0, null);
                    return;
                }

                // The store is wiped before rewriting. Tags are stamped with the first item's
                // userId, for example 42 if items[0].userId is 42.
                localSource.clearAll();
                long firstUserId = items.get(0).userId;
                for (TagItem tag : remoteSource.tags) {
                    tag.timestamp = firstUserId;
                    localSource.saveTag(tag);
                }

                List<ContentItem> deletedItems = new ArrayList<>();
                final List<ContentItem> activeItems = new ArrayList<>();
                // Items flagged as deleted are removed locally, and the rest are saved.
                for (ContentItem item : items) {
                    if (item.isDeleted()) {
                        deletedItems.add(item);
                    } else {
                        activeItems.add(item);
                    }
                }

                if (deletedItems.size() != 0) {
                    // Deletion runs first, then the active items are saved. The caller is called
                    // only after both steps.
                    localSource.loadItems(deletedItems, new MergedListCallback() {
                        @Override
                        public void onItemsLoaded(int ret, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                            if (activeItems.size() != 0) {
                                localSource.saveFavorites(activeItems, new MergedListCallback() {
                                    @Override
                                    public void onItemsLoaded(int ret, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                                        // The caller receives the full remote list, deleted items
                                        // included.
                                        callback.onResult(0, items);
                                    }
                                });
                            } else {
                                callback.onResult(0, items);
                            }
                        }
                    });
                } else {
                    // Runs even when activeItems is empty, because with no deletions every item is
                    // active.
                    localSource.saveFavorites(activeItems, new MergedListCallback() {
                        @Override
                        public void onItemsLoaded(int ret, List<ContentItem> validItems, List<ContentItem> invalidViewTypeItems) {
                            callback.onResult(0, items);
                        }
                    });
                }

            }
        });
    }

    @Override
    public Single<Integer> getCount() {
        return remoteSource.getCount();
    }

    @Override
    public void deleteById(long id) {
        // Only switches the local source's account, and makes no remote call.
        localSource.deleteById(id);
    }
}
