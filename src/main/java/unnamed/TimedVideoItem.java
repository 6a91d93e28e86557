/*
 * Video subtype of the timed item that adds no fields. Its copy constructor rebuilds one from
 * another item's getters, and its own CREATOR makes unparcelling produce this subtype rather than
 * a plain TimedItem.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video item with duration.
 */
public class TimedVideoItem extends TimedItem {
    
    public TimedVideoItem(String path, String title, long duration, int width, int height, long durationMillis) {
        super(path, title, duration, width, height, durationMillis);
    }
    
    /**
     * Copies field by field through the getters, so string fields such as the path are shared with
     * the source.
     */
    public TimedVideoItem(TimedVideoItem other) {
        this(other.getPath(), other.getTitle(), other.getDuration(), other.getWidth(), other.getHeight(), 
                other.getDurationMillis());
    }
    
    protected TimedVideoItem(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel layout, so the Parcel constructor reads only what TimedItem
        // wrote.
        super.writeToParcel(dest, flags);
    }
    
    /**
     * Needed so that reading this type from a Parcel yields TimedVideoItem instances.
     */
    public static final Parcelable.Creator<TimedVideoItem> CREATOR = new Parcelable.Creator<TimedVideoItem>() {
        @Override
        public TimedVideoItem createFromParcel(Parcel source) {
            return new TimedVideoItem(source);
        }

        @Override
        public TimedVideoItem[] newArray(int size) {
            return new TimedVideoItem[size];
        }
    };
}
