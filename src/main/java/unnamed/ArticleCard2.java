package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class ArticleCard2 extends CommentCard {
    /** Set when the card is shown inside a group card; a gallery group also sets isGalleryItem. */
    public boolean isSubCard;
    public boolean isGalleryItem;
    /** Length of the card's video in seconds. */
    public int duration;

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    /**
     * Null input gives null. For dtype 25 the card needs a positive comment count and non-empty
     * comment text, or it is dropped; style 0 becomes 1.
     */
    public static ArticleCard2 fromJson(JSONObject data) {
        ArticleCard2 item=null;
        if (data != null) {
            item = new ArticleCard2();
            parseFields(data, item);
            item.duration = data.optInt("duration");
            if(item.dtype==25){
                if (item.commentCount <= 0)
                    return null;
                if (TextUtils.isEmpty(item.commentText)) return null;
                if (item.getCommentStyle() == 0) item.setCommentStyle(1);
            }
        }
        return item;
    }

    public boolean hasSourceName() {
        return !TextUtils.isEmpty(sourceName);
    }

    public boolean hasCommentHeader() {
        return !TextUtils.isEmpty(commentText);
    }

    public boolean hasHotComments() {
        return hotComments != null && !hotComments.isEmpty();
    }

    public boolean hasCaption() {
        return !TextUtils.isEmpty(caption);
    }
}
