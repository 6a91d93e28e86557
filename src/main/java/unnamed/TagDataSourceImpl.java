/*
 * Favorites data source built on AccountApi callbacks: it updates tags on favorites, deletes
 * favorites, fetches favorites and their count. Responses are JSON, where "usertags" lists the
 * user's tags as objects with "tagname" and "uid", and "result" holds favorite items.
 * buildResultCallback, shared by report and loadById, refills the singleton's public tags list and
 * uses it to drop stale tags from each item and refresh their titles. Failures reach callers as
 * result codes passed to their callbacks, not as exceptions.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagDataSourceImpl implements ContentDataSource {
    /**
     * Refilled by each response parsed in buildResultCallback. It holds the user's current tags
     * with id, title and the account user id.
     */
    public List<TagItem> tags = new ArrayList();

    private static TagDataSourceImpl instance;

    /**
     * Created on first call and reused afterwards, so every caller shares the same tags list.
     */
    public static TagDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new TagDataSourceImpl();
        }
        return instance;
    }

    @Override
    public void updateTags(ContentItem item, List<TagItem> add, List<TagItem> remove, TagListCallback callback) {

        List<String> tagToAdd = new ArrayList();
        List<String> tagToRemove = new ArrayList();

        for (TagItem t : add) {
            tagToAdd.add(t.title);
        }
        for (TagItem t : remove) {
            tagToRemove.add(t.title);
        }

        List<String> ids = new ArrayList();
        ids.add(item.uid);
        AccountApi.updateTags(ids, tagToAdd, tagToRemove, new AccountApi.ResponseCallback() {
            @Override
            public void onResponse(int resultCode, JSONObject result) {
                if (callback == null) {
                    return;
                }
                if (resultCode != 0) {
                    callback.onTagsLoaded(resultCode, null);
                    return;
                }
                List<TagItem> tags2 = new ArrayList<>();
                try {
                    JSONArray jsonTags = result.getJSONArray("usertags");
                    if (jsonTags == null || jsonTags.length() == 0) {
                        callback.onTagsLoaded(0, null);
                        return;
                    }
                    long userId = result.getJSONArray("result").getJSONObject(0).getLong("userid");
                    for (int i = 0; i < jsonTags.length(); i++) {
                        JSONObject jTag = jsonTags.getJSONObject(i);
                        if (jTag != null) {
                            TagItem tag = new TagItem(jTag.getString("tagname"));
                            // The first result entry's "userid" is stored in the timestamp field,
                            // as the other parsers in this class also do.
                            tag.timestamp = userId;
                            tag.tagId = jTag.getString("uid");
                            tags2.add(tag);
                        }
                    }
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.onTagsLoaded(resultCode, tags2);
                }
            }

            @Override
            public void onFailure(int resultCode, String error) {
                if (callback != null) {
                    callback.onTagsLoaded(resultCode, null);
                }
            }
        });
    }

    @Override
    public void loadItems(final List<ContentItem> items, final MergedListCallback callback) {
        List<String> ids = new ArrayList();
        for (ContentItem item : items) {
            ids.add(item.uid);
        }

        AccountApi.deleteFavorites(ids, new AccountApi.ResponseCallback() {
            @Override
            public void onResponse(int resultCode, JSONObject data) {
                callback.onItemsLoaded(0, items, null);
            }

            @Override
            public void onFailure(int resultCode, String error) {
                callback.onItemsLoaded(1, null, items);
            }
        });
    }

    /**
     * Always throws, so listeners cannot be registered on this source.
     */
    @Override
    public void registerListener(TagsListener listener) {
        throw new RuntimeException("never call me");
    }

    @Override
    public void updateItemTags(List<ContentItem> faves, List<TagItem> tags, final TagListCallback callback) {
        List<String> ids = new ArrayList();
        for (ContentItem f : faves) {
            ids.add(f.uid);
        }
        List<String> tagTitles = new ArrayList();
        for (TagItem t : tags) {
            tagTitles.add(t.title);
        }

        AccountApi.updateTags(ids, tagTitles, null, new AccountApi.ResponseCallback() {
            @Override
            public void onResponse(int resultCode, JSONObject result) {
                if (resultCode != 0) {
                    if (callback != null) {
                        callback.onTagsLoaded(resultCode, null);
                        return;
                    }
                    return;
                }
                List<TagItem> tags2 = new ArrayList<>();
                try {
                    JSONArray jsonTags = result.getJSONArray("usertags");
                    if (jsonTags == null || jsonTags.length() == 0) {
                        return;
                    }
                    long userId = result.getJSONArray("result").getJSONObject(0).getLong("userid");
                    for (int i = 0; i < jsonTags.length(); i++) {
                        JSONObject jTag = jsonTags.getJSONObject(i);
                        if (jTag != null) {
                            TagItem tag = new TagItem(jTag.getString("tagname"));
                            tag.timestamp = userId;
                            tag.tagId = jTag.getString("uid");
                            tags2.add(tag);
                        }
                    }
                } catch (JSONException e) {
                }
                callback.onTagsLoaded(0, tags2);
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                callback.onTagsLoaded(resultCode, null);
            }
        });
    }

    @Override
    public void addTag(List<ContentItem> items, TagItem tag, final TagListCallback callback) {
        List<String> ids = new ArrayList();

        if (items == null || items.size() == 0) {
            if (callback != null) {
                callback.onTagsLoaded(0, null);
                return;
            }
            return;
        }
        for (ContentItem f : items) {
            ids.add(f.uid);
        }
        List<String> tagTitles = new ArrayList();
        tagTitles.add(tag.title);

        AccountApi.updateTags(ids, null, tagTitles, new AccountApi.ResponseCallback() {
            @Override
            public void onResponse(int resultCode, JSONObject data) {
                if (resultCode == 0 && callback != null) {
                    callback.onTagsLoaded(0, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String error) {
                if (callback != null) {
                    callback.onTagsLoaded(-1, null);
                }
            }
        });
    }

    @Override
    public void report(int type, int commentId, String comment, ItemCallback callback) {
        AccountApi.fetchFavorites(type, commentId, comment, TextUtils.isEmpty(comment) ? buildResultCallback(callback) : buildResultCallback(callback));
    }

    @Override
    public Single<Integer> getCount() {
        return Single.create(new SingleOnSubscribe<Integer>() {
            @Override
            public void subscribe(final SingleEmitter<Integer> emitter) throws Exception {
                AccountApi.fetchFavoriteCount(new AccountApi.ResponseCallback() {
                    @Override
                    public void onResponse(int resultCode, JSONObject result) {
                        int count;
                        if (resultCode == 0 && result != null) {
                            try {
                                count = result.getInt("total");
                            } catch (JSONException e) {
                                count = -1;
                            }
                            emitter.onSuccess(Integer.valueOf(count));
                            return;
                        }
                        emitter.onSuccess(-2);
                    }

                    @Override
                    public void onFailure(int resultCode, String error) {
                        emitter.onSuccess(-1);
                    }
                });
            }
        });
    }

    @Override
    public void loadById(long beforeSec, final ItemCallback callback) {
        AccountApi.fetchFavoritesBefore(beforeSec, buildResultCallback(callback));
    }

    /**
     * With a body, this first rebuilds the tags list from "usertags", keeping entries that have
     * both a name and an id, then reads "result". The callback always gets the response code with
     * a non-null list. That list is empty on failure, on an empty result array, or when no body
     * arrived.
     */
    private AccountApi.ResponseCallback buildResultCallback(final ItemCallback callback) {
        return new AccountApi.ResponseCallback() {
            @Override
            public void onResponse(int resultCode, JSONObject result) {
                ContentItem huaci;
                List<ContentItem> items = new ArrayList();
                // The account's id, used for every rebuilt tag and for items whose userId is zero.
                long userId = AccountManager.getInstance().getAccount().userId;
                if (result != null) {
                    tags.clear();
                    try {
                        JSONArray jsonTags = result.getJSONArray("usertags");
                        if (jsonTags != null && jsonTags.length() != 0) {
                            int i = 0;
                            while (true) {
                                int i2 = i;
                                if (i2 >= jsonTags.length()) {
                                    break;
                                }
                                String tag = jsonTags.getJSONObject(i2).getString("tagname");
                                String tagId = jsonTags.getJSONObject(i2).getString("uid");
                                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tagId)) {
                                    TagItem tagItem = new TagItem(tag);
                                    tagItem.tagId = tagId;
                                    tagItem.timestamp = userId;
                                    tags.add(tagItem);
                                }
                                i = i2 + 1;
                            }
                        }
                    } catch (JSONException e) {
                    }
                    try {
                        JSONArray jsonItems = result.getJSONArray("result");
                        if (jsonItems == null || jsonItems.length() == 0) {
                            callback.onResult(resultCode, new ArrayList<>());
                            return;
                        }
                        for (int i3 = 0; i3 < jsonItems.length(); i3++) {
                            JSONObject j = jsonItems.getJSONObject(i3);
                            if (j != null) {
                                // Items whose "type" is "text", in any case, go to HuaciItem; all
                                // others go to ContentItem.fromJson. Either parser may return
                                // null, which skips the item.
                                if ("text".equalsIgnoreCase(JsonUtil.optString(j, "type"))) {
                                    huaci = HuaciItem.parseHuaciItem(j);
                                } else {
                                    huaci = ContentItem.fromJson(j);
                                }
                                if (huaci != null) {
                                    if (huaci.tags != null && huaci.tags.size() != 0) {
                                        // keep only tags the user still has, taking their current titles
                                        Iterator tagIter = huaci.tags.listIterator();
                                        while (tagIter.hasNext()) {
                                            TagItem huaci2 = (TagItem) tagIter.next();
                                            boolean exists = false;
                                            Iterator<TagItem> it = tags.iterator();
                                            while (it.hasNext()) {
                                                TagItem tagItem2 = it.next();
                                                // Matching ignores case. Example: an item with tag
                                                // ids x and y, against a user list holding only X,
                                                // keeps one tag, retitled to X's title.
                                                if (huaci2.tagId.equalsIgnoreCase(tagItem2.tagId)) {
                                                    huaci2.title = tagItem2.title;
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (!exists) {
                                                tagIter.remove();
                                            }
                                        }
                                    }
                                    // Items that parsed with a zero userId take the account's id.
                                    if (huaci.userId == 0) {
                                        huaci.userId = userId;
                                    }
                                    // Items with an empty uid are dropped, since the delete and
                                    // tag calls address favorites by uid.
                                    if (!TextUtils.isEmpty(huaci.uid)) {
                                        items.add(huaci);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e2) {
                    }
                }
                callback.onResult(resultCode, items);
            }

            @Override
            public void onFailure(int resultCode, String error) {
                callback.onResult(resultCode, new ArrayList<>());
            }
        };
    }

    @Override
    public void deleteById(long beforeSec) {
    }
}
