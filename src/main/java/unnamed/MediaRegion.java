package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An effect the recorder applied to a captured clip or to the cover (a filter or a prop),
 * known by its id.
 */
public class MediaRegion implements Parcelable {
    public static final Parcelable.Creator<MediaRegion> CREATOR = new Parcelable.Creator<MediaRegion>() {
        @Override
        public MediaRegion createFromParcel(Parcel in) {
            return new MediaRegion(in);
        }

        @Override
        public MediaRegion[] newArray(int size) {
            return new MediaRegion[size];
        }
    };

    private final String id;

    public MediaRegion(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
