/*
 * Parcelable pair of a URL and a label; the Parcel constructor reads the two strings in the same
 * order that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple item class for upload information, 
 */
public class UploadItem implements Parcelable {
    
    private final String url;
    /**
     * Has no getter; it is carried only through parcels.
     */
    private final String label;
    
    public UploadItem (String url, String label) {
        this.url = url;
        this.label = label;
    }
    
    public String getUrl() {
        return url;
    }
    
    /**
     * Used by CREATOR, and by VideoUploadInfo when it rebuilds items from a marshalled Parcel.
     */
    protected UploadItem(Parcel in) {
        url = in.readString();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(label);
    }
    
    public static final Parcelable.Creator<UploadItem> CREATOR = new Parcelable.Creator<UploadItem>() {
        @Override
        public UploadItem createFromParcel(Parcel source) {
            return new UploadItem(source);
        }

        @Override
        public UploadItem[] newArray(int size) {
            return new UploadItem[size];
        }
    };
}
