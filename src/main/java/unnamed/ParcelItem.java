/*
 * A Parcelable holding a title, a state and a position; the public constructor sets state to -1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {

    public String title;
    public int state;
    public int position;

    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator<ParcelItem>() {
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    public ParcelItem(String title,int position) {
        this.title = title;
        this.position = position;
        state = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only title and state are written, and the private constructor reads them back in that same
     * order. Position is not parceled, so an item rebuilt by CREATOR has position 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(state);
    }

    private ParcelItem(Parcel in) {
        title = in.readString();
        state = in.readInt();
    }
}
