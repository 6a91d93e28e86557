package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the tag picker: the reader's tags, whether they are still loading and whether
 * there is anything to confirm. Observers hear 0 (tags to draw again), 20 (loading), 26 (confirm),
 * 31 (tags or none) and 36 (typed tag or none).
 */
public class TagItem2 extends BaseCard {
    private List<TagItem> tags;
    private boolean loading;
    private boolean tagAdded;
    private String currentTag;

    public TagItem2(Context context, List<TagItem> tags) {
        this.tags = tags != null ? tags : new ArrayList<TagItem>();
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags != null ? tags : new ArrayList<TagItem>();
        fireNotify(0);
        fireNotify(20);
        fireNotify(31);
    }

    public boolean hasTags() {
        return !tags.isEmpty();
    }

    /** No tags once loading is over. */
    public boolean isEmpty() {
        return !loading && tags.isEmpty();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        fireNotify(20);
    }

    /** Confirming makes sense once a tag is typed, added or checked. */
    public boolean isConfirmVisible() {
        if (tagAdded || (currentTag != null && !currentTag.isEmpty())) {
            return true;
        }
        for (TagItem tag : tags) {
            if (tag.isChecked) {
                return true;
            }
        }
        return false;
    }

    /** No tag is being typed. */
    public boolean isKeywordEmpty() {
        return currentTag == null || currentTag.isEmpty();
    }

    public void setCurrentTag(String title) {
        currentTag = title;
        fireNotify(26);
        fireNotify(36);
    }

    public void setTagAdded(boolean added) {
        tagAdded = added;
        fireNotify(0);
        fireNotify(26);
    }

    public void onFirstTagAdded() {
        fireNotify(20);
        fireNotify(31);
    }

    /** A tag was checked or unchecked. */
    public void onTagChecked() {
        fireNotify(0);
        fireNotify(26);
    }
}
