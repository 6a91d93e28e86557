/*
 * A tag with title, id and hidden and checked flags, which can highlight a search keyword in its
 * title and be passed between Android components as a Parcelable. Only title, tagId and the two
 * flags cross a Parcel. timestamp, createTime and keyword are not written, so a tag read back has
 * them at their defaults of 0, null and null.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.Serializable;

public class TagItem extends BaseCard implements Parcelable, Serializable {
    /**
     * Static and shared by every tag; used as the foreground color in buildHighlightedTitle.
     */
    public static int highlightColor;

    public String title;
    public String tagId;
    public long timestamp;
    public boolean isHidden;
    public boolean isChecked;
    public String createTime;
    String keyword;

    public TagItem(String title) {
        this.title = title;
        isChecked = false;
        // Placeholder strings mark an unset creation time and tag id.
        createTime = "NoValueCreateTs";
        isHidden = false;
        tagId = "InvalidId";
    }

    public TagItem(String tagId, String title) {
        // A null or empty title is replaced by a fixed fallback, so this constructor never leaves
        // title empty.
        if (TextUtils.isEmpty(title)) {
            this.title = "未知标题";
        } else {
            this.title = title;
        }
        isChecked = false;
        createTime = "NoValueCreateTs";
        isHidden = false;
        this.tagId = tagId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SpannableStringBuilder buildHighlightedTitle() {
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        if (TextUtils.isEmpty(keyword) || !title.contains(keyword)) {
            return sb;
        }

        // Only the first match gets color and bold; e.g. title "news" with keyword "ew" spans 1 to
        // 3.
        int pos = title.indexOf(keyword);
        sb.setSpan(new ForegroundColorSpan(highlightColor), pos, pos + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(tagId);
        // Booleans are written as 1 or 0. TagItem(Parcel) must read the fields in exactly this
        // write order.
        dest.writeInt(isHidden ? 1 : 0);
        dest.writeInt(isChecked ? 1 : 0);
    }

    protected TagItem(Parcel in) {
        title = in.readString();
        tagId = in.readString();
        // Any value other than 1 reads back as false.
        isHidden = in.readInt() == 1;
        isChecked = in.readInt() == 1;
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel source) {
            return new TagItem(source);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
