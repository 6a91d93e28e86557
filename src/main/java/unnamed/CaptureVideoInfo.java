/*
 * Rebuilds a captured video segment, with a playback speed and optional start and end regions,
 * from a parcel and writes it back in the same field order. Each region arrives as an object
 * loaded through the ugcplug plugin's class loader and is copied through ParcelHelper into a local
 * MediaRegion.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.replugin.RePlugin;

public class CaptureVideoInfo extends TimedVideoItem {
	public static final Parcelable.Creator<CaptureVideoInfo> CREATOR = new Parcelable.Creator<CaptureVideoInfo>() {

		@Override
		public CaptureVideoInfo createFromParcel(Parcel in) {
			return new CaptureVideoInfo(in);
		}

		@Override
		public CaptureVideoInfo[] newArray(int size) {
			return new CaptureVideoInfo[size];
		}
	};
	
	private float speed = 1;
	private final MediaRegion startPoint, endPoint;

	protected CaptureVideoInfo(Parcel in) {
		super(in);
		speed = in.readFloat();
		// The region object is written into a fresh parcel so MediaRegion can read its bytes. That
		// temporary parcel is recycled once it has been read, and a null entry leaves the field
		// null.
		Parcel startParcel = ParcelHelper.marshall(in.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
		startPoint = startParcel != null ? new MediaRegion(startParcel) : null;
		if (startParcel != null) {
			startParcel.recycle();
		}
		Parcel endParcel = ParcelHelper.marshall(in.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
		endPoint = endParcel != null ? new MediaRegion(endParcel) : null;
		if (endParcel != null) {
			endParcel.recycle();
		}
	}
	
	public MediaRegion getStartPoint() {
		return startPoint;
	}
	
	public MediaRegion getEndPoint() {
		return endPoint;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(speed);
		dest.writeParcelable(startPoint, flags);
		dest.writeParcelable(endPoint, flags);
	}

}
