/*
 * Converts stored rows into UI items and back. FavoriteRecord maps to ContentItem, and the
 * tag-table row FavoriteRecord2 maps to TagItem. In FavoriteRecord2, docId holds the tag id,
 * imageUrl holds the title and url holds the creation time. Integer type codes 0 to 7 map to
 * ContentType values, and any other code falls back to NEWS. toFavorite also queries the database
 * to fill each item's tag list, so every call costs one query.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.data.dao.FavoriteTagDao;

import org.greenrobot.greendao.query.Join;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMapper {
    //Convert
    public static ContentItem toFavorite(FavoriteRecord favoriteRecord) {
        int type = favoriteRecord.getType();
        ContentItem contentItem;
        // Code 6 must create a HuaciItem so the cast further down succeeds.
        if (type == 6) {
            contentItem = new HuaciItem();
        } else {
            contentItem = new ContentItem();
        }
        contentItem.uid = favoriteRecord.getId();
        contentItem.docId = favoriteRecord.getDocId();
        // The record's timestamp column carries the account id, which becomes userId.
        contentItem.userId = favoriteRecord.getTimestamp();
        contentItem.createTime = favoriteRecord.getCreateTime();
        contentItem.updateTime = favoriteRecord.getUpdateTime();
        contentItem.image = favoriteRecord.getDisplayImage();
        contentItem.title = favoriteRecord.getDisplayTitle();

        ContentItem.ContentType itemType;
        switch (type) {
            case 1:
                itemType = ContentItem.ContentType.VIDEO;
                break;
            case 2:
                itemType = ContentItem.ContentType.AUDIO;
                break;
            case 3:
                itemType = ContentItem.ContentType.GALLERY;
                break;
            case 4:
                itemType = ContentItem.ContentType.JOKE;
                break;
            case 5:
                itemType = ContentItem.ContentType.BEAUTY;
                break;
            case 6:
                itemType = ContentItem.ContentType.HUACI;
                break;
            case 7:
                itemType = ContentItem.ContentType.DUANNEIRONG;
                break;
            case 0:
            default:
                itemType = ContentItem.ContentType.NEWS;
                break;
        }
        contentItem.type = itemType;
        if (contentItem.type == ContentItem.ContentType.HUACI) {
            HuaciItem huaciItem = (HuaciItem) contentItem;
            huaciItem.extraInfo = favoriteRecord.getExtraInfo();
        }
        if (contentItem.type == ContentItem.ContentType.GALLERY) {
            contentItem.galleryCount = favoriteRecord.getGalleryCount();
        }

        QueryBuilderWrapper ts = FavoriteDbManager.getTagDao().queryBuilder();
        // Joins tag rows to link rows on TagId, so ts.list() returns tag rows that have a matching
        // link.
        Join wi = ts.join(FavoriteTagRecord.class, FavoriteTagDao.Properties.TagId);
        if (wi != null) {
            // Keeps links for this favorite under the same account. For example, uid "a" with
            // userId 5 returns only tags linked to "a" under stamp 5.
            wi.where(FavoriteTagDao.Properties.FavoriteId.eq(contentItem.uid),
                    FavoriteTagDao.Properties.Timestamp.eq(contentItem.userId));
            List tagRecords = ts.list();

            contentItem.tags = new ArrayList<>();
            if (tagRecords != null && tagRecords.size() > 0) {
                for (FavoriteRecord2 record: (List<FavoriteRecord2>) tagRecords) {
                    // The tag id comes from docId and the title from imageUrl, matching how
                    // toTagRecord writes them.
                    TagItem tagItem = new TagItem(record.getDocId(), record.getImageUrl());
                    contentItem.tags.add(tagItem);
                }
            }
        } else {
            // tags is never left null, so callers can read its size directly.
            contentItem.tags = new ArrayList<>();
        }
        return contentItem;
    }

    public static FavoriteRecord toFavoriteRecord(ContentItem contentItem) {
        // The setters below overwrite every constructor value except extraInfo, which is kept
        // unless the item is a HuaciItem, and galleryCount, which stays 0 unless the type is
        // GALLERY.
        FavoriteRecord record = new FavoriteRecord("id_mock", "docid_mock", 1L, "whenCreate","WhenUPdate", 2, "displayImage_mo", "display_title_mock", "extra_info_mock", 0);

        int type;
        record.setId(contentItem.uid);
        record.setDocId(contentItem.docId);
        record.setTimestamp(contentItem.userId);
        record.setCreateTime(contentItem.createTime);
        record.setUpdateTime(contentItem.updateTime);
        record.setDisplayImage(contentItem.image);
        record.setDisplayTitle(contentItem.getTitle());
        if (contentItem instanceof HuaciItem) {
            record.setExtraInfo(((HuaciItem)contentItem).extraInfo);
        }

        // This is the inverse of toFavorite's switch, so GALLERY becomes 3 and reads back as
        // GALLERY. A null type throws NullPointerException in the switch.
        switch (contentItem.type) {
            case VIDEO:
                type = 1;
                break;
            case AUDIO:
                type = 2;
                break;
            case GALLERY:
                type = 3;
                record.setGalleryCount(contentItem.galleryCount);
                break;
            case JOKE:
                type = 4;
                break;
            case BEAUTY:
                type = 5;
                break;
            case HUACI:
                type = 6;
                break;
            case DUANNEIRONG:
                type = 7;
                break;
            case NEWS:
            default:
                type = 0;
                break;
        }
        record.setType(type);
        return record;
    }

    public static TagItem toTag(FavoriteRecord2 favoriteTagRecord) {
        // Both the constructor argument and title come from imageUrl, and the tag id comes from
        // docId.
        TagItem tag = new TagItem(favoriteTagRecord.getImageUrl());
        tag.tagId = favoriteTagRecord.getDocId();
        tag.title = favoriteTagRecord.getImageUrl();
        return tag;
    }

    public static FavoriteRecord2 toTagRecord(TagItem tag) {
        FavoriteRecord2 record = new FavoriteRecord2();
        record.setDocId(tag.tagId);
        record.setImageUrl(tag.title);
        record.setTimestamp(tag.timestamp);
        // An empty or null createTime is stored as the fixed text "NoValueCreateTs".
        record.setUrl(TextUtils.isEmpty(tag.createTime)? "NoValueCreateTs":tag.createTime);
        return record;
    }
}
