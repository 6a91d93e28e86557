/*
 * Holds a video built from an ordered list of timed segments, plus an optional cover region and a
 * source id, and moves it across a parcel. Segments are written as a count followed by each
 * segment's class simple name and its parcelable form. On reading, that name picks which local
 * type is rebuilt from the plugin-loaded object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

public class CompositeVideoInfo extends TimedVideoItem {
	public static final Parcelable.Creator<CompositeVideoInfo> CREATOR = new Parcelable.Creator<CompositeVideoInfo>() {

		@Override
		public CompositeVideoInfo createFromParcel(Parcel in) {
			return new CompositeVideoInfo(in);
		}

		@Override
		public CompositeVideoInfo[] newArray(int size) {
			return new CompositeVideoInfo[size];
		}
	};
	
	private final List<TimedVideoItem> segments = new ArrayList<>();
	private final MediaRegion coverInfo;
	private final String sourceId;
	
	public CompositeVideoInfo(Parcel in) {
		super(in);
		int size = in.readInt();
		// Every entry read lowers the count, including null entries, which add no segment. A name
		// that matches neither branch is also dropped once its parcel has been read.
		while (size > 0) {
			String className = in.readString();
			Parcel parcel = ParcelHelper.marshall(in.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
			if (parcel == null) {
				size--;
				continue;
			}
			if ("CutVideoInfo".equals(className)) {
				segments.add(new CutVideoInfo(parcel));
			} else if ("CaptureVideoInfo".contains(className)) {
				segments.add(new CaptureVideoInfo(parcel));
			}
			parcel.recycle();
			size--;
		}
		Parcel parcel = ParcelHelper.marshall(in.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
		coverInfo = parcel != null ? new MediaRegion(parcel) : null;
		if (parcel != null) {
			parcel.recycle();
		}
		sourceId = in.readString();
	}
	
	/**
	 * Copies the element references of items into a new list, so later changes to the caller's
	 * list don't show here. Null or empty items leave no segments.
	 */
	public CompositeVideoInfo(TimedVideoItem v, List<? extends TimedVideoItem> items, MediaRegion cover, String sourceId) {
		super(v);
		this.sourceId = sourceId;
		if (items != null && !items.isEmpty()) {
			segments.addAll(items);
		}
		coverInfo = cover;
	}
	
	public CompositeVideoInfo(CompositeVideoInfo src) {
		this(src, src.segments, src.coverInfo, src.sourceId);
	}

	public MediaRegion getCoverInfo() {
		return coverInfo;
	}

	/**
	 * Returns the backing list itself, so changes made by callers alter what writeToParcel emits.
	 */
	public List<TimedVideoItem> getSegments() {
		return segments;
	}

	public String getSourceId() {
		return sourceId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(segments.size());
		for (TimedVideoItem segment : segments) {
			dest.writeString(segment.getClass().getSimpleName());
			dest.writeParcelable(segment, flags);
		}
		dest.writeParcelable(coverInfo, flags);
		dest.writeString(sourceId);
	}
}
