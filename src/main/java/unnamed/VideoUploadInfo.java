/*
 * Video description for an upload, adding a title, an optional cover place and a list of upload
 * items to the base composite info. Two Parcel creators exist. CREATOR reads the full layout that
 * writeToParcel writes. CREATOR_WITH_STRING reads only the base fields and a title, leaving the
 * cover null and the items empty. release deletes the video's own file and the files of those
 * segments that are captured videos.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Video info for an upload task, with an optional cover and uploaded items.
 */
public class VideoUploadInfo extends CompositeVideoInfo {
    public static final Parcelable.Creator<VideoUploadInfo> CREATOR = new Parcelable.Creator<VideoUploadInfo>() {
        @Override
        public VideoUploadInfo createFromParcel(Parcel source) {
            return new VideoUploadInfo(source);
        }

        @Override
        public VideoUploadInfo[] newArray(int size) {
            return new VideoUploadInfo[size];
        }
    };
    
    /**
     * Reads the base fields and then one string, so it fits parcels written with only those two
     * parts, not the full writeToParcel layout.
     */
    public static final Parcelable.Creator<VideoUploadInfo> CREATOR_WITH_STRING = new Parcelable.Creator<VideoUploadInfo>() {
        @Override
        public VideoUploadInfo createFromParcel(Parcel source) {
            CompositeVideoInfo baseInfo = new CompositeVideoInfo(source);
            String title = source.readString();
            return new VideoUploadInfo(baseInfo, title);
        }

        @Override
        public VideoUploadInfo[] newArray(int size) {
            return new VideoUploadInfo[size];
        }
    };

    private final String title;
    private final PlaceInfo cover;
    private final List<UploadItem> items = new ArrayList<UploadItem>();
	
    /**
     * The field order here must match writeToParcel: base fields, title, cover, item count, then
     * the items.
     */
    public VideoUploadInfo(Parcel source) {
		super(source);
        title = source.readString();
        // The cover is read with the "ugcplug" class loader, marshalled into a new Parcel and
        // rebuilt through this side's PlaceInfo constructor; a null Parcel leaves the cover null.
        Parcel p = ParcelHelper.marshall(source.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
        cover = p != null ? new PlaceInfo(p) : null;
        // The count comes from writeToParcel. Each pass recycles the previous Parcel before
        // replacing it, and the last one is recycled after the loop; with t = 2, the cover's
        // Parcel, the first item's and the second item's are each recycled once.
        int t = source.readInt();
        while (t > 0) {
            if (p != null) {
                p.recycle();
            }
            p = ParcelHelper.marshall(source.readParcelable(RePlugin.fetchClassLoader("ugcplug")));
            if (p != null) {
                // An item whose marshalled Parcel is null is skipped, so the list can end up
                // shorter than the count.
                items.add(new UploadItem(p));
            }
            t--;
        }
        if (p != null) {
            p.recycle();
        }
	}
    
    /**
     * Builds from an existing base info; the cover is null and the item list starts empty.
     */
    public VideoUploadInfo(CompositeVideoInfo base, String title) {
        super(base);
        this.title = title;
        this.cover = null;
    }

    public PlaceInfo getCover() {
        return cover;
    }

    public List<UploadItem> getItems() {
        return items;
    }

    /**
     * Returns the title held by this class, which is read after the base fields in the parcel.
     */
    public String getTitle2() {
        return title;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeParcelable(cover, flags);
        
        // The count is written before the items so the Parcel constructor knows how many to read.
        int size = items.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeParcelable(items.get(i), flags);
        }
    }
    
    /**
     * Deletes the files of captured segments and this video's file.
     */
    public void release() {
        // Only segments that are CaptureVideoInfo have their files deleted; other segments' files
        // are kept, and the video's own file is always deleted afterwards.
        List<TimedVideoItem> segments = getSegments();
        if (segments != null && !segments.isEmpty()) {
            for (int i = 0; i < segments.size(); i++) {
                TimedVideoItem video = segments.get(i);
                if (video instanceof CaptureVideoInfo) {
                    ImageUtil.deleteFile(video.getPath());
                }
            }
        }
        ImageUtil.deleteFile(getPath());
    }
}
