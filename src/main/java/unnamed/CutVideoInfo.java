package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A clip cut from a video of the album, as a segment of a composite video. It holds what
 * TimedVideoItem holds.
 */
public class CutVideoInfo extends TimedVideoItem {
    public static final Parcelable.Creator<CutVideoInfo> CREATOR = new Parcelable.Creator<CutVideoInfo>() {
        @Override
        public CutVideoInfo createFromParcel(Parcel in) {
            return new CutVideoInfo(in);
        }

        @Override
        public CutVideoInfo[] newArray(int size) {
            return new CutVideoInfo[size];
        }
    };

    protected CutVideoInfo(Parcel in) {
        super(in);
    }
}
