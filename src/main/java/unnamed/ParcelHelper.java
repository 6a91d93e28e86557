/*
 * Copies a Parcelable into a new Parcel that is rewound to the start and ready to read; null input
 * gives null, and the caller must recycle the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
    public static Parcel marshall(Parcelable stub) {
        if (stub == null) {
            return null;
        }
        Parcel out = Parcel.obtain();
        stub.writeToParcel(out, 0);
        out.setDataPosition(0);
        return out;
    }
}
