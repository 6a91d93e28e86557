/*
 * Describes a local media file by path, title, duration and optional pixel size, and can be passed
 * in a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFileInfo implements Parcelable {
    public static final Parcelable.Creator<MediaFileInfo> CREATOR = new Parcelable.Creator<MediaFileInfo>() {
        @Override
        public MediaFileInfo createFromParcel(Parcel in) {
            return new MediaFileInfo(in);
        }

        @Override
        public MediaFileInfo[] newArray(int size) {
            return new MediaFileInfo[size];
        }
    };
	
	private final String path;
	private final long duration;
	private final String title;
	/**
	 * These are not final because only the five-argument constructor sets them.
	 */
	private int width, height;
	
	/**
	 * Width and height stay 0 when this constructor is used, and writeToParcel sends those zeros.
	 */
	public MediaFileInfo(String path, String title, long duration) {
		this.path = path;
		this.title = title;
		this.duration = duration;
	}
	
	public MediaFileInfo(String path, String title, long duration, int width, int height) {
		this(path, title, duration);
		this.width = width;
		this.height = height;
	}

    /**
     * Reads the fields in the exact order writeToParcel writes them: path, title, duration, width,
     * height. Changing either side alone shifts every later field.
     */
    protected MediaFileInfo(Parcel in) {
        path = in.readString();
        title = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

	public String getPath() {
		return path;
	}
	
	public String getTitle() {
		return title;
	}
	
	public long getDuration() {
		return duration;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
