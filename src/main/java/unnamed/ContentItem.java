/*
 * Represents one piece of saved content parsed from JSON, with its tags, and supplies display text
 * for it. fromJson fills shared fields through parseBase, picks a ContentType from the "ctype"
 * string, applies per-type title and image rules, and finally rejects the item through isValid.
 * The getters build a keyword-highlighted or underlined title, a comma-joined tag line and a
 * formatted time. setSelected calls notifyPropertyChanged when the selection flag flips.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.wellatro.news.HipuApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentItem extends BaseCard implements Serializable {
    /**
     * Static and shared by every instance; it is set from outside and used as the foreground color
     * in getHighlightedTitle.
     */
    public static int highlightColor;

    public String uid;
    public long userId = 0L;

    public ContentType type;

    public String docId;
    public String title;

    public String image;
    public int galleryCount = 0;

    public String createTime;
    public String updateTime;
    public String deleteTime;

    public List<TagItem> tags;

    /**
     * fromJson maps unknown or missing ctype values to NEWS rather than UNSUPPORTED.
     */
    public enum ContentType { NEWS, VIDEO, AUDIO, JOKE, BEAUTY, GALLERY, DUANNEIRONG, HUACI, UNSUPPORTED};

    private String keyword = null;
    private boolean selected = false;

    /**
     * An item is usable only with a supported type and non-empty uid, title, docId and updateTime.
     * Since parseBase copies createTime into an empty updateTime, either time being present
     * satisfies the time check.
     */
    protected static boolean isValid(ContentItem contentItem) {
        if (contentItem.type == ContentType.UNSUPPORTED
                || TextUtils.isEmpty(contentItem.uid)
                || TextUtils.isEmpty(contentItem.title)
                || TextUtils.isEmpty(contentItem.docId)
                || TextUtils.isEmpty(contentItem.updateTime)) {
            return false;
        }
        return true;
    }

    /**
     * Fills the fields common to every item kind and must run before the type-specific parsing,
     * because the joke branches overwrite the image it sets. Missing keys give empty strings from
     * optString, and userid defaults to 0.
     */
    protected static void parseBase(ContentItem item, JSONObject json) {
        item.uid = json.optString("uid");
        item.userId = json.optLong("userid", 0);

        item.image = json.optString("image");
        item.createTime = json.optString("createTime");
        item.updateTime = json.optString("updateTime");
        item.deleteTime = json.optString("deleteTime");
        if (TextUtils.isEmpty(item.updateTime)) {
            item.updateTime = item.createTime;
        }

        // tags is always set to a new list here, even when the JSON has no tags array.
        item.tags = new ArrayList<>();
        JSONArray jsonArray= json.optJSONArray("tags");
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        // Each non-empty entry becomes a checked, visible tag; an entry that throws JSONException
        // is skipped and the loop goes on.
        for(int i = 0; i < jsonArray.length(); i++) {
            try {
                String title = jsonArray.getString(i);
                if (!TextUtils.isEmpty(title)) {
                    TagItem tag = new TagItem(title, null);
                    tag.isChecked = true;
                    tag.isHidden = false;
                    item.tags.add(tag);
                }
            } catch (JSONException e) { }
        }
    }

    /**
     * Returns null when a joke-style item has neither text nor image, or when isValid rejects the
     * result.
     */
    public static ContentItem fromJson(JSONObject json) {
        ContentItem item = new ContentItem();
        parseBase(item, json);

        item.docId = json.optString("docid");
        item.title = json.optString("title");

        String ctype = json.optString("ctype");
        // galleryCount is the length of gallery_items; if that key is missing or not an array it
        // stays 0.
        if ("picture_gallery".equalsIgnoreCase(ctype)) {
            item.type = ContentType.GALLERY;
            try {
                JSONArray jsonArray  = json.getJSONArray("gallery_items");
                item.galleryCount = jsonArray.length();
            } catch (JSONException e) { }

        } else if ("video_live".equalsIgnoreCase(ctype) || "video".equalsIgnoreCase(ctype)) {
            item.type = ContentType.VIDEO;

        } else if ("audio".equalsIgnoreCase(ctype)) {
            item.type = ContentType.AUDIO;

        } else if ("news".equalsIgnoreCase(ctype)) {
            item.type = ContentType.NEWS;

        } else if ("picture".equalsIgnoreCase(ctype)) {
            item.type = ContentType.BEAUTY;

            // Picture items get a fixed placeholder title, replacing whatever the JSON title held.
            item.title = "示例精选美图";

        } else if ("joke".equalsIgnoreCase(ctype)) {

            item.type = ContentType.JOKE;
            // Jokes use summary as title and the first image_urls entry as cover. With neither,
            // the item is dropped; with only an image, a fixed title is used. E.g. empty summary
            // and image_urls ["a.jpg"] give image "a.jpg" plus the placeholder title.
            item.title = JsonUtil.getString(json, "summary");

            JSONArray jsonArray = json.optJSONArray("image_urls");
            if (jsonArray == null || jsonArray.length() == 0) {
                item.image = null;
            } else {
                try {
                    item.image = jsonArray.getString(0);
                } catch (JSONException e) {
                    item.image = null;
                }
            }

            if (TextUtils.isEmpty(item.title)) {
                if (TextUtils.isEmpty(item.image)) {
                    return null;
                }
                item.title = "示例精选段子";
            }
        } else if ("duanneirong".equalsIgnoreCase(ctype)) {

            // Follows the same rules as the joke branch, with a different placeholder title.
            item.type = ContentType.DUANNEIRONG;
            item.title = JsonUtil.getString(json, "summary");

            JSONArray jsonArray = json.optJSONArray("image_urls");
            if (jsonArray == null || jsonArray.length() == 0) {
                item.image = null;
            } else {
                try {
                    item.image = jsonArray.getString(0);
                } catch (JSONException e) {
                    item.image = null;
                }
            }

            if (TextUtils.isEmpty(item.title)) {
                if (TextUtils.isEmpty(item.image)) {
                    return null;
                }
                item.title = "示例精选";
            }
        } else {
            // Any other ctype, including an empty one, is treated as NEWS.
            item.type = ContentType.NEWS;
        }

        if (!isValid(item)) {
            return null;
        }
        return item;
    }

    public String getTitle() { return title; }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns null for an empty title and plain text when there is no keyword or no match.
     * Otherwise only the first occurrence is colored and bolded; e.g. title "abcab" with keyword
     * "ab" spans 0 to 2.
     */
    public SpannableStringBuilder getHighlightedTitle() {
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        if (TextUtils.isEmpty(keyword) || !title.contains(keyword)) {
            return sb;
        }

        int pos = title.indexOf(keyword);
        sb.setSpan(new ForegroundColorSpan(highlightColor), pos, pos + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    public SpannableStringBuilder getUnderlinedTitle() {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        SpannableStringBuilder title2 = new SpannableStringBuilder(title);
        // The underline covers the whole title and uses span flags 0.
        title2.setSpan(new UnderlineSpan(), 0, title.length(), 0);
        return title2;
    }

    public boolean isSelected() { return selected; }

    public boolean isAudio() {
        return type == ContentType.AUDIO;
    }

    public boolean isVideo() {
        return type == ContentType.VIDEO;
    }

    public boolean isGallery() {
        return type == ContentType.GALLERY;
    }

    public boolean isBeauty() {
        return type == ContentType.BEAUTY;
    }

    public boolean hasNoCover() {
        if (type == ContentType.JOKE || type == ContentType.DUANNEIRONG) {
            return TextUtils.isEmpty(image);
        } else {
            return TextUtils.isEmpty(image);
        }
    }

    /**
     * Only a real change notifies; setting the same value again sends nothing.
     */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            // 通知选中状态变化
            notifyPropertyChanged(25);
        }
    }

    public boolean hasTags() {
        return tags != null && tags.size() != 0;
    }

    public String getTagsText() {
        if (!hasTags()) {
            return null;
        }

        // Joins tag titles with ", " by repeated concatenation; e.g. tags "a" and "b" give "a, b".
        String text = tags.get(0).title;
        for (int i = 1; i < tags.size(); ++i) {
            text += ", " + tags.get(i).title;
        }
        return text;
    }

    public String getImage() { return image; }

    public String getCreateTimeText() {
        Context context = HipuApplication.getInstanceApplication().getApplicationContext();
        // The text comes from updateTime, which parseBase fills from createTime when empty, and is
        // formatted by ClickThrottle.formatTime with the application context.
        return ClickThrottle.formatTime(updateTime, context, 0);
    }

    public boolean isDeleted() {
        // Any non-empty deleteTime marks the item deleted; an absent key yields an empty string
        // through optString.
        return !TextUtils.isEmpty(deleteTime);
    }

    public String getGalleryCountText() {
        // The count is followed by a fixed suffix, so 5 gives "5" plus that suffix.
        return String.valueOf(galleryCount) + "张";
    }
}
