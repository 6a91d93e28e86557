/*
 * Pairs a picked item with the folder path it came from, so it can be passed between screens as a
 * Parcelable. The parcel constructor has to read the fields in the same order writeToParcel writes
 * them: the item first, then the path.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedImage implements Parcelable{
    public ParcelItem image;
    public String folderPath;

    public SelectedImage(ParcelItem image, String path) {
        this.image= image;
        this.folderPath = path;
    }

    protected SelectedImage(Parcel in) {
        // The class loader of ParcelItem is passed so the nested parcelable can be recreated when
        // read back.
        image = in.readParcelable(ParcelItem.class.getClassLoader());
        folderPath = in.readString();
    }

    public static final Creator<SelectedImage> CREATOR = new Creator<SelectedImage>() {
        @Override
        public SelectedImage createFromParcel(Parcel in) {
            return new SelectedImage(in);
        }

        @Override
        public SelectedImage[] newArray(int size) {
            return new SelectedImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, 0);
        dest.writeString(folderPath);
    }
}
