/*
 * Media file item that also carries a duration in milliseconds and writes it to a Parcel after the
 * base class's fields. The Parcel constructor reads it back from that same position, so the write
 * order and the read order must stay matched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * A media file item with duration.
 * 
 */
public class TimedItem extends MediaFileInfo {
    
    /**
     * Kept apart from the duration value given to the base constructor; getDurationSeconds
     * truncates it, so 2999 ms becomes 2 s.
     */
    private final long durationMillis;
    
    public TimedItem(String path, String title, long duration, int width, int height, long durationMillis) {
        super(path, title, duration, width, height);
        this.durationMillis = durationMillis;
    }
    
    public TimedItem(Parcel source) {
        super(source);
        // Read last, matching writeToParcel, which writes it after the base fields.
        durationMillis = source.readLong();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(durationMillis);
    }
    
    public long getDurationMillis() {
        return durationMillis;
    }
    
    public long getDurationSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(durationMillis);
    }
    
    /**
     * Parcel readers use this creator to rebuild a TimedItem, not a subtype.
     */
    public static final Parcelable.Creator<TimedItem> CREATOR = new Parcelable.Creator<TimedItem>() {
        @Override
        public TimedItem createFromParcel(Parcel source) {
            return new TimedItem(source);
        }

        @Override
        public TimedItem[] newArray(int size) {
            return new TimedItem[size];
        }
    };
}
